// Part of the stand-in for tbfw's backend (see StandInServer): customer management (客户管理), the user's customers
// (合作企业, table customers) and project records (项目记录, table notes). Each record belongs to the user who saved it:
// only they list, show, change and delete it. Records are kept as the app reads them (see Store).
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Customers {
    /** a customer's fields as the form sends them and the details show them (one not sent is kept empty) */
    private static final List<String> CUSTOMER = Arrays.asList("title", "contacts", "mobile", "address_str", "person_matters", "cooperation", "remark");
    /** a project record's fields: the form's name, then the name the details read */
    private static final String[][] NOTE = {{"pro_id", "pro_id"}, {"title", "pro_title"}, {"describe", "pro_describe"}, {"contacts", "contacts"},
            {"mobile", "mobile"}, {"invoicing_at", "invoicing_at"}, {"money", "money"}, {"remark", "remark"}};
    private final Store store;
    private final Companies companies;

    Customers(Store store, Companies companies, Map<String, StandInServer.Path> paths) {
        this.store = store;
        this.companies = companies;
        paths.put("user/pro_com", params -> list(params, "customers", "title"));//合作企业
        paths.put("user/pro_com/save", this::saveCustomer);
        paths.put("user/pro_com/show", params -> own(params, "customers"));
        paths.put("user/pro_com/del", params -> delete(params, "customers"));
        paths.put("user/notes", params -> list(params, "notes", "pro_title", "pro_id"));//项目记录
        paths.put("user/notes/save", this::saveNote);
        paths.put("user/notes/info", params -> own(params, "notes"));
        paths.put("user/notes/del", params -> delete(params, "notes"));
    }

    /** the user's records, newest first, each with its id (uuid) and the fields the list shows */
    private Object list(Map<String, String> params, String table, String... shown) throws StandInServer.Refusal {
        Object uid = store.user(params).get("uid");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> record : store.table(table)) {
            if (String.valueOf(uid).equals(String.valueOf(record.get("uid")))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", record.get("id"));
                row.put("uuid", record.get("uuid"));
                for (String field : shown) {
                    row.put(field, record.get(field));
                }
                rows.add(0, row);
            }
        }
        return Store.page(rows, params);
    }

    /** a customer; its qualification (aptitude: [{id: grade, pid: type}]) as the details read it */
    private Object saveCustomer(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> customer = record(params, "customers", "请输入项目名称", "title");
        for (String field : CUSTOMER) {
            customer.put(field, params.getOrDefault(field, ""));
        }
        List<Map<String, Object>> aptitude = new ArrayList<>();
        for (Map<String, Object> held : Companies.pairs(params.get("aptitude"))) {
            Map<String, Object> shown = new LinkedHashMap<>();
            shown.put("prants_id", held.get("pid"));
            shown.put("type_id", held.get("id"));
            shown.put("aptitude_str", companies.level(held));
            aptitude.add(shown);
        }
        customer.put("aptitude", aptitude);
        return new StandInServer.Said("保存成功", null);
    }

    private Object saveNote(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> note = record(params, "notes", "请输入项目名称", "title");
        for (String[] field : NOTE) {
            note.put(field[1], params.getOrDefault(field[0], ""));
        }
        return new StandInServer.Said("保存成功", null);
    }

    /** the user's record of the id the form sends (changed), or a new one without it; the name field is required */
    private Map<String, Object> record(Map<String, String> params, String table, String msg, String name) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        Store.required(params, name, msg);
        if (params.get("id") != null && !params.get("id").isEmpty()) {
            return own(params, table);
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", store.id());
        record.put("uuid", record.get("id"));
        record.put("uid", user.get("uid"));
        record.put("add_time", Store.now());
        store.table(table).add(record);
        return record;
    }

    /** the user's record of the id; another user's or none is refused */
    private Map<String, Object> own(Map<String, String> params, String table) throws StandInServer.Refusal {
        Object uid = store.user(params).get("uid");
        Map<String, Object> record = store.find(table, "id", params.get("id"));
        if (record == null || !String.valueOf(uid).equals(String.valueOf(record.get("uid")))) {
            throw new StandInServer.Refusal(1, "customers".equals(table) ? "该客户不存在" : "该项目记录不存在");
        }
        return record;
    }

    private Object delete(Map<String, String> params, String table) throws StandInServer.Refusal {
        store.table(table).remove(own(params, table));
        return new StandInServer.Said("删除成功", null);
    }
}
