// Part of the stand-in for tbfw's backend (see StandInServer): the reference data of data.json that the home
// screen and the input screens read (ad slots, share text, service phone, areas).
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Reference {
    private final Store store;

    Reference(Store store, Map<String, StandInServer.Path> paths) {
        this.store = store;
        paths.put("home/advlist", this::advList);//首页广告、分享信息、客服电话
        paths.put("home/getarea", this::areas);//地区：id 为上级地区，空为省级
    }

    @SuppressWarnings("unchecked")
    private Object advList(Map<String, String> params) {
        String type = params.get("type");
        Map<String, Object> adv = new LinkedHashMap<>();
        List<Map<String, String>> slots = new ArrayList<>();
        Object ofType = ((Map<String, Object>) store.data.get("adv")).get(type == null ? "adv" : type);
        if (ofType != null) {
            for (Map<String, String> slot : (List<Map<String, String>>) ofType) {
                Map<String, String> shown = new LinkedHashMap<>(slot);
                shown.put("adv_path", store.absolute(slot.get("adv_path")));
                slots.add(shown);
            }
        }
        adv.put("adv", slots);
        adv.put("share", store.data.get("share"));
        adv.put("server_phone", store.data.get("server_phone"));
        return adv;
    }

    private Object areas(Map<String, String> params) {
        String parent = params.get("id") == null || params.get("id").isEmpty() ? "0" : params.get("id");
        List<Map<String, Object>> areas = new ArrayList<>();
        for (Map<String, Object> area : areas()) {
            if (parent.equals(String.valueOf(area.getOrDefault("pid", "0")))) {
                Map<String, Object> shown = new LinkedHashMap<>();
                shown.put("area_id", area.get("area_id"));
                shown.put("area_name", area.get("area_name"));
                areas.add(shown);
            }
        }
        return areas;
    }

    /** the areas of data.json: area_id, area_name and pid, the id of the area they lie in ("0" for a province) */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> areas() {
        Object areas = store.data.get("areas");
        return areas == null ? new ArrayList<>() : (List<Map<String, Object>>) areas;
    }

    /** an area's name by its id, or null */
    String areaName(Object id) {
        for (Map<String, Object> area : areas()) {
            if (String.valueOf(area.get("area_id")).equals(String.valueOf(id))) {
                return String.valueOf(area.get("area_name"));
            }
        }
        return null;
    }
}
