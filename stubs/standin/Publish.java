// Part of the stand-in for tbfw's backend (see StandInServer): publishing (发布). Each of the six publish forms sends
// user/<kind>/update: without a uuid it is a new listing of the logged-in user, kept in the "listings" table as the
// form sends it (see Store's header); with the uuid of one of the user's listings it changes that listing. A form
// missing a field its kind needs is refused. user/<kind>/edit answers one of the user's listings to its form,
// {"info": {...}}: the fields as sent, with the names the form shows beside the ids (area_str, item_category_str,
// qual_one_str, ...).
package standin;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class Publish {
    /** each kind's fields that its form must send, with the message when one is missing */
    private static final Map<String, Map<String, String>> REQUIRED = new LinkedHashMap<>();
    /** what the server keeps of a listing beside its form (and the login the app sends with it) */
    private static final Set<String> OWN = new HashSet<>(Arrays.asList("id", "uuid", "kind", "uid", "token", "state", "add_time"));

    static {
        for (String kind : Arrays.asList("tender", "project", "demand")) {
            Map<String, String> fields = new LinkedHashMap<>();
            if ("demand".equals(kind)) {
                fields.put("d_type", "请选择需求类型");
            }
            fields.put("title", "请输入项目名称");
            fields.put("item_category", "请选择项目类别");
            fields.put("area", "请选择项目区域");
            fields.put("description", "请输入项目描述");
            fields.put("end_time", "请选择截止时间");
            REQUIRED.put(kind, fields);
        }
        REQUIRED.put("guar", new LinkedHashMap<>());
        REQUIRED.get("guar").put("bus_type", "请选择业务类型");
        REQUIRED.get("guar").put("nature", "请选择机构性质");
        REQUIRED.put("budget", new LinkedHashMap<>());
        REQUIRED.get("budget").put("quca", "请选择资质认证");
        REQUIRED.get("budget").put("cerno", "请输入执业证书号");
        REQUIRED.get("budget").put("good_at", "请选择擅长专业");
        REQUIRED.put("seale", new LinkedHashMap<>());
        for (String kind : Arrays.asList("guar", "budget", "seale")) {
            if (!"guar".equals(kind)) {
                REQUIRED.get(kind).put("work_years", "请输入从业经验");
            }
            REQUIRED.get(kind).put("area", "请选择项目区域");
            REQUIRED.get(kind).put("description", "请输入自我简述");
        }
    }

    private final Store store;
    private final Reference reference;
    private final Listings listings;

    Publish(Store store, Reference reference, Listings listings, Map<String, StandInServer.Path> paths) {
        this.store = store;
        this.reference = reference;
        this.listings = listings;
        for (String kind : REQUIRED.keySet()) {
            paths.put("user/" + kind + "/update", params -> update(kind, params));//发布或修改
            paths.put("user/" + kind + "/edit", params -> edit(kind, params));//编辑时回显
        }
    }

    private Object update(String kind, Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        for (Map.Entry<String, String> field : REQUIRED.get(kind).entrySet()) {
            Store.required(params, field.getKey(), field.getValue());
        }
        String uuid = params.get("uuid");
        boolean editing = uuid != null && !uuid.isEmpty();
        Map<String, Object> listing = editing ? owned(kind, uuid, user) : new LinkedHashMap<>();
        listing.keySet().retainAll(OWN);//the form as sent now replaces the one before
        for (Map.Entry<String, String> field : params.entrySet()) {
            if (!OWN.contains(field.getKey())) {
                listing.put(field.getKey(), field.getValue());
            }
        }
        if (!editing) {
            listing.put("kind", kind);
            listing.put("uid", user.get("uid"));
            listings.add(listing);
        }
        return new StandInServer.Said(editing ? "修改成功" : "发布成功", null);
    }

    private Object edit(String kind, Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> listing = owned(kind, Store.required(params, "uuid", "信息不存在"), store.user(params));
        Map<String, Object> info = new LinkedHashMap<>();
        for (Map.Entry<String, Object> field : listing.entrySet()) {
            if ("uuid".equals(field.getKey()) || !OWN.contains(field.getKey())) {
                info.put(field.getKey(), field.getValue());
            }
        }
        String area = reference.areaName(listing.get("area"));
        if (area != null) {
            info.put("area_str", area);
        }
        if (listing.containsKey("item_category")) {
            info.put("item_category_str", listings.names(kind, "item_category", listing.get("item_category")));
        }
        for (String qual : Arrays.asList("qual_one", "qual_two", "qual_three")) {
            if (listing.containsKey(qual)) {
                info.put(qual + "_str", listing.getOrDefault(qual + "hint", ""));
            }
        }
        return java.util.Collections.singletonMap("info", info);
    }

    /** the user's listing of the kind with the uuid: refused when there is none, or it is another user's */
    private Map<String, Object> owned(String kind, String uuid, Map<String, Object> user) throws StandInServer.Refusal {
        Map<String, Object> listing = store.find("listings", "uuid", uuid);
        if (listing == null || !kind.equals(listing.get("kind")) || "deleted".equals(listing.get("state"))) {
            throw new StandInServer.Refusal(1, "该信息不存在或已删除");
        }
        if (!String.valueOf(user.get("uid")).equals(String.valueOf(listing.get("uid")))) {
            throw new StandInServer.Refusal(1, "不能编辑他人发布的信息");
        }
        return listing;
    }
}
