// Part of the stand-in for tbfw's backend (see StandInServer): the user's own company (所在企业). A user adds a company
// (user/company/save keeps the form as sent, see Store's companies) or binds to one the search finds by its name; either
// way users.company_id names it, and the profile's conpamy_name is its title. Its details and the search are Companies'.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MyCompany {
    private final Store store;
    private final Reference reference;
    private final Companies companies;

    MyCompany(Store store, Reference reference, Companies companies, Map<String, StandInServer.Path> paths) {
        this.store = store;
        this.reference = reference;
        this.companies = companies;
        paths.put("user/company", this::name);//所在企业的名称，没有时为空
        paths.put("user/company/search", this::search);//按名称查找企业
        paths.put("user/company/bind", this::bind);//绑定查到的企业
        paths.put("user/company/save", this::save);//添加或修改企业
        paths.put("user/company/edit_info", this::editInfo);//修改企业时回显
        paths.put("user/company/info", this::info);//企业信息
    }

    private Object name(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> company = store.find("companies", "id", store.user(params).get("company_id"));
        return company == null ? "" : company.get("title");
    }

    /** the companies whose name holds company_name, as the qualification search lists them */
    private Object search(Map<String, String> params) throws StandInServer.Refusal {
        store.user(params);
        Map<String, String> asked = new LinkedHashMap<>();
        asked.put("title", Store.required(params, "company_name", "请输入企业名称"));
        asked.put("page", params.get("page"));
        return companies.search(asked);
    }

    /** binds the user to the company (aptitude_id); the area chosen with it is the user's, shown among its contacts */
    private Object bind(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        Map<String, Object> company = store.find("companies", "id", Store.required(params, "aptitude_id", "请选择企业"));
        if (company == null) {
            throw new StandInServer.Refusal(1, "该企业不存在");
        }
        String area = reference.areaName(Store.required(params, "area_id", "请选择地区"));
        if (area == null) {
            throw new StandInServer.Refusal(1, "地区不存在");
        }
        user.put("company_id", company.get("id"));
        user.put("area", area);
        return new StandInServer.Said("绑定成功", null);
    }

    /** the form as sent: the user's company is updated when the name is its own (editing), else a company is added; the user is bound to it */
    private Object save(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        String title = Store.required(params, "title", "请输入企业名称");
        Map<String, Object> company = store.find("companies", "id", user.get("company_id"));
        if (company == null || !title.equals(company.get("title"))) {
            company = new LinkedHashMap<>();
            company.put("id", store.id());
            company.put("uid", user.get("uid"));
            store.table("companies").add(company);
        }
        for (Map.Entry<String, String> field : params.entrySet()) {
            if (!"uid".equals(field.getKey()) && !"token".equals(field.getKey()) && !"id".equals(field.getKey())) {
                company.put(field.getKey(), field.getValue());
            }
        }
        user.put("company_id", company.get("id"));
        return new StandInServer.Said("保存成功", null);
    }

    /** the user's company as EditCompanyEntity reads it */
    private Object editInfo(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> company = company(params);
        List<Map<String, Object>> held = new ArrayList<>();
        for (Map<String, Object> pair : Companies.pairs(company.get("aptitude"))) {
            Map<String, Object> shown = new LinkedHashMap<>();
            shown.put("prants_id", pair.get("pid"));
            shown.put("type_id", pair.get("id"));
            held.add(shown);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("title", company.get("title"));
        info.put("address", company.get("area"));
        info.put("address_name", reference.areaName(company.get("area")));
        info.put("aptitude_level", java.util.Collections.singletonMap("data", held));
        info.put("aptitude_level_str", details(company).get("aptitude_level"));
        return info;
    }

    /** the user's company as BusInfo reads it: Companies' details, each field as it is */
    private Object info(Map<String, String> params) throws StandInServer.Refusal {
        return details(company(params));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> details(Map<String, Object> company) throws StandInServer.Refusal {
        Map<String, String> asked = new LinkedHashMap<>();
        asked.put("id", String.valueOf(company.get("id")));
        Map<String, Object> details = new LinkedHashMap<>();
        for (Map.Entry<String, Object> field : ((Map<String, Object>) companies.info(asked)).entrySet()) {
            if (field.getValue() instanceof Map && ((Map<String, Object>) field.getValue()).containsKey("value")) {//not the viewer's share and collect
                details.put(field.getKey(), ((Map<String, Object>) field.getValue()).get("value"));
            }
        }
        return details;
    }

    private Map<String, Object> company(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> company = store.find("companies", "id", store.user(params).get("company_id"));
        if (company == null) {
            throw new StandInServer.Refusal(1, "您还没有添加所在企业");
        }
        return company;
    }
}
