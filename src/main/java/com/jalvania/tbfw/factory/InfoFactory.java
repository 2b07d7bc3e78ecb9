/*
 * Fetches a detail record from one of several show endpoints and flattens its nested JSON into an
 * InfoEntity. getInfo can show a loading dialog that it hands to the http client, then checks the
 * reply code, reads the shared fields, and reads more fields chosen by comparing url with fixed
 * paths. jsonToStr does every lookup, so missing or null values become empty strings instead of
 * exceptions. Because url both addresses the request and picks the extra fields, it must match
 * those paths exactly to get them.
 */
package com.jalvania.tbfw.factory;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.jalvania.tbfw.entity.info.InfoEntity;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;

import org.json.JSONArray;
import org.json.JSONObject;

public class InfoFactory {
    public static void getInfo(final Context context, String url, String uuid, boolean isDialog, final Api.Callback<InfoEntity> callback){
        ParamsMap params = new ParamsMap();
        params.put("uuid",uuid);
        Dialog d = null;
        // When isDialog is false the client receives a null dialog.
        if (isDialog)
            d = CustomDialogUtil.showLoadDialog(context,"加载中...");
        x.http().get(context, url, params, d, new XCallback.XCallbackJson() {
            @Override
            public void onSuccess(JSONObject data) {
                if(data.optInt("code") == 0) {
                    InfoEntity infoEntity = new InfoEntity();
                    // If "data" is missing, ddta is null and jsonToStr returns "" for every field,
                    // so the entity is filled with empty strings rather than failing.
                    JSONObject ddta = data.optJSONObject("data");
                    infoEntity.setId(jsonToStr(ddta,"id","value"));
                    infoEntity.setUuid(jsonToStr(ddta,"uuid","value"));
                    infoEntity.setD_type(jsonToStr(ddta,"d_type","value"));
                    infoEntity.setBudget(jsonToStr(ddta,"budget","value"));
                    infoEntity.setTitle(jsonToStr(ddta,"title","value"));
                    infoEntity.setItem_category(jsonToStr(ddta,"item_category","value"));
                    infoEntity.setArea_str(jsonToStr(ddta,"area_str","value"));
                    infoEntity.setDescription(jsonToStr(ddta,"description","value"));
                    infoEntity.setApp_re(jsonToStr(ddta,"app_re","value"));
                    infoEntity.setApp_limit(jsonToStr(ddta,"app_limit","value"));
                    infoEntity.setEnd_time(jsonToStr(ddta,"end_time","value"));
                    infoEntity.setOther_re(jsonToStr(ddta,"other_re","value"));
                    infoEntity.setUid(jsonToStr(ddta,"uid","value"));
                    // is_sign holds a nested object under value, so the lookup goes three keys
                    // deep.
                    infoEntity.getIs_sign().setMsg(jsonToStr(ddta,"is_sign","value","msg"));
                    infoEntity.getIs_sign().setStatus(jsonToStr(ddta,"is_sign","value","status"));
                    infoEntity.setIs_collect(jsonToStr(ddta,"is_collect","value"));
                    infoEntity.getShare().setTitle(jsonToStr(ddta,"share","title"));
                    infoEntity.getShare().setUrl(jsonToStr(ddta,"share","url"));
                    // For most endpoints mobile is read from the "url" key; for home/guar/show it
                    // is read again below from "value" and replaces this.
                    infoEntity.setMobile(jsonToStr(ddta,"mobile","url"));
                    infoEntity.setPersonnel_re(jsonToStr(ddta,"personnel_re","value"));

                    if (TextUtils.equals(url,"home/guar/show")) {
                        infoEntity.setMobile(jsonToStr(ddta,"mobile","value"));
                    }

                    if (TextUtils.equals(url,"home/project/show")) {
                        infoEntity.setBid_amount(jsonToStr(ddta,"bid_amount","value"));
                        infoEntity.setDuration(jsonToStr(ddta,"duration","value"));
                        infoEntity.setEquipment_re(jsonToStr(ddta,"equipment_re","value"));
                        infoEntity.setEng_pay_terms(jsonToStr(ddta,"eng_pay_terms","value"));
                        infoEntity.setFunds_manner(jsonToStr(ddta,"funds_manner","value"));
                    }

                    if (TextUtils.equals(url,"home/guar/show")) {
                        infoEntity.setRealname(jsonToStr(ddta,"realname","value"));
                        infoEntity.setAvatar(jsonToStr(ddta,"avatar","avatar"));
                        infoEntity.setAuth(jsonToStr(ddta,"auth","value"));
                        infoEntity.setBus_type(jsonToStr(ddta,"bus_type","value"));
                        try {
                            // A missing review object makes the chained call throw
                            // NullPointerException, which is caught. A shorter array fills the
                            // review slots only up to the failure: [4,2] sets slots 0 and 1, then
                            // getInt(2) throws.
                            JSONArray jsonArray = ddta.optJSONObject("review").optJSONArray("value");
                            if (jsonArray != null) {
                                infoEntity.getReview()[0] = jsonArray.getInt(0);
                                infoEntity.getReview()[1] = jsonArray.getInt(1);
                                infoEntity.getReview()[2] = jsonArray.getInt(2);
                            }
                        } catch (Exception ignored){

                        }
                    }

                    if (TextUtils.equals(url,"home/tender/show")) {
                        infoEntity.setQual(jsonToStr(ddta,"qual","value"));
                        infoEntity.setQual_one(jsonToStr(ddta,"qual_one","value"));
                        infoEntity.setQual_two(jsonToStr(ddta,"qual_two","value"));
                        infoEntity.setQual_three(jsonToStr(ddta,"qual_three","value"));
                        // A server value of "0" is turned into an empty string, so qual_two "0"
                        // ends up as "".
                        if (TextUtils.equals(infoEntity.getQual_one(),"0"))
                            infoEntity.setQual_one("");
                        if (TextUtils.equals(infoEntity.getQual_two(),"0"))
                            infoEntity.setQual_two("");
                        if (TextUtils.equals(infoEntity.getQual_three(),"0"))
                            infoEntity.setQual_three("");
                        infoEntity.setPer_re(jsonToStr(ddta,"per_re","value"));
                        infoEntity.setGuar_re(jsonToStr(ddta,"guar_re","value"));
                        infoEntity.setBudget_re(jsonToStr(ddta,"budget_re","value"));
                        infoEntity.setSeale_re(jsonToStr(ddta,"seale_re","value"));
                    }
                    // Reached only for code 0; on an error the toast is shown and the caller gets
                    // only onFinished.
                    callback.onSuccess(infoEntity);
                } else {
                    XToastUtil.showToast(context,data.optString("msg"));
                }
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    /**
     * Follows the keys as a path, e.g. {"is_sign":{"value":{"msg":"ok"}}} with is_sign, value, msg
     * gives "ok". If a step hits a non-object value the loop stops and that value is returned, so
     * {"mobile":"123"} with mobile, url gives "123". No keys or a null json give "".
     */
    public static String jsonToStr(JSONObject json,String... strings) {
        if (json == null || strings.length == 0 )
            return "";
        Object jsontem = json.opt(strings[0]);
        for (int i = 1; i < strings.length; i++) {
            if (jsontem == null || !(jsontem instanceof JSONObject))
                break;
            jsontem = ((JSONObject) jsontem).opt(strings[i]);
        }
        if (jsontem == null)
            return "";
        // Concatenation converts numbers as text, so 12 gives "12". JSONObject.NULL prints as
        // "null", so the check turns an explicit JSON null, and likewise a literal "null" string,
        // into "".
        String str = jsontem + "";
        if (TextUtils.equals(str,"null"))
            str = "";
        return str;
    }
}
