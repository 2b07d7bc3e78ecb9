// Part of the stand-in for tbfw's backend (see StandInServer): the one store that every path reads and writes.
// Records are kept as the JSON objects the app reads, in named tables; what one path writes, the others show.
// The tables that several groups share (each group documents here the fields it adds):
// - users: uid, token, login_name, password, username, realname, avatar, area, auth (1 certified), card_z,
//   card_f, openid_<type>, company_id (companies.id: the company the user added or bound to; binding also sets area).
//   The wallet (Wallet): balance (a number, yuan), paypass (the pay password; none: not set), paypass_step (verified
//   after the SMS code, checked after the old pay password), cards (id, card: the number, name, mobile, status "1"
//   the default), withdrawals (id, card, money, status 0 under review / 1 paid out, create_at).
// - listings: the six kinds' listings, as the kind's publish form sends them, with id, uuid, kind (tender,
//   project, demand, guar, budget, seale), uid (the owner), state (shown, hidden, deleted) and add_time
//   ("yyyy-MM-dd HH:mm:ss"). Choices are ids of data.json's "params" ("modelname/fieldname", e.g. tender/app_re),
//   several comma-separated; area is an areas.area_id (area_str its name); a text of the form may be its
//   {"content","voice","duration","image"} JSON; end_time is "yyyy-MM-dd". The fields Listings reads, by kind:
//   tender: title, item_category, area, description, qual (1 all, 2 any), qual_one/_two/_three with their shown
//   names qual_onehint/_twohint/_threehint, per_re, personnel_re, guar_re, budget_re, seale_re, app_re, app_limit,
//   end_time, other_re. project: title, item_category, area, description, bid_amount, duration, personnel_re,
//   equipment_re, eng_pay_terms, funds_manner, app_re, app_limit, end_time, other_re. demand: d_type, title,
//   item_category, area, description, budget, app_re, app_limit, end_time, other_re. guar: bus_type, nature, area,
//   description. budget: quca, cerno, work_years (years, a number), good_at, area, description. seale: cerno,
//   work_years, area, description. The owner's realname, avatar and company_id come from users.
//   Publish keeps all the form sends, also the names it shows (area_str, <field>hint) and its switches is_contacts,
//   is_push, buy_online (1 on, 2 off).
//   Releases: the owner deletes one (state deleted), hides or shows a service again (hidden, shown), sets a new end_time.
// - companies: a company as user/company/save sends it, with id and uid (who added it; 0 for data.json's samples):
//   title, area (注册地, an area id) and areahint (its name), operate (经营区域, an area id) and operatehint,
//   aptitude (JSON text of [{id: grade, pid: qualification type}], of data.json's quali_types) and aptitudehint (their
//   count), score (JSON text of [{id: band, pid: score kind}], of data.json's scores) and scorehint; a sample may hold
//   aptitude and score as arrays and its contacts ([{name, mobile, area}]); the users bound to a company are contacts too.
//   A sample may give its id, which its users' company_id names.
//   MyCompany: a save under the name of the user's company updates it (editing), another name adds a company.
// - customers (Customers, 合作企业): id, uuid (= id), uid (the owner), add_time, title, contacts, mobile, address_str,
//   person_matters, cooperation (优, 良, 差), remark, aptitude ([{prants_id: type, type_id: grade, aptitude_str}]).
// - notes (Customers, 项目记录): id, uuid (= id), uid (the owner), add_time, pro_id, pro_title, pro_describe, contacts,
//   mobile, invoicing_at (yyyy-MM-dd), money, remark.
// - signs (Actions): id, s_id (listings.id), type (1 tender, 2 project, 3 demand), uid (who signed up), status ("1"
//   进行中, "2" 已撤回, "3" 已完成), agree ("0" at first, "1"/"2" the owner agreed/refused), add_time.
//   Mine adds: communication ("1" once the user communicated), review (5/3/1 once the user rated the listing) and
//   review_items; the user's 完成 needs agree "1", and the owner's number shows in 我的报名 once agreed.
//   Releases: the owner's agree (user/sign/agree), app_review (the owner's score of the applicant: 5, 3, 1) and
//   app_review_items.
// - collects (Actions): id, uid, type as sent (0 tender, 1 project, 2 guar, 3 budget, 4 seale, 5 company, 6 demand),
//   kind (the listing's kind, or company), s_id (listings.id or companies.id), uuid as sent, add_time.
// - lemess (Actions), leave-messages to a listing's owner: id, uid (from), touid (the owner), s_id, type as sent (2 guar,
//   3 budget, 4 seale), content (the text), voice (its URL), duration (seconds), is_read (0 unread, 1 once the owner
//   opened it: Messages), create_at.
// - orders (Actions makes them): id, order_sn, uid (the buyer), s_id, kind, type as member/order/pay sends it (1 budget,
//   2 seale, 3 guar), price (yuan, text), status: 0 unpaid, 1 paid, 2 in work, 3 done, 4 refunded; add_time; a paid order
//   adds its price to the owner's users.balance; score (5 好评, 3 中评, 1 差评) once reviewed, counted by the listing's show.
//   Mine: the app's uuid of an order is its order_sn; paid by StandInServer.paid (WeChat's notification), refunded (its
//   price taken off the owner's balance again), review_items with the score.
// - shares (Actions): id, uid ("0" without a login), invite_code, invite_url, token, status (1 once confirmed), add_time.
// - feedback (Service): id, uid (0 without a login), audio (the voice notes' uploads/ paths), name, contacts.
// - sysmsgs: id, uid, title, content, send_at (yyyy-MM-dd HH:mm), written by message(uid, title, content) when
//   something happens to the user; Wallet writes one for each withdrawal, Actions one to the owner for a new sign-up,
//   Mine one to the owner for a paid order.
//   Releases one to the applicant when the owner agrees or declines.
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class Store {
    /** the reference data (data.json) */
    final Map<String, Object> data;
    /** the folder of the data file, whose files/ the server serves */
    final File dataDir;
    /** uploaded files, served under uploads/ */
    final File uploads;
    static final int PAGE_SIZE = 10;
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    /** SMS codes sent, by "type:mobile" */
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;
    private String url;

    @SuppressWarnings("unchecked")
    Store(Map<String, Object> data, File dataDir) throws IOException {
        this.data = data;
        this.dataDir = dataDir;
        uploads = Files.createTempDirectory("standin-uploads").toFile();
        uploads.deleteOnExit();
        Object users = data.get("users");//sample users of the data file
        if (users != null) {
            for (Map<String, Object> user : (List<Map<String, Object>>) users) {
                Map<String, Object> kept = new LinkedHashMap<>(user);
                kept.put("uid", id());
                table("users").add(kept);
            }
        }
    }

    void setUrl(String url) {
        this.url = url;
    }

    /** a table by name, empty at first */
    List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** the first record of the table whose key holds the value (compared as text), or null */
    Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> record : table(table)) {
            if (value != null && String.valueOf(value).equals(String.valueOf(record.get(key)))) {
                return record;
            }
        }
        return null;
    }

    int id() {
        return nextId++;
    }

    String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** a file of the data folder or an upload, by its path relative to the server: its whole address */
    String absolute(String path) {
        return path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://") ? path : url + path;
    }

    /** sends an SMS code: the server keeps it and writes it to its log */
    String sendCode(String type, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(type + ":" + mobile, code);
        System.out.println("stand-in server: SMS code " + code + " (" + type + ") to " + mobile);
        return code;
    }

    /** the last code sent to the number for the purpose, or null */
    String sentCode(String type, String mobile) {
        return codes.get(type + ":" + mobile);
    }

    /** takes a code sent for the purpose: refused unless it is the one sent */
    void useCode(String type, String mobile, String code) throws StandInServer.Refusal {
        if (code == null || !code.equals(codes.get(type + ":" + mobile))) {
            throw new StandInServer.Refusal(1, "验证码错误");
        }
        codes.remove(type + ":" + mobile);
    }

    /** the logged-in user of the call: without a login it is refused, a token the server doesn't know has expired (5) */
    Map<String, Object> user(Map<String, String> params) throws StandInServer.Refusal {
        String uid = params.get("uid");
        String token = params.get("token");
        if (uid == null || uid.isEmpty() || "0".equals(uid) || token == null || token.isEmpty()) {
            throw new StandInServer.Refusal(1, "请先登录");
        }
        Map<String, Object> user = find("users", "uid", uid);
        if (user == null || !token.equals(user.get("token"))) {
            throw new StandInServer.Refusal(5, "登录已失效，请重新登录");
        }
        return user;
    }

    /** the name a user is shown by: the real name, else the user name ("" for no user) */
    static Object name(Map<String, Object> user) {
        return user == null ? "" : user.get("realname") == null ? user.get("username") : user.get("realname");
    }

    /** a page (page from 1, 10 records) of the records, in the fields XPage reads: page, totalPages, total, data */
    static Map<String, Object> page(List<?> records, Map<String, String> params) {
        String asked = params.get("page");
        int page = asked == null || !asked.matches("\\d+") ? 1 : Math.max(1, Integer.parseInt(asked));
        int size = records.size();
        Map<String, Object> paged = new LinkedHashMap<>();
        paged.put("page", page);
        paged.put("totalPages", Math.max(1, (size + PAGE_SIZE - 1) / PAGE_SIZE));
        paged.put("total", size);
        paged.put("data", new ArrayList<>(records.subList(Math.min(size, (page - 1) * PAGE_SIZE), Math.min(size, page * PAGE_SIZE))));
        return paged;
    }

    /** the time now, as the records keep it */
    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }

    /** a system message to the user (sysmsgs), for something that happened to them */
    void message(Object uid, String title, String content) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("id", id());
        msg.put("uid", uid);
        msg.put("title", title);
        msg.put("content", content);
        msg.put("send_at", now());
        table("sysmsgs").add(msg);
    }

    /** a required parameter, refused with the message when it is missing */
    static String required(Map<String, String> params, String key, String msg) throws StandInServer.Refusal {
        String value = params.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new StandInServer.Refusal(1, msg);
        }
        return value;
    }
}
