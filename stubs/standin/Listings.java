// Part of the stand-in for tbfw's backend (see StandInServer): the six kinds of listings that the home screen's
// circle menu browses. A listing is kept in the store's "listings" table as its kind's publish form sends it (see
// Store's header); home/<kind>/index pages through the shown ones that match the list's filters, home/<kind>/show
// answers one of them field by field ({"value": …}), both with the names of its areas and parameters in place of
// their ids. home/getparam answers the parameter lists of data.json ("params", by "modelname/fieldname").
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Listings {
    /** the kinds, and the model name their parameter lists go by */
    private static final Map<String, String> MODELS = new LinkedHashMap<>();
    /** each kind's filters: the key the list sends -> the listing's field (ids, comma-separated) */
    private static final Map<String, Map<String, String>> FILTERS = new LinkedHashMap<>();

    static {
        MODELS.put("tender", "tender");
        MODELS.put("project", "project_coo");
        MODELS.put("demand", "demand");
        MODELS.put("guar", "guar");
        MODELS.put("budget", "budget");
        MODELS.put("seale", "seale_bid");
        for (String kind : MODELS.keySet()) {
            FILTERS.put(kind, new LinkedHashMap<>());
        }
        FILTERS.get("tender").put("cate", "item_category");
        FILTERS.get("project").put("cate", "item_category");
        FILTERS.get("demand").put("cate", "item_category");
        FILTERS.get("demand").put("dc", "d_type");
        FILTERS.get("guar").put("cate", "bus_type");
        FILTERS.get("budget").put("quca", "quca");
        FILTERS.get("budget").put("pro", "good_at");
    }

    private final Store store;
    private final Reference reference;

    @SuppressWarnings("unchecked")
    Listings(Store store, Reference reference, Map<String, StandInServer.Path> paths) {
        this.store = store;
        this.reference = reference;
        Object samples = store.data.get("listings");//sample listings of the data file; "owner" names a sample user
        if (samples != null) {
            for (Map<String, Object> sample : (List<Map<String, Object>>) samples) {
                Map<String, Object> kept = new LinkedHashMap<>(sample);
                Map<String, Object> owner = store.find("users", "login_name", kept.remove("owner"));
                kept.putIfAbsent("uid", owner == null ? 0 : owner.get("uid"));
                add(kept);
            }
        }
        paths.put("home/getparam", this::params);//参数列表：modelname、fieldname
        for (String kind : MODELS.keySet()) {
            paths.put("home/" + kind + "/index", params -> index(kind, params));
            paths.put("home/" + kind + "/show", params -> show(kind, params));
        }
    }

    /** keeps a listing (a form as sent, with kind and uid): its id, uuid, state and time are given when it lacks them */
    Map<String, Object> add(Map<String, Object> listing) {
        listing.put("id", store.id());
        listing.putIfAbsent("uuid", UUID.randomUUID().toString().replace("-", ""));
        listing.putIfAbsent("state", "shown");
        listing.putIfAbsent("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.table("listings").add(listing);
        return listing;
    }

    private Object params(Map<String, String> params) {
        return param(params.get("modelname") + "/" + params.get("fieldname"));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> param(String name) {
        Map<String, Object> all = (Map<String, Object>) store.data.get("params");
        Object list = all == null ? null : all.get(name);
        return list == null ? new ArrayList<>() : (List<Map<String, Object>>) list;
    }

    /** the names of the ids (comma-separated) in the parameter list, or the ids themselves when it lacks them */
    String names(String kind, String field, Object ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids(ids)) {
            String name = id;
            for (Map<String, Object> item : param(MODELS.get(kind) + "/" + field)) {
                if (id.equals(String.valueOf(item.get("id")))) {
                    name = String.valueOf(item.get("title"));
                }
            }
            names.add(name);
        }
        return String.join(",", names);
    }

    private static List<String> ids(Object ids) {
        List<String> list = new ArrayList<>();
        if (ids != null) {
            for (String id : String.valueOf(ids).split(",")) {
                if (!id.trim().isEmpty()) {
                    list.add(id.trim());
                }
            }
        }
        return list;
    }

    private Object index(String kind, Map<String, String> params) {
        List<Map<String, Object>> found = new ArrayList<>();
        Map<String, Object> user = loggedIn(params);
        for (Map<String, Object> listing : store.table("listings")) {
            if (kind.equals(listing.get("kind")) && "shown".equals(listing.get("state")) && matches(kind, listing, params, user)) {
                found.add(listing);
            }
        }
        found.sort((a, b) -> {//newest first
            int byTime = String.valueOf(b.get("add_time")).compareTo(String.valueOf(a.get("add_time")));
            return byTime != 0 ? byTime : Integer.compare((Integer) b.get("id"), (Integer) a.get("id"));
        });
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> listing : found) {
            items.add(item(kind, listing));
        }
        return Store.page(items, params);
    }

    private boolean matches(String kind, Map<String, Object> listing, Map<String, String> params, Map<String, Object> user) {
        for (Map.Entry<String, String> filter : FILTERS.get(kind).entrySet()) {
            List<String> chosen = ids(params.get(filter.getKey()));
            if (!chosen.isEmpty() && Collections.disjoint(chosen, ids(listing.get(filter.getValue())))) {
                return false;
            }
        }
        List<String> areas = ids(params.get("area"));
        if (!areas.isEmpty() && Collections.disjoint(areas, areaPath(listing.get("area")))) {
            return false;
        }
        String years = params.get("years");//从业年限: ranges "from,to" (to not included), '|'-separated
        if (years != null && !years.isEmpty()) {
            double worked = decimal(listing.get("work_years"));
            boolean inOne = false;
            for (String range : years.split("\\|")) {
                List<String> ends = ids(range);
                inOne |= ends.size() == 2 && worked >= decimal(ends.get(0)) && worked < decimal(ends.get(1));
            }
            if (!inOne) {
                return false;
            }
        }
        return !"1".equals(params.get("suitable")) || suits(listing, user);
    }

    /**
     * 适合我的: the user meets the listing's 报名要求 (app_re): 1 or none, anyone; 2, a user of the listing's province
     * (本地企业); 3, a user of another one (外地企业). A user whose area is unknown (or no login) suits only the first.
     */
    private boolean suits(Map<String, Object> listing, Map<String, Object> user) {
        String required = String.valueOf(listing.getOrDefault("app_re", "1"));
        if (!"2".equals(required) && !"3".equals(required)) {
            return true;
        }
        String userArea = null;
        for (Map<String, Object> area : reference.areas()) {
            if (user != null && String.valueOf(area.get("area_name")).equals(String.valueOf(user.get("area")))) {
                userArea = String.valueOf(area.get("area_id"));
            }
        }
        if (userArea == null) {
            return false;
        }
        List<String> userPath = areaPath(userArea);
        List<String> listingPath = areaPath(listing.get("area"));
        boolean local = !listingPath.isEmpty() && listingPath.get(listingPath.size() - 1).equals(userPath.get(userPath.size() - 1));
        return "2".equals(required) == local;
    }

    /** the area and the areas it lies in, up to its province */
    private List<String> areaPath(Object id) {
        List<String> path = new ArrayList<>();
        String at = id == null ? null : String.valueOf(id);
        Set<String> seen = new HashSet<>();
        while (at != null && !"0".equals(at) && seen.add(at)) {
            path.add(at);
            String parent = null;
            for (Map<String, Object> area : reference.areas()) {
                if (at.equals(String.valueOf(area.get("area_id")))) {
                    parent = String.valueOf(area.getOrDefault("pid", "0"));
                }
            }
            at = parent;
        }
        return path;
    }

    String areaStr(Map<String, Object> listing) {
        String name = reference.areaName(listing.get("area"));
        return name != null ? name : (String) listing.get("area_str");
    }

    /** the logged-in user of the call, or null (browsing needs no login) */
    private Map<String, Object> loggedIn(Map<String, String> params) {
        try {
            return store.user(params);
        } catch (StandInServer.Refusal notLoggedIn) {
            return null;
        }
    }

    private Map<String, Object> owner(Map<String, Object> listing) {
        Map<String, Object> owner = store.find("users", "uid", listing.get("uid"));
        return owner == null ? new LinkedHashMap<>() : owner;
    }

    /** 个人 or 企业: whether the owner has a company */
    private static String ownerType(Map<String, Object> owner) {
        return owner.get("company_id") == null ? "个人" : "企业";
    }

    /** a list's item, as the kind's list entity reads it */
    Map<String, Object> item(String kind, Map<String, Object> listing) {
        Map<String, Object> item = new LinkedHashMap<>();
        Map<String, Object> owner = owner(listing);
        item.put("uuid", listing.get("uuid"));
        if ("tender".equals(kind) || "project".equals(kind) || "demand".equals(kind)) {
            item.put("title", listing.get("title"));
            item.put("item_category", names(kind, "item_category", listing.get("item_category")));
            item.put("created_at", String.valueOf(listing.get("add_time")).split(" ")[0]);
            item.put("end", ended(listing));
            if ("demand".equals(kind)) {
                item.put("d_type", names(kind, "d_type", listing.get("d_type")));
            }
            return item;
        }
        item.put("avatar", store.absolute((String) owner.get("avatar")));
        item.put("realname", owner.get("realname"));
        item.put("area_str", areaStr(listing));
        if ("guar".equals(kind)) {
            item.put("bus_type", names(kind, "bus_type", listing.get("bus_type")));
            item.put("nature", names(kind, "nature", listing.get("nature")));
        } else {
            if ("budget".equals(kind)) {
                Map<String, Object> quca = new LinkedHashMap<>();
                quca.put("title", names(kind, "quca", listing.get("quca")));
                item.put("quca", quca);
            }
            item.put("work_years", listing.get("work_years"));
            item.put("type", ownerType(owner));
        }
        return item;
    }

    /** past its end_time (yyyy-MM-dd): the day after it */
    private static boolean ended(Map<String, Object> listing) {
        Object end = listing.get("end_time");
        return end != null && !String.valueOf(end).isEmpty()
                && String.valueOf(end).compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0;
    }

    private Object show(String kind, Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> listing = store.find("listings", "uuid", Store.required(params, "uuid", "信息不存在"));
        if (listing == null || !kind.equals(listing.get("kind")) || !"shown".equals(listing.get("state"))) {
            throw new StandInServer.Refusal(1, "该信息不存在或已下架");
        }
        Map<String, Object> owner = owner(listing);
        Map<String, Object> shown = new LinkedHashMap<>();
        for (String field : Arrays.asList("id", "uuid", "uid", "title", "description", "budget", "per_re", "personnel_re",
                "equipment_re", "bid_amount", "duration", "eng_pay_terms", "funds_manner", "app_limit", "end_time",
                "other_re", "qual", "cerno", "work_years")) {
            if (listing.containsKey(field)) {
                shown.put(field, value(listing.get(field)));
            }
        }
        shown.put("area_str", value(areaStr(listing)));
        for (String field : Arrays.asList("item_category", "d_type", "app_re", "guar_re", "budget_re", "seale_re",
                "bus_type", "nature", "quca", "good_at")) {
            if (listing.containsKey(field)) {
                shown.put(field, value(names(kind, field, listing.get(field))));
            }
        }
        for (String qual : Arrays.asList("qual_one", "qual_two", "qual_three")) {//资质: the names the form showed
            if (listing.containsKey(qual)) {
                shown.put(qual, value(listing.getOrDefault(qual + "hint", "")));
            }
        }
        if ("guar".equals(kind) || "budget".equals(kind) || "seale".equals(kind)) {
            shown.put("realname", value(owner.get("realname")));
            String avatar = store.absolute((String) owner.get("avatar"));
            shown.put("avatar", "guar".equals(kind) ? Collections.singletonMap("avatar", avatar) : value(avatar));//保函详情读 avatar.avatar
            shown.put("auth", value(owner.getOrDefault("auth", 0)));
            shown.put("review", value(review(listing)));
        }
        Actions.details(store, kind, listing, owner, loggedIn(params), shown);//收藏、报名、分享、电话
        return shown;
    }

    private static Map<String, Object> value(Object value) {
        Map<String, Object> field = new LinkedHashMap<>();
        field.put("value", value);
        return field;
    }

    /** 评价: how many of the listing's orders were reviewed 好评 (score 5), 中评 (3) and 差评 (1) */
    private List<Integer> review(Map<String, Object> listing) {
        Integer[] counts = {0, 0, 0};
        for (Map<String, Object> order : store.table("orders")) {
            if (String.valueOf(listing.get("id")).equals(String.valueOf(order.get("s_id")))) {
                int score = number(String.valueOf(order.get("score")), 0);
                int at = score == 5 ? 0 : score == 3 ? 1 : score == 1 ? 2 : -1;
                if (at >= 0) {
                    counts[at]++;
                }
            }
        }
        return Arrays.asList(counts);
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static double decimal(Object text) {
        try {
            return Double.parseDouble(String.valueOf(text).trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
