// Part of the stand-in for tbfw's backend (see StandInServer): the companies and the qualification search (资质查询).
// A company is kept as user/company/save sends it (see Store); the sample companies of data.json join them at the
// start. The qualification types with their grades (quali_types) and the credit score kinds with their bands (scores)
// are reference data, each ladder listed best first: a company reaches a grade or band it holds or one below it.
package standin;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Companies {
    private static final ObjectMapper JSON = new ObjectMapper();
    private final Store store;
    private final Reference reference;

    @SuppressWarnings("unchecked")
    Companies(Store store, Reference reference, Map<String, StandInServer.Path> paths) {
        this.store = store;
        this.reference = reference;
        Object samples = store.data.get("companies");
        if (samples != null) {
            for (Map<String, Object> sample : (List<Map<String, Object>>) samples) {
                Map<String, Object> company = new LinkedHashMap<>(sample);
                company.computeIfAbsent("id", k -> store.id());//a sample may give its id, for its users' company_id
                company.put("uid", 0);
                store.table("companies").add(company);
            }
        }
        paths.put("home/gettype", this::types);//资质类别；id 为类别时是它的等级
        paths.put("home/score", params -> store.data.getOrDefault("scores", new LinkedHashMap<>()));//诚信得分的类别和等级
        paths.put("member/aptitude/settled", this::settled);//新入驻企业
        paths.put("member/aptitude", this::search);//资质查询
        paths.put("member/aptitude/info", this::info);//企业详情
    }

    private Object types(Map<String, String> params) {
        String parent = params.get("id") == null || params.get("id").isEmpty() ? "0" : params.get("id");
        List<Map<String, Object>> types = new ArrayList<>();
        for (Map<String, Object> type : ladder(parent)) {
            Map<String, Object> shown = new LinkedHashMap<>();
            shown.put("id", type.get("id"));
            shown.put("name", type.get("name"));
            types.add(shown);
        }
        return types;
    }

    /** the latest companies, newest first */
    private Object settled(Map<String, String> params) {
        List<Map<String, Object>> firms = new ArrayList<>();
        List<Map<String, Object>> companies = store.table("companies");
        for (int i = companies.size() - 1; i >= 0 && firms.size() < Store.PAGE_SIZE; i--) {
            firms.add(Collections.singletonMap("title", companies.get(i).get("title")));
        }
        return firms;
    }

    /**
     * the companies whose name holds title, in the area city (choose: 1 registered or operating there, 2 registered
     * there, 3 registered elsewhere and operating there), holding every qualification of aptitude (also 2: any of
     * them) and reaching every score of honesty
     */
    Object search(Map<String, String> params) {
        String title = params.get("title");
        String city = params.get("city");
        String choose = params.get("choose");
        List<Map<String, Object>> aptitude = pairs(params.get("aptitude"));
        List<Map<String, Object>> honesty = pairs(params.get("honesty"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> company : store.table("companies")) {
            boolean local = within(company.get("area"), city);
            boolean operating = within(company.get("operate"), city);
            boolean inArea = "2".equals(choose) ? local : "3".equals(choose) ? !local && operating : local || operating;
            int held = 0;
            for (Map<String, Object> asked : aptitude) {
                held += reaches(pairs(company.get("aptitude")), asked, ladder(text(asked.get("pid")))) ? 1 : 0;
            }
            boolean qualified = aptitude.isEmpty() || ("2".equals(params.get("also")) ? held > 0 : held == aptitude.size());
            boolean scored = true;
            for (Map<String, Object> asked : honesty) {
                scored &= reaches(pairs(company.get("score")), asked, bands(asked.get("pid")));
            }
            if ((title == null || text(company.get("title")).contains(title)) && inArea && qualified && scored) {
                found.add(row(company));
            }
        }
        return Store.page(found, params);
    }

    /** a result as QualiListEntity reads it: the area's name and the band of each score kind (key_score) */
    @SuppressWarnings("unchecked")
    Map<String, Object> row(Map<String, Object> company) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", company.get("id"));
        row.put("uuid", company.get("id"));
        row.put("title", company.get("title"));
        row.put("address_id", company.get("area"));
        row.put("area", reference.areaName(company.get("area")));
        Map<String, Object> kinds = (Map<String, Object>) store.data.getOrDefault("scores", new LinkedHashMap<>());
        for (Map.Entry<String, Object> kind : kinds.entrySet()) {
            String band = "无";
            for (Map<String, Object> score : pairs(company.get("score"))) {
                if (text(score.get("pid")).equals(text(((Map<String, Object>) kind.getValue()).get("id")))) {
                    band = name(bands(score.get("pid")), score.get("id"));
                }
            }
            row.put(kind.getKey() + "_score", band);
        }
        return row;
    }

    /** a company as BusInfo reads it: each field under value */
    Object info(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> company = store.find("companies", "id", Store.required(params, "id", "缺少企业编号"));
        if (company == null) {
            throw new StandInServer.Refusal(1, "该企业不存在");
        }
        List<String> levels = new ArrayList<>();
        for (Map<String, Object> held : pairs(company.get("aptitude"))) {
            levels.add(level(held));
        }
        List<Map<String, Object>> scores = new ArrayList<>();
        for (Map<String, Object> held : pairs(company.get("score"))) {
            Map<String, Object> score = new LinkedHashMap<>();
            score.put("name", text(kind(held.get("pid")).get("name")));
            score.put("value", name(bands(held.get("pid")), held.get("id")));
            scores.add(score);
        }
        List<Map<String, Object>> contacts = new ArrayList<>(pairs(company.get("contacts")));
        for (Map<String, Object> user : store.table("users")) {
            if (text(company.get("id")).equals(text(user.get("company_id")))) {
                Map<String, Object> contact = new LinkedHashMap<>();
                contact.put("name", Store.name(user));
                contact.put("mobile", user.get("login_name"));
                contact.put("area", user.get("area"));
                contacts.add(contact);
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("title", Collections.singletonMap("value", company.get("title")));
        info.put("aptitude_level", Collections.singletonMap("value", levels));
        info.put("score", Collections.singletonMap("value", scores));
        info.put("contacts", Collections.singletonMap("value", contacts));
        Actions.company(store, company, params, info);//分享、收藏
        return info;
    }

    /** a held qualification {id: grade, pid: type} as shown: the type's name and the grade's ("建筑工程施工总承包 一级") */
    String level(Map<String, Object> held) {
        String type = text(held.get("pid"));
        return name(ladder("0"), type) + " " + name(ladder(type), held.get("id"));
    }

    /** whether a held pair of the asked kind (pid) reaches the asked level (id) on the kind's ladder */
    private static boolean reaches(List<Map<String, Object>> held, Map<String, Object> asked, List<Map<String, Object>> ladder) {
        for (Map<String, Object> pair : held) {
            int at = position(ladder, pair.get("id"));
            if (text(pair.get("pid")).equals(text(asked.get("pid"))) && at >= 0 && at <= position(ladder, asked.get("id"))) {
                return true;
            }
        }
        return false;
    }

    /** whether the area is the city or lies in it (no city: anywhere) */
    private boolean within(Object area, String city) {
        if (city == null || city.isEmpty()) {
            return true;
        }
        for (Map<String, Object> known : reference.areas()) {
            if (text(known.get("area_id")).equals(text(area)) && city.equals(text(known.get("pid")))) {
                return true;
            }
        }
        return city.equals(text(area));
    }

    /** the qualification types (parent "0") or a type's grades, best first */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> ladder(String parent) {
        List<Map<String, Object>> ladder = new ArrayList<>();
        for (Map<String, Object> type : (List<Map<String, Object>>) store.data.getOrDefault("quali_types", new ArrayList<>())) {
            if (parent.equals(text(type.getOrDefault("pid", "0")))) {
                ladder.add(type);
            }
        }
        return ladder;
    }

    /** a score kind by its id (empty when unknown) */
    @SuppressWarnings("unchecked")
    private Map<String, Object> kind(Object id) {
        for (Object kind : ((Map<String, Object>) store.data.getOrDefault("scores", new LinkedHashMap<>())).values()) {
            if (text(((Map<String, Object>) kind).get("id")).equals(text(id))) {
                return (Map<String, Object>) kind;
            }
        }
        return new LinkedHashMap<>();
    }

    /** a score kind's bands, best first */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> bands(Object kind) {
        Object bands = kind(kind).get("child");
        return bands == null ? new ArrayList<>() : (List<Map<String, Object>>) bands;
    }

    private static int position(List<Map<String, Object>> ladder, Object id) {
        for (int i = 0; i < ladder.size(); i++) {
            if (text(ladder.get(i).get("id")).equals(text(id))) {
                return i;
            }
        }
        return -1;
    }

    private static String name(List<Map<String, Object>> ladder, Object id) {
        int at = position(ladder, id);
        return at < 0 ? "" : text(ladder.get(at).get("name"));
    }

    /** a list of objects as the form sends it (JSON text) or as data.json holds it; empty when there is none */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> pairs(Object value) {
        if (value instanceof List) {
            return (List<Map<String, Object>>) value;
        }
        try {
            return value == null || text(value).trim().isEmpty() ? new ArrayList<>() : JSON.readValue(text(value), List.class);
        } catch (java.io.IOException e) {
            return new ArrayList<>();
        }
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
