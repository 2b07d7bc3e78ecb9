// Part of the stand-in for tbfw's backend (see StandInServer): what a user does on a listing's or a company's details.
// Sign up (user/sign), collect (member/collect/addfavorites), share (home/share, then home/editshare to confirm it),
// leave a message to the owner (member/lemess) and buy (member/order/pay: an unpaid order, and the fields of the WeChat
// payment request, which the pay stand-in leaves unpaid). The details that Listings and Companies answer carry what
// these buttons read: the collected and signed-up state, the share's title and link and the owner's number.
package standin;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class Actions {
    private static final ObjectMapper JSON = new ObjectMapper();
    /** the kinds of listings by the type user/sign sends */
    static final Map<String, String> SIGN_TYPES = Map.of("1", "tender", "2", "project", "3", "demand");
    /** the kinds by the type that collecting and leaving a message send (5: a company) */
    static final Map<String, String> TYPES = Map.of("0", "tender", "1", "project", "2", "guar", "3", "budget",
            "4", "seale", "5", "company", "6", "demand");
    /** the kinds of the paid services by the type member/order/pay sends */
    private static final Map<String, String> PAY_TYPES = Map.of("1", "budget", "2", "seale", "3", "guar");
    /** the kinds' names, for the shared title of a service */
    static final Map<String, String> NAMES = Map.of("guar", "保证金保函", "budget", "编预算", "seale", "封标书");
    private final Store store;

    Actions(Store store, Map<String, StandInServer.Path> paths) {
        this.store = store;
        paths.put("user/sign", this::sign);//报名：s_id、type
        paths.put("member/collect/addfavorites", this::collect);//收藏：id（信息的 uuid，企业的 id）、type
        paths.put("home/share", this::share);//分享成功后记下分享
        paths.put("home/editshare", this::confirmShare);//分享确认：token
        paths.put("member/lemess", this::leaveMessage);//留言：uuid（信息）、type、content，留给信息的发布者
        paths.put("member/order/pay", this::pay);//购买：s_id、price、type
    }

    /** what a listing's details (home/<kind>/show) carry for the buttons, as each screen reads it */
    static void details(Store store, String kind, Map<String, Object> listing, Map<String, Object> owner,
                        Map<String, Object> viewer, Map<String, Object> shown) {
        boolean entity = "budget".equals(kind) || "seale".equals(kind);//read through their entities: share.value, mobile.value
        boolean byValue = entity || "guar".equals(kind);//InfoFactory reads the guarantee's mobile as value, the others' as url
        shown.put("is_collect", Map.of("value", viewer != null && collected(store, viewer, kind, listing.get("id")) ? 1 : 0));
        if (SIGN_TYPES.containsValue(kind)) {
            boolean signed = viewer != null && signUp(store, viewer, listing) != null;
            shown.put("is_sign", Map.of("value", Map.of("status", signed ? "4" : "1", "msg", signed ? "已报名" : "报名")));
        }
        String title = NAMES.containsKey(kind) ? owner.getOrDefault("realname", "") + "的" + NAMES.get(kind) + "服务"
                : String.valueOf(listing.get("title"));
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("title", title);
        share.put(entity ? "value" : "url", store.absolute("home/" + kind + "/show?uuid=" + listing.get("uuid")));
        shown.put("share", share);
        shown.put("mobile", Map.of(byValue ? "value" : "url", String.valueOf(owner.getOrDefault("login_name", ""))));
    }

    /** what a company's details (member/aptitude/info) carry for its buttons: the share and whether the user collected it */
    static void company(Store store, Map<String, Object> company, Map<String, String> params, Map<String, Object> info) {
        Map<String, Object> viewer;
        try {
            viewer = store.user(params);
        } catch (StandInServer.Refusal notLoggedIn) {
            viewer = null;
        }
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("title", company.get("title"));
        share.put("url", store.absolute("member/aptitude/info?id=" + company.get("id")));
        info.put("share", share);
        info.put("collect", viewer != null && collected(store, viewer, "company", company.get("id")) ? 1 : 0);
    }

    private static boolean collected(Store store, Map<String, Object> user, String kind, Object id) {
        return collect(store, user, kind, id) != null;
    }

    /** the user's collection of the listing or company (by its id), or null */
    private static Map<String, Object> collect(Store store, Map<String, Object> user, String kind, Object id) {
        for (Map<String, Object> collect : store.table("collects")) {
            if (same(collect.get("uid"), user.get("uid")) && kind.equals(collect.get("kind")) && same(collect.get("s_id"), id)) {
                return collect;
            }
        }
        return null;
    }

    /** the user's sign-up for the listing, or null */
    private static Map<String, Object> signUp(Store store, Map<String, Object> user, Map<String, Object> listing) {
        for (Map<String, Object> sign : store.table("signs")) {
            if (same(sign.get("uid"), user.get("uid")) && same(sign.get("s_id"), listing.get("id"))) {
                return sign;
            }
        }
        return null;
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /** a shown listing of the kind, by the key (id or uuid) */
    private Map<String, Object> listing(String kind, String key, String value) throws StandInServer.Refusal {
        Map<String, Object> listing = value == null ? null : store.find("listings", key, value);
        if (listing == null || kind == null || !kind.equals(listing.get("kind")) || !"shown".equals(listing.get("state"))) {
            throw new StandInServer.Refusal(1, "该信息不存在或已下架");
        }
        return listing;
    }

    private Object sign(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        Map<String, Object> listing = listing(SIGN_TYPES.get(params.get("type")), "id", params.get("s_id"));
        if (same(listing.get("uid"), user.get("uid"))) {
            throw new StandInServer.Refusal(1, "不能报名自己发布的信息");
        }
        if (signUp(store, user, listing) != null) {
            throw new StandInServer.Refusal(1, "您已报名过该信息");
        }
        Map<String, Object> sign = new LinkedHashMap<>();
        sign.put("id", store.id());
        sign.put("s_id", listing.get("id"));
        sign.put("type", params.get("type"));
        sign.put("uid", user.get("uid"));
        sign.put("status", "1");
        sign.put("agree", "0");
        sign.put("add_time", Store.now());
        store.table("signs").add(sign);
        Object name = Store.name(user);
        store.message(listing.get("uid"), "新的报名", name + "报名了您发布的「" + listing.get("title") + "」");
        return new StandInServer.Said("报名成功", null);
    }

    /** a listing (by its uuid) or a company (type 5, by its id) collected; a company collected before is let go */
    private Object collect(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        String kind = TYPES.get(params.get("type"));
        Object id;
        if ("company".equals(kind)) {
            Map<String, Object> company = store.find("companies", "id", params.get("id"));
            if (company == null) {
                throw new StandInServer.Refusal(1, "该企业不存在");
            }
            id = company.get("id");
        } else {
            id = listing(kind, "uuid", params.get("id")).get("id");
        }
        Map<String, Object> kept = collect(store, user, kind, id);
        if (kept != null && "company".equals(kind)) {
            store.table("collects").remove(kept);
            return new StandInServer.Said("已取消收藏", null);
        }
        if (kept != null) {
            throw new StandInServer.Refusal(1, "您已收藏过该信息");
        }
        Map<String, Object> collect = new LinkedHashMap<>();
        collect.put("id", store.id());
        collect.put("uid", user.get("uid"));
        collect.put("type", params.get("type"));
        collect.put("kind", kind);
        collect.put("s_id", id);
        collect.put("uuid", params.get("id"));
        collect.put("add_time", Store.now());
        store.table("collects").add(collect);
        return new StandInServer.Said("收藏成功", null);
    }

    /** a share made (with or without a login): its token, for home/editshare to confirm */
    private Object share(Map<String, String> params) {
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("id", store.id());
        String uid = params.get("uid");
        share.put("uid", uid == null || uid.isEmpty() ? "0" : uid);
        share.put("invite_code", params.get("invite_code"));
        share.put("invite_url", params.get("invite_url"));
        share.put("token", store.token());
        share.put("status", 0);
        share.put("add_time", Store.now());
        store.table("shares").add(share);
        return share.get("token");
    }

    private Object confirmShare(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> share = store.find("shares", "token", Store.required(params, "token", "分享信息不存在"));
        if (share == null) {
            throw new StandInServer.Refusal(1, "分享信息不存在");
        }
        share.put("status", 1);
        return new StandInServer.Said("分享成功", null);
    }

    /** a leave-message to the owner of the listing (uuid): content is the InputText JSON (content, voice, duration) */
    @SuppressWarnings("unchecked")
    private Object leaveMessage(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        String submitted = Store.required(params, "content", "请输入内容，或语音留言");
        Map<String, Object> listing = store.find("listings", "uuid", params.get("uuid"));
        if (listing == null || !"shown".equals(listing.get("state"))) {
            throw new StandInServer.Refusal(1, "该信息不存在或已下架");
        }
        Map<String, Object> content;
        try {
            content = JSON.readValue(submitted, Map.class);
        } catch (java.io.IOException plainText) {
            content = Map.of("content", submitted);
        }
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", store.id());
        message.put("uid", user.get("uid"));
        message.put("touid", listing.get("uid"));
        message.put("s_id", listing.get("id"));
        message.put("type", params.get("type"));
        message.put("content", content.getOrDefault("content", ""));
        message.put("voice", content.getOrDefault("voice", ""));
        message.put("duration", content.getOrDefault("duration", "0"));
        message.put("is_read", 0);
        message.put("create_at", Store.now());
        store.table("lemess").add(message);
        return new StandInServer.Said("留言成功", null);
    }

    /** an unpaid order for the service, and the WeChat payment request for it */
    private Object pay(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        Map<String, Object> listing = listing(PAY_TYPES.get(params.get("type")), "id", params.get("s_id"));
        if (same(listing.get("uid"), user.get("uid"))) {
            throw new StandInServer.Refusal(1, "您不能购买自己发布的服务");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(Store.required(params, "price", "请输入价格").trim());
        } catch (NumberFormatException e) {
            price = BigDecimal.ZERO;
        }
        if (price.signum() <= 0) {
            throw new StandInServer.Refusal(1, "请输入正确的金额");
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", store.id());
        order.put("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.get("id"));
        order.put("uid", user.get("uid"));
        order.put("s_id", listing.get("id"));
        order.put("kind", listing.get("kind"));
        order.put("type", params.get("type"));
        order.put("price", price.toPlainString());
        order.put("status", 0);
        order.put("add_time", Store.now());
        store.table("orders").add(order);
        @SuppressWarnings("unchecked")
        Map<String, Object> wxpay = (Map<String, Object>) store.data.getOrDefault("wxpay", Map.of());
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("appid", String.valueOf(wxpay.getOrDefault("appid", "")));
        request.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        request.put("package", "Sign=WXPay");
        request.put("partnerid", String.valueOf(wxpay.getOrDefault("partnerid", "")));
        // The prepay id is built from the order number here. With WeChat Pay it is the id that
        // WeChat's unified order call returns for the order.
        request.put("prepayid", "wx" + order.get("order_sn"));
        request.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> field : request.entrySet()) {//the fields in name order, as WeChat signs them
            signed.append(signed.length() > 0 ? "&" : "").append(field.getKey()).append('=').append(field.getValue());
        }
        // WeChat Pay appends "&key=" and the merchant's API key to the sorted fields before taking
        // the MD5. This stub hashes the fields alone, so the sign does not match one WeChat would
        // compute.
        request.put("sign", md5(signed.toString()));
        return request;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
