// Part of the stand-in for tbfw's backend (see StandInServer): 我的发布, what the logged-in user published. The
// information (user/release/applist: bidding and project cooperation, demands) and the services (user/release/selist:
// bond guarantees, budgets, sealed bids) of the "listings" table; deleting one (user/release/del), hiding or showing a
// service again (user/release/hide), a new end date (user/sign/extension). The sign-ups of a listing (Actions' "signs"):
// the applicants (user/sign/applicant), agreeing or declining (user/sign/agree, with a system message to the
// applicant), rating one (user/sign/appreview), their numbers for a text (user/sign/contact), their table as a web page
// (user/sign/exportview) and as a file (user/sign/export); the user's own sign-ups as a file (user/sign/exportsign).
// Who bought a service (user/order/purch, Actions' "orders") and the messages left on it (user/push/messign, "lemess").
// Each path answers only the owner of the listing.
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Releases {
    /** the field a service's list shows under its owner's name (tv_position), by kind */
    private static final Map<String, String> CATES = Map.of("guar", "bus_type", "budget", "quca");
    /** the services' names, as the list shows them and its edit button tells them by */
    private static final Map<String, String> SERVICES = Map.of("guar", "保证金保函服务", "budget", "编预算服务", "seale", "封标书服务");
    private final Store store;
    private final Listings listings;
    private final Mine mine;

    Releases(Store store, Listings listings, Mine mine, Map<String, StandInServer.Path> paths) {
        this.store = store;
        this.mine = mine;
        this.listings = listings;
        paths.put("user/release/applist", this::information);//发布的信息：page
        paths.put("user/release/selist", this::services);//发布的服务
        paths.put("user/release/del", this::delete);//删除：uuid、type
        paths.put("user/release/hide", this::hide);//隐藏、显示：uuid、type
        paths.put("user/sign/extension", this::extend);//延期：s_id、time（秒）、type
        paths.put("user/sign/applicant", this::applicants);//报名者：s_id、status（1最新 2同意 3不同意 4撤回）、page
        paths.put("user/sign/agree", this::agree);//同意或不同意：id（报名）、status 1/2
        paths.put("user/sign/appreview", this::review);//评价报名者：uuid（报名）、item、score；或评价报名的信息（Mine）
        paths.put("user/sign/contact", this::contacts);//发短信：s_id、type
        paths.put("user/sign/exportview", this::exportView);//报名表网页：id、type
        paths.put("user/sign/export", this::export);//导出报名表：id、type
        paths.put("user/sign/exportsign", this::exportOwn);//导出我的报名：status
        paths.put("user/order/purch", this::buyers);//购买记录：s_id、page
        paths.put("user/push/messign", this::messages);//收到的留言：optionid（uuid）、typeid
    }

    /** the user's listings of the kinds, newest first; a deleted one is gone */
    private List<Map<String, Object>> published(Map<String, Object> user, Collection<String> kinds) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> listing : store.table("listings")) {
            if (Actions.same(listing.get("uid"), user.get("uid")) && kinds.contains(listing.get("kind")) && !"deleted".equals(listing.get("state"))) {
                found.add(0, listing);
            }
        }
        return found;
    }

    private static String type(Map<String, String> types, Object kind) {
        for (Map.Entry<String, String> type : types.entrySet()) {
            if (type.getValue().equals(kind)) {
                return type.getKey();
            }
        }
        return null;
    }

    private Object information(Map<String, String> params) throws StandInServer.Refusal {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> listing : published(store.user(params), Actions.SIGN_TYPES.values())) {
            String kind = (String) listing.get("kind");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", listing.get("id"));
            item.put("uuid", listing.get("uuid"));
            item.put("type", type(Actions.SIGN_TYPES, kind));
            item.put("title", listing.get("title"));
            item.put("item_category", listings.names(kind, "item_category", listing.get("item_category")));
            Object end = listing.get("end_time");
            item.put("end_time", end == null || String.valueOf(end).isEmpty() ? null : end + " 23:59:59");//截止当天为止
            items.add(item);
        }
        return Store.page(items, params);
    }

    private Object services(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> listing : published(user, SERVICES.keySet())) {
            String kind = (String) listing.get("kind");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", listing.get("id"));
            item.put("uuid", listing.get("uuid"));
            item.put("type", type(Actions.TYPES, kind));
            item.put("avatar", store.absolute((String) user.get("avatar")));
            item.put("realname", user.get("realname"));
            item.put("cate_string", CATES.containsKey(kind) ? listings.names(kind, CATES.get(kind), listing.get(CATES.get(kind))) : "");
            item.put("area_str", listings.areaStr(listing));
            item.put("work_years", listing.get("work_years"));
            item.put("type_name", SERVICES.get(kind));
            item.put("status", "hidden".equals(listing.get("state")) ? "3" : "1");//3 已隐藏
            items.add(item);
        }
        return items;
    }

    /** the user's listing by the key: refused when there is none, or it is another user's */
    private Map<String, Object> owned(String key, String value, Map<String, Object> user) throws StandInServer.Refusal {
        Map<String, Object> listing = value == null ? null : store.find("listings", key, value);
        if (listing == null || "deleted".equals(listing.get("state"))) {
            throw new StandInServer.Refusal(1, "该信息不存在或已删除");
        }
        if (!Actions.same(listing.get("uid"), user.get("uid"))) {
            throw new StandInServer.Refusal(1, "不能操作他人发布的信息");
        }
        return listing;
    }

    private Object delete(Map<String, String> params) throws StandInServer.Refusal {
        owned("uuid", params.get("uuid"), store.user(params)).put("state", "deleted");
        return new StandInServer.Said("删除成功", null);
    }

    private Object hide(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> listing = owned("uuid", params.get("uuid"), store.user(params));
        boolean hiding = "shown".equals(listing.get("state"));
        listing.put("state", hiding ? "hidden" : "shown");
        return new StandInServer.Said(hiding ? "已隐藏" : "已显示", null);
    }

    private Object extend(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> listing = owned("id", params.get("s_id"), store.user(params));
        long seconds;
        try {
            seconds = Long.parseLong(Store.required(params, "time", "请选择延期时间").trim());
        } catch (NumberFormatException e) {
            throw new StandInServer.Refusal(1, "请选择延期时间");
        }
        listing.put("end_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000L)));
        return new StandInServer.Said("延期成功", null);
    }

    /** the sign-ups of the listing, newest first */
    private List<Map<String, Object>> signs(Map<String, Object> listing) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> sign : store.table("signs")) {
            if (Actions.same(sign.get("s_id"), listing.get("id"))) {
                found.add(0, sign);
            }
        }
        return found;
    }

    private Map<String, Object> user(Object uid) {
        Map<String, Object> user = store.find("users", "uid", uid);
        return user == null ? new LinkedHashMap<>() : user;
    }

    private static String state(Map<String, Object> sign) {
        String status = String.valueOf(sign.get("status"));
        String agree = String.valueOf(sign.get("agree"));
        return "2".equals(status) ? "已撤回" : "3".equals(status) ? "已完成" : "1".equals(agree) ? "已同意" : "2".equals(agree) ? "不同意" : "待处理";
    }

    private Object applicants(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> listing = owned("id", params.get("s_id"), store.user(params));
        String tab = params.getOrDefault("status", "1");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> sign : signs(listing)) {
            boolean active = "1".equals(sign.get("status"));
            if ("2".equals(tab) && !(active && "1".equals(sign.get("agree"))) || "3".equals(tab) && !(active && "2".equals(sign.get("agree")))
                    || "4".equals(tab) && !"2".equals(sign.get("status"))) {
                continue;
            }
            Map<String, Object> applicant = user(sign.get("uid"));
            Map<String, Object> company = store.find("companies", "id", applicant.get("company_id"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", sign.get("id"));
            item.put("uuid", String.valueOf(sign.get("id")));
            item.put("avatar", store.absolute((String) applicant.get("avatar")));
            item.put("realname", Store.name(applicant));
            item.put("mobile", applicant.get("login_name"));
            item.put("cate", company == null ? "" : company.get("title"));
            item.put("area", applicant.get("area"));
            item.put("typeStr", company == null ? "个人" : "企业");
            item.put("agree", sign.get("agree"));
            item.put("status", sign.get("status"));
            item.put("is_review", sign.containsKey("app_review") ? "1" : "0");
            items.add(item);
        }
        return Store.page(items, params);
    }

    /** a sign-up to one of the user's listings, by its id */
    private Map<String, Object> sign(String id, Map<String, Object> user) throws StandInServer.Refusal {
        Map<String, Object> sign = id == null ? null : store.find("signs", "id", id);
        if (sign == null) {
            throw new StandInServer.Refusal(1, "报名信息不存在");
        }
        owned("id", String.valueOf(sign.get("s_id")), user);
        return sign;
    }

    private Object agree(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> sign = sign(params.get("id"), store.user(params));
        String agree = params.get("status");
        if (!"1".equals(agree) && !"2".equals(agree)) {
            throw new StandInServer.Refusal(1, "请选择同意或不同意");
        }
        if (!"1".equals(sign.get("status"))) {
            throw new StandInServer.Refusal(1, "对方已撤回报名");
        }
        sign.put("agree", agree);
        Map<String, Object> listing = store.find("listings", "id", sign.get("s_id"));
        store.message(sign.get("uid"), "报名结果", "您报名的「" + listing.get("title") + "」" + ("1".equals(agree) ? "发布者已同意" : "发布者未同意"));
        return new StandInServer.Said("1".equals(agree) ? "已同意" : "已拒绝", null);
    }

    /**
     * one path for both ratings of a sign-up: the owner rates an applicant (uuid: the sign-up's id on one of the
     * user's listings); otherwise the user rates the listing they signed up for (Mine). Both callers send the stars
     * as item (5, 3, 1) and the 差评 points as score.
     */
    private Object review(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        Map<String, Object> sign = store.find("signs", "id", params.get("uuid"));
        Map<String, Object> listing = sign == null ? null : store.find("listings", "id", sign.get("s_id"));
        if (listing == null || !Actions.same(listing.get("uid"), user.get("uid"))) {
            return mine.rateSign(params);
        }
        if (sign.containsKey("app_review")) {
            throw new StandInServer.Refusal(1, "您已评价过");
        }
        sign.put("app_review", Mine.stars(params.get("item")));
        sign.put("app_review_items", params.getOrDefault("score", ""));
        return new StandInServer.Said("评价成功", null);
    }

    private Object contacts(Map<String, String> params) throws StandInServer.Refusal {
        List<Map<String, Object>> contacts = new ArrayList<>();
        for (Map<String, Object> sign : signs(owned("id", params.get("s_id"), store.user(params)))) {
            if ("1".equals(sign.get("status"))) {
                Map<String, Object> applicant = user(sign.get("uid"));
                Map<String, Object> contact = new LinkedHashMap<>();
                contact.put("mobile", applicant.get("login_name"));
                contact.put("title", Store.name(applicant));
                contacts.add(contact);
            }
        }
        return contacts;
    }

    /** an HTML table: its heads, then its rows */
    private static String table(String title, List<String> heads, List<List<Object>> rows) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><table border=\"1\"><tr>");
        for (String head : heads) {
            html.append("<th>").append(head).append("</th>");
        }
        html.append("</tr>");
        for (List<Object> row : rows) {
            html.append("<tr>");
            for (Object cell : row) {
                html.append("<td>").append(cell == null ? "" : String.valueOf(cell).replace("&", "&amp;").replace("<", "&lt;")).append("</td>");
            }
            html.append("</tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    /** the listing's sign-ups as a table */
    private String signTable(Map<String, Object> listing) {
        List<List<Object>> rows = new ArrayList<>();
        for (Map<String, Object> sign : signs(listing)) {
            Map<String, Object> applicant = user(sign.get("uid"));
            Map<String, Object> company = store.find("companies", "id", applicant.get("company_id"));
            rows.add(List.of(Store.name(applicant), applicant.get("login_name"), company == null ? "" : company.get("title"),
                    sign.get("add_time"), state(sign)));
        }
        return table(listing.get("title") + " 报名表", List.of("姓名", "手机号", "企业", "报名时间", "状态"), rows);
    }

    private Object exportView(Map<String, String> params) throws StandInServer.Refusal {
        return new StandInServer.Page(signTable(owned("id", params.get("id"), store.user(params))));
    }

    /** the table kept as an Excel file under uploads/: its address */
    private String file(String name, String html) throws StandInServer.Refusal {
        String kept = store.id() + "_" + name + ".xls";
        try {
            Files.write(new File(store.uploads, kept).toPath(), html.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new StandInServer.Refusal(1, "导出失败");
        }
        return store.absolute("uploads/" + kept);
    }

    private Object export(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> listing = owned("id", params.get("id"), store.user(params));
        return file("signs_" + listing.get("id"), signTable(listing));
    }

    private Object exportOwn(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        List<List<Object>> rows = new ArrayList<>();
        for (Map<String, Object> sign : store.table("signs")) {
            if (Actions.same(sign.get("uid"), user.get("uid")) && Actions.same(sign.get("status"), params.getOrDefault("status", "1"))) {
                Map<String, Object> listing = store.find("listings", "id", sign.get("s_id"));
                String kind = (String) listing.get("kind");
                rows.add(0, List.of(listing.get("title"), listings.names(kind, "item_category", listing.get("item_category")),
                        Store.name(user(listing.get("uid"))), sign.get("add_time"), state(sign)));
            }
        }
        return file("mysigns_" + user.get("uid"), table("我的报名", List.of("项目名称", "项目类别", "发布者", "报名时间", "状态"), rows));
    }

    private Object buyers(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> listing = owned("id", params.get("s_id"), store.user(params));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> order : store.table("orders")) {
            if (Actions.same(order.get("s_id"), listing.get("id")) && !Actions.same(order.get("status"), "0")) {
                Map<String, Object> buyer = user(order.get("uid"));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("uuid", order.get("order_sn"));
                item.put("avatar", store.absolute((String) buyer.get("avatar")));
                item.put("username", Store.name(buyer));
                item.put("status", String.valueOf(order.get("status")));
                item.put("auth", String.valueOf(buyer.getOrDefault("auth", 0)));
                item.put("created_at", order.get("add_time"));
                item.put("price", order.get("price"));
                items.add(0, item);
            }
        }
        return Store.page(items, params);
    }

    private Object messages(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> listing = owned("uuid", params.get("optionid"), store.user(params));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> message : store.table("lemess")) {
            if (Actions.same(message.get("s_id"), listing.get("id"))) {
                Map<String, Object> from = user(message.get("uid"));
                Map<String, Object> userinfo = new LinkedHashMap<>();
                userinfo.put("avatar", store.absolute((String) from.get("avatar")));
                userinfo.put("realname", Store.name(from));
                userinfo.put("auth", String.valueOf(from.getOrDefault("auth", 0)));
                userinfo.put("mobile", from.get("login_name"));
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("content", message.get("content"));
                content.put("voice", store.absolute((String) message.get("voice")));
                content.put("duration", String.valueOf(message.get("duration")));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", message.get("id"));
                item.put("userinfo", userinfo);
                item.put("content", content);
                item.put("create_at", message.get("create_at"));
                items.add(0, item);
            }
        }
        return items;
    }
}
