/*
 * Static request helpers for messages, company details, joined companies, score lists,
 * QualiTypeEntity lists, favorites and sign. Each sends its parameters through x.http() and hands
 * results to an Api.Callback, forwarding onFinished in every helper. getBusInfo and getScoreList
 * read the raw JSON themselves instead of using a TypeReference, building BusInfo section by
 * section and one ScoresEntity per key.
 */
package com.jalvania.tbfw.factory;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.entity.JoinedFirmEntitiy;
import com.jalvania.tbfw.entity.QualiTypeEntity;
import com.jalvania.tbfw.entity.ScoreEntity;
import com.jalvania.tbfw.entity.ScoresEntity;
import com.jalvania.tbfw.entity.info.BusInfo;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.XJsonUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryFactory {
    //留言
    public static final void lemess(final Context context, String to_user_id, String msg_id, String content, String contentID, final Api.Callback callback) {
        // Parameters are renamed on the way out: to_user_id is sent as touser_id, msg_id as type
        // and contentID as uuid, all by GET.
        ParamsMap map = new ParamsMap();
        map.put("touser_id", to_user_id);
        map.put("type", msg_id);
        map.put("content", content);
        map.put("uuid", contentID);
        x.http().get(context, "member/lemess", map, new XCallback.XCallbackEntity<Object>() {
            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // The server msg is toasted for every code; onSuccess gets the response data only
                // on code 0.
                if (code == 0) {
                    callback.onSuccess(data);
                }
                XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    //企业信息
    public static final void getBusInfo(final Context context, String uuid, final Api.Callback<BusInfo> callback) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("id", uuid);
        // The JSON is read by hand, and each field sits under data.<name>.value; for example, the
        // company name is data.title.value.
        x.http().post(context, "member/aptitude/info", paramsMap, new XCallback.XCallbackJson() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    if (data.optInt("code") == 0) {
                        JSONObject datas = data.optJSONObject("data");
                        BusInfo busInfo = new BusInfo();
                        // A missing title object makes this line throw, and the outer catch turns
                        // that into the connection-failure toast with no onSuccess.
                        busInfo.name = datas.optJSONObject("title").optString("value");

                        busInfo.aptitude_level = new ArrayList<>();
                        // Each list is filled inside its own try, so a missing or malformed
                        // section leaves that list empty while the others are still read.
                        try {
                            JSONArray jsonArray1 = datas.optJSONObject("aptitude_level").optJSONArray("value");
                            if (jsonArray1 != null) {
                                int l = jsonArray1.length();
                                for (int i = 0; i < l; i++) {
                                    String oJ = jsonArray1.optString(i);
                                    // Empty strings are skipped; for example, ["A", "", "B"]
                                    // yields a list of two entries.
                                    if (!TextUtils.isEmpty(oJ)) {
                                        busInfo.aptitude_level.add(oJ);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }

                        busInfo.score = new ArrayList<>();
                        try {
                            JSONArray jsonArray = datas.optJSONObject("score").optJSONArray("value");
                            if (jsonArray != null) {
                                int l = jsonArray.length();
                                for (int i = 0; i < l; i++) {
                                    JSONObject oJ = jsonArray.optJSONObject(i);
                                    // Non-object entries are skipped, and an absent name or value
                                    // becomes an empty string through optString.
                                    if (oJ != null) {
                                        ScoreEntity entity = new ScoreEntity();
                                        entity.setName(oJ.optString("name"));
                                        entity.setValue(oJ.optString("value"));
                                        busInfo.score.add(entity);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }

                        busInfo.contacts = new ArrayList<>();
                        try {
                            JSONArray jsonArray2 = datas.optJSONObject("contacts").optJSONArray("value");
                            if (jsonArray2 != null) {
                                int l = jsonArray2.length();
                                for (int i = 0; i < l; i++) {
                                    JSONObject oJ = jsonArray2.optJSONObject(i);
                                    // Contacts follow the same rule: only objects are kept, with
                                    // area, mobile and name defaulting to empty strings.
                                    if (oJ != null) {
                                        BusInfo.ContactsEntity entity = new BusInfo.ContactsEntity();
                                        entity.setArea(oJ.optString("area"));
                                        entity.setMobile(oJ.optString("mobile"));
                                        entity.setName(oJ.optString("name"));
                                        busInfo.contacts.add(entity);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        busInfo.sharetitle = InfoFactory.jsonToStr(datas, "share", "title");
                        busInfo.share = InfoFactory.jsonToStr(datas, "share", "url");
                        // Only collect equal to 1 marks the item as collected; a missing field
                        // reads as 0 and gives false.
                        busInfo.isCollect = datas.optInt("collect") == 1;
                        callback.onSuccess(busInfo);
                    } else {
                        XToastUtil.showToast(context, data.optString("msg"));
                    }
                } catch (Exception e) {
                    XToastUtil.showToast(context, "连接服务器失败");
                }
            }

            @Override
            public void onFinished() {
                // onFinished is forwarded whether parsing succeeded, failed or the server code was
                // non-zero.
                callback.onFinished();
            }
        });
    }

    public static final void getJoinedFirm(final Context context, final Api.Callback<List<JoinedFirmEntitiy>> callback) {
        // Sends no parameters; the list is described by the TypeReference below.
        x.http().post(context, "member/aptitude/settled", null, new XCallback.XCallbackEntity<List<JoinedFirmEntitiy>>() {
            @Override
            public void onFinished() {
                 callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, List<JoinedFirmEntitiy> data) {
                // Data is passed on for every code, without the code 0 check that the other
                // helpers make.
                callback.onSuccess(data);
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<List<JoinedFirmEntitiy>>>() {
                };
            }
        });
    }

    //积分列表
    public static final void getScoreList(final Context context, final Api.Callback<List<ScoresEntity>> callback) {
        x.http().get(context, "home/score", null, new XCallback.XCallbackJson() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("code") == 0) {
                    JSONObject result = data.optJSONObject("data");
                    // Each key of the data object holds one score entry, which is parsed
                    // separately.
                    Iterator<?> it = result.keys();
                    List list = new ArrayList();
                    while (it.hasNext()) {
                        String keyMap = it.next().toString();
                        try {
                            // optString gives a nested object's JSON text for Jackson to parse; an
                            // entry that fails is dropped, so for keys a and b, where b is not a
                            // valid ScoresEntity, the list holds one item.
                            list.add(XJsonUtil.getObjectMapper().readValue(result.optString(keyMap), ScoresEntity.class));
                        } catch (IOException e) {

                        }
                    }
                    // The list follows the data object's key iteration order and may be empty.
                    callback.onSuccess(list);
                } else {
                    XToastUtil.showToast(context, data.optString("msg"));
                }
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    //获得分类列表
    public static final void getQualiType(final Context context, String id, final Api.Callback<List<QualiTypeEntity>> callback) {
        // id is the only parameter; the typed list comes back through the TypeReference below.
        ParamsMap map = new ParamsMap();
        map.put("id", id);
        x.http().get(context, "home/gettype", map, new XCallback.XCallbackEntity<List<QualiTypeEntity>>() {
            @Override
            public void onFinished() {
 callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, List<QualiTypeEntity> data) {
                // A non-zero code calls callback.onFinished here instead of onSuccess, and the
                // onFinished override above forwards it as well.
                if (code == 0) {
                    callback.onSuccess(data);
                }else {
                    callback.onFinished();
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<List<QualiTypeEntity>>>() {
                };
            }
        });
    }
    //添加收藏
    public static final void addfavorites(final Context context, String id, String type, final Api.Callback callback) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("id", id);
        paramsMap.put("type", type);
        x.http().post(context, "member/collect/addfavorites", paramsMap, new XCallback.XCallbackEntity<Object>() {
            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    // onSuccess receives the code, which is 0 on this path, and msg is toasted for
                    // every code.
                    callback.onSuccess(code);
                }
                XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    /**
     * Sends s_id and type to user/sign and handles the reply like addfavorites: onSuccess(0) on
     * code 0 and a toast of msg for any code.
     */
    public static final void sign(final Context context, String s_id, String type, final Api.Callback callback) {
        ParamsMap map = new ParamsMap();
        map.put("s_id", s_id);
        map.put("type", type);
        x.http().post(context, "user/sign", map, new XCallback.XCallbackEntity<Object>() {
            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    callback.onSuccess(code);
                }
                XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }
}
