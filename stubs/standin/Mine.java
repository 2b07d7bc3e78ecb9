// Part of the stand-in for tbfw's backend (see StandInServer): the 我的 tab's 收藏, 报名 and 交易. The user's collections
// (Actions' collects) as the two tabs of 我的收藏 read them, and their deletion; the user's sign-ups (signs) by state and
// what the user does on one: withdraw, delete, communicate, carry out, rate; the user's orders (orders) by state and their
// course: paid (WeChat's notification, paid()), work started by the listing's owner and finished by the buyer, rated,
// refunded, deleted. Each change is refused in a state that doesn't allow it. A data file may list sample "collects",
// "signs" and "orders": "user" names a sample user, "uuid" a listing (or "company" a company's title), the rest as kept.
package standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Mine {
    /** the services shown under 收藏的人员; the others (tender, project, demand, company) under 收藏的信息 */
    private static final List<String> SERVICES = Arrays.asList("guar", "budget", "seale");
    /** the names of an order's states, as the tabs of 我的交易 name them */
    private static final Map<String, String> ORDER_STATES = Map.of("1", "已支付", "2", "工作中", "3", "交易成功", "4", "已退款");
    private final Store store;
    private final Reference reference;
    private final Listings listings;
    private final Companies companies;

    Mine(Store store, Reference reference, Listings listings, Companies companies, Map<String, StandInServer.Path> paths) {
        this.store = store;
        this.reference = reference;
        this.listings = listings;
        this.companies = companies;
        for (String table : Arrays.asList("collects", "signs", "orders")) {
            samples(table);
        }
        paths.put("member/collect/index", this::collectedServices);//收藏的人员：保函、编预算、封标书
        paths.put("member/collect/details", this::collectedInfo);//收藏的信息：投标合作、项目合作、需求、企业
        paths.put("member/collect/del", this::deleteCollect);//id：收藏的 id
        paths.put("user/sign/list", this::signs);//我的报名：status 1 进行中、2 已撤回、3 已完成
        paths.put("user/sign/withdraw", params -> sign(params, "1", "该报名不能撤回", "status", "2", "撤回成功"));
        paths.put("user/sign/communication", params -> sign(params, "1", "该报名不能沟通", "communication", "1", "已与发布者沟通"));
        paths.put("user/sign/carryout", this::carryOut);
        paths.put("user/sign/del", this::deleteSign);
        paths.put("user/sign/appreview", this::rateSign);//uuid：信息的 uuid
        paths.put("user/order/list", this::orders);//我的交易：status 1 已支付、2 工作中、3 交易成功、4 已退款
        paths.put("user/order/refund", this::refund);//uuid：订单号
        paths.put("user/order/working", this::startWork);//发布者开始工作
        paths.put("user/order/work", params -> {//买家确认完成
            move(params, "2", "该订单当前不能确认完成", 3);
            return new StandInServer.Said("交易成功", null);
        });
        paths.put("user/order/review", this::rateOrder);
        paths.put("user/order/del", this::deleteOrder);
    }

    /** the data file's sample records of the table, with the ids, owners and times the store keeps */
    @SuppressWarnings("unchecked")
    private void samples(String table) {
        for (Map<String, Object> sample : (List<Map<String, Object>>) store.data.getOrDefault(table, new ArrayList<>())) {
            Map<String, Object> kept = new LinkedHashMap<>(sample);
            Map<String, Object> user = store.find("users", "login_name", kept.remove("user"));
            Map<String, Object> listing = store.find("listings", "uuid", kept.get("uuid"));
            Map<String, Object> company = store.find("companies", "title", kept.remove("company"));
            int id = store.id();
            kept.put("id", id);
            kept.put("uid", user == null ? 0 : user.get("uid"));
            kept.putIfAbsent("add_time", Store.now());
            if (company != null) {
                kept.put("kind", "company");
                kept.put("s_id", company.get("id"));
                kept.put("uuid", company.get("id"));
            } else if (listing != null) {
                kept.put("kind", listing.get("kind"));
                kept.put("s_id", listing.get("id"));
            }
            if ("collects".equals(table)) {//the type collecting sends
                kept.put("type", String.valueOf(Arrays.asList("tender", "project", "guar", "budget", "seale", "company", "demand")
                        .indexOf(kept.get("kind"))));
            } else if ("signs".equals(table)) {
                kept.put("type", String.valueOf(Arrays.asList("tender", "project", "demand").indexOf(kept.get("kind")) + 1));
                kept.putIfAbsent("status", "1");
                kept.putIfAbsent("agree", "0");
                kept.remove("uuid");
            } else if ("orders".equals(table)) {
                kept.put("type", String.valueOf(Arrays.asList("budget", "seale", "guar").indexOf(kept.get("kind")) + 1));
                kept.putIfAbsent("order_sn", "sample" + id);
                kept.remove("uuid");
            }
            store.table(table).add(kept);
        }
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /** the user's records of the table (newest first) that the test accepts */
    private List<Map<String, Object>> mine(String table, Map<String, Object> user, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : store.table(table)) {
            if (same(record.get("uid"), user.get("uid")) && test.test(record)) {
                found.add(0, record);
            }
        }
        return found;
    }

    /** the user's own record of the table by the key, refused with the message when there is none */
    private Map<String, Object> own(String table, Map<String, Object> user, String key, String value, String missing)
            throws StandInServer.Refusal {
        for (Map<String, Object> record : store.table(table)) {
            if (same(record.get(key), value) && same(record.get("uid"), user.get("uid"))) {
                return record;
            }
        }
        throw new StandInServer.Refusal(1, missing);
    }

    private Object collectedServices(Map<String, String> params) throws StandInServer.Refusal {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> collect : mine("collects", store.user(params), c -> SERVICES.contains(c.get("kind")))) {
            Map<String, Object> listing = store.find("listings", "id", collect.get("s_id"));
            if (listing == null) {
                continue;
            }
            Map<String, Object> item = listings.item((String) collect.get("kind"), listing);
            Object quca = item.get("quca");//the list reads it as {title}, 收藏 as text
            item.put("quca", quca instanceof Map ? ((Map<?, ?>) quca).get("title") : null);
            item.put("id", collect.get("id"));
            item.put("type_str", Actions.NAMES.get(collect.get("kind")) + "服务");
            Map<String, Object> owner = store.find("users", "uid", listing.get("uid"));
            item.put("auth", owner == null ? "0" : String.valueOf(owner.getOrDefault("auth", "0")));
            items.add(item);
        }
        return Store.page(items, params);
    }

    private Object collectedInfo(Map<String, String> params) throws StandInServer.Refusal {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> collect : mine("collects", store.user(params), c -> !SERVICES.contains(c.get("kind")))) {
            String kind = (String) collect.get("kind");
            Map<String, Object> item;
            if ("company".equals(kind)) {
                Map<String, Object> company = store.find("companies", "id", collect.get("s_id"));
                if (company == null) {
                    continue;
                }
                item = companies.row(company);
                item.put("address_id", reference.areaName(company.get("area")));//shown as the company's place
                item.put("url", store.absolute("member/aptitude/info?id=" + company.get("id")));
            } else {
                Map<String, Object> listing = store.find("listings", "id", collect.get("s_id"));
                if (listing == null) {
                    continue;
                }
                item = listings.item(kind, listing);
                boolean shown = "shown".equals(listing.get("state"));
                item.put("status", shown && !Boolean.TRUE.equals(item.get("end")) ? "1" : "3");
                item.put("statusName", !shown ? "已下架" : "1".equals(item.get("status")) ? "报名中" : "已截止");
                item.put("url", store.absolute("home/" + kind + "/show?uuid=" + listing.get("uuid")));
            }
            item.put("id", collect.get("id"));
            items.add(item);
        }
        return Store.page(items, params);
    }

    private Object deleteCollect(Map<String, String> params) throws StandInServer.Refusal {
        store.table("collects").remove(own("collects", store.user(params), "id", params.get("id"), "该收藏不存在"));
        return new StandInServer.Said("删除成功", null);
    }

    private Object signs(Map<String, String> params) throws StandInServer.Refusal {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> sign : mine("signs", store.user(params), s -> same(s.get("status"), params.get("status")))) {
            Map<String, Object> listing = store.find("listings", "id", sign.get("s_id"));
            if (listing == null) {
                continue;
            }
            Map<String, Object> shown = listings.item((String) listing.get("kind"), listing);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", sign.get("id"));
            item.put("uuid", listing.get("uuid"));
            item.put("title", shown.get("title"));
            item.put("item_category", shown.get("item_category"));
            item.put("type", sign.get("type"));
            item.put("status", sign.get("status"));
            boolean agreed = "1".equals(sign.get("agree"));//the owner agreed: the owner's number is given
            item.put("is_contacts", agreed ? "1" : "0");
            Map<String, Object> owner = store.find("users", "uid", listing.get("uid"));
            item.put("mobile", agreed && owner != null ? owner.get("login_name") : "");
            item.put("is_review", sign.containsKey("review") ? "1" : "0");
            item.put("communication", sign.getOrDefault("communication", "0"));
            items.add(item);
        }
        return Store.page(items, params);
    }

    /** the user's sign-up (id) in the state, the field set to the value; refused in another state */
    private Object sign(Map<String, String> params, String state, String refused, String field, String value, String said)
            throws StandInServer.Refusal {
        Map<String, Object> sign = own("signs", store.user(params), "id", params.get("id"), "该报名不存在");
        if (!state.equals(sign.get("status"))) {
            throw new StandInServer.Refusal(1, refused);
        }
        sign.put(field, value);
        return new StandInServer.Said(said, null);
    }

    /** 完成: a sign-up in progress that the owner agreed to */
    private Object carryOut(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> sign = own("signs", store.user(params), "id", params.get("id"), "该报名不存在");
        if ("1".equals(sign.get("status")) && !"1".equals(sign.get("agree"))) {
            throw new StandInServer.Refusal(1, "发布者同意您的报名后才能完成");
        }
        return sign(params, "1", "该报名不能完成", "status", "3", "报名已完成");
    }

    /** a sign-up withdrawn or done leaves the user's list; one in progress is withdrawn first */
    private Object deleteSign(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> sign = own("signs", store.user(params), "id", params.get("id"), "该报名不存在");
        if ("1".equals(sign.get("status"))) {
            throw new StandInServer.Refusal(1, "进行中的报名请先撤回");
        }
        store.table("signs").remove(sign);
        return new StandInServer.Said("删除成功", null);
    }

    /** the user rates the listing (uuid) they signed up for, once: the stars come as item (5, 3, 1), the 差评 points as score */
    Object rateSign(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        Map<String, Object> listing = store.find("listings", "uuid", params.get("uuid"));
        Map<String, Object> sign = own("signs", user, "s_id", listing == null ? null : String.valueOf(listing.get("id")), "该报名不存在");
        if (sign.containsKey("review")) {
            throw new StandInServer.Refusal(1, "您已评价过");
        }
        sign.put("review", stars(params.get("item")));
        sign.put("review_items", params.getOrDefault("score", ""));
        return new StandInServer.Said("评价成功", null);
    }

    static int stars(String given) throws StandInServer.Refusal {
        if (!Arrays.asList("5", "3", "1").contains(given)) {
            throw new StandInServer.Refusal(1, "请选择评价");
        }
        return Integer.parseInt(given);
    }

    private Object orders(Map<String, String> params) throws StandInServer.Refusal {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> order : mine("orders", store.user(params), o -> same(o.get("status"), params.get("status")))) {
            Map<String, Object> listing = store.find("listings", "id", order.get("s_id"));
            if (listing == null) {
                continue;
            }
            Map<String, Object> shown = listings.item((String) order.get("kind"), listing);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uuid", order.get("order_sn"));
            item.put("avatar", shown.get("avatar"));
            item.put("realname", shown.get("realname"));
            item.put("area", shown.get("area_str"));
            item.put("work_years", shown.get("work_years"));
            item.put("type_string", Actions.NAMES.get(order.get("kind")) + "服务");
            item.put("status", String.valueOf(order.get("status")));
            item.put("status_string", ORDER_STATES.get(String.valueOf(order.get("status"))));
            item.put("price", order.get("price"));
            item.put("order_type", order.get("type"));
            item.put("is_review", order.containsKey("score") ? 1 : 0);
            items.add(item);
        }
        return Store.page(items, params);
    }

    /** the buyer's order (uuid: its order_sn) in the state, moved to the next; refused in another state */
    private Map<String, Object> move(Map<String, String> params, String state, String refused, int next)
            throws StandInServer.Refusal {
        Map<String, Object> order = own("orders", store.user(params), "order_sn", params.get("uuid"), "该订单不存在");
        if (!same(order.get("status"), state)) {
            throw new StandInServer.Refusal(1, refused);
        }
        order.put("status", next);
        return order;
    }

    /** a paid order refunded to the buyer: its price leaves the owner's balance */
    private Object refund(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> order = move(params, "1", "该订单当前不能退款", 4);
        credit(order, new BigDecimal(String.valueOf(order.get("price"))).negate());
        return new StandInServer.Said("退款成功", null);
    }

    /** the owner of the ordered listing starts the work of a paid order */
    private Object startWork(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        Map<String, Object> order = store.find("orders", "order_sn", params.get("uuid"));
        Map<String, Object> listing = order == null ? null : store.find("listings", "id", order.get("s_id"));
        if (listing == null || !same(listing.get("uid"), user.get("uid"))) {
            throw new StandInServer.Refusal(1, "该订单不存在");
        }
        if (!same(order.get("status"), "1")) {
            throw new StandInServer.Refusal(1, "该订单当前不能开始工作");
        }
        order.put("status", 2);
        return new StandInServer.Said("已开始工作", null);
    }

    /** the buyer rates a finished order once: score (5, 3, 1), the 差评 points as item */
    private Object rateOrder(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> order = own("orders", store.user(params), "order_sn", params.get("uuid"), "该订单不存在");
        if (!same(order.get("status"), "3") || order.containsKey("score")) {
            throw new StandInServer.Refusal(1, "该订单当前不能评价");
        }
        order.put("score", stars(params.get("score")));
        order.put("review_items", params.getOrDefault("item", ""));
        return new StandInServer.Said("评价成功", null);
    }

    private Object deleteOrder(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> order = own("orders", store.user(params), "order_sn", params.get("uuid"), "该订单不存在");
        if (!same(order.get("status"), "4")) {
            throw new StandInServer.Refusal(1, "该订单当前不能删除");
        }
        store.table("orders").remove(order);
        return new StandInServer.Said("删除成功", null);
    }

    /** WeChat's notification of a payment (the prepayid of member/order/pay): the unpaid order is paid, the owner told */
    void paid(String prepayid) {
        for (Map<String, Object> order : store.table("orders")) {
            if (("wx" + order.get("order_sn")).equals(prepayid) && same(order.get("status"), "0")) {
                order.put("status", 1);
                Map<String, Object> owner = credit(order, new BigDecimal(String.valueOf(order.get("price"))));
                Map<String, Object> buyer = store.find("users", "uid", order.get("uid"));
                Object name = Store.name(buyer);
                store.message(owner.get("uid"), "订单已支付", name + "购买了您的" + Actions.NAMES.get(order.get("kind"))
                        + "服务，￥" + order.get("price") + "已转入您的余额");
                return;
            }
        }
        throw new IllegalArgumentException("no unpaid order for " + prepayid);
    }

    /** adds the money to the balance of the ordered listing's owner, who is returned */
    private Map<String, Object> credit(Map<String, Object> order, BigDecimal money) {
        Map<String, Object> listing = store.find("listings", "id", order.get("s_id"));
        Map<String, Object> owner = store.find("users", "uid", listing.get("uid"));
        owner.put("balance", new BigDecimal(String.valueOf(owner.getOrDefault("balance", 0))).add(money).doubleValue());
        return owner;
    }
}
