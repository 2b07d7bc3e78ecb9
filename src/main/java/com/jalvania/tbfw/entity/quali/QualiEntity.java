/*
 * Keeps up to three selected qualification filters in one shared instance, in slots addressed by
 * type 1, 2 and 3. toActivity lets the user fill a slot through QualiTypeActivity or clear a
 * filled one. setData turns the filled slots into request parameters and toJsonString turns them
 * into a JSON array. isTrue, isThisCheck and getQual read the same slots to match or fetch
 * entries.
 */
package com.jalvania.tbfw.entity.quali;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.jalvania.tbfw.activity.other.QualiTypeActivity;
import com.jalvania.tbfw.entity.QualiTypeEntity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.manager.http.ParamsMap;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//资质搜索存放数据
public class QualiEntity {
    /**
     * Slots for types 3, 2 and 1; null marks an empty slot, and every method here treats it that
     * way.
     */
    public QualiTypeEntity qual_three;
    public QualiTypeEntity qual_two;
    public QualiTypeEntity qual_one;
    public    List<QualiTypeEntity> list ;

    /**
     * Shared instance; init replaces it with an empty one, dropping every selection and the list.
     */
    private static QualiEntity qualiEntity;

    public static void init() {
        qualiEntity = new QualiEntity();
    }

    public static QualiEntity getInstance() {
        if (qualiEntity == null) {
            qualiEntity = new QualiEntity();
        }
        return qualiEntity;
    }

    /**
     * 拆分提交元素
     *
     * @param mParams 参数
     * @param key    包含键名
     */
    private void setItem(ParamsMap mParams, String key, QualiTypeEntity entity) {
        // An entity with neither name nor hint counts as empty, so both the value key and its hint
        // key are removed from the request.
        if (entity == null || (entity.getName() == null && entity.getHint() == null)) {
            mParams.remove(key);
            mParams.remove(key + "hint");
        } else {
            // The hint joins name and hint with one space: name A and hint B give "A B", a null
            // name gives "B", and a null hint gives "A " with a trailing space.
            String hint = "";
            if (entity.getName() != null) {
                hint += entity.getName();
            }
            if (!TextUtils.isEmpty(hint)) {
                hint += " ";
            }
            if (entity.getHint() != null) {
                hint += entity.getHint();
            }
            mParams.put(key + "hint", hint);
            // The value is id and val joined by a comma; string concatenation writes a null id or
            // val as the text null.
            mParams.put(key, entity.getId() + "," + entity.getVal());
        }
    }

    /**
     * 设置请求参数
     *
     * @param mParams 参数
     */
    public void setData(ParamsMap mParams) {
        setItem(mParams, "qual_one", qual_one);
        setItem(mParams, "qual_two", qual_two);
        setItem(mParams, "qual_three", qual_three);
    }
    /**
     * Checks slots one, two and three in turn for an id equal to the entity's id; the first match
     * copies that slot's val into the entity and returns true, and no match leaves the entity
     * unchanged and returns false. entity must not be null.
     */
    public boolean isTrue(QualiTypeEntity entity){
        boolean is =true;
        if (this.qual_one != null && TextUtils.equals(qual_one.getId(), entity.getId())) {
            entity.setVal(qual_one.getVal());
        }else if (this.qual_two != null && TextUtils.equals(qual_two.getId(), entity.getId())) {
            entity.setVal(qual_two.getVal());
        }else if (this.qual_three != null && TextUtils.equals(qual_three.getId(), entity.getId())) {
            entity.setVal(qual_three.getVal());
        }else {
            is=false;
        }
        return  is;
    }
    /**
     * 获取数据
     */
    public String toJsonString() {
        // Empty slots are skipped, so with all three empty the result is "[]".
        JSONArray array = new JSONArray();
        if (qual_one != null) {
            array.put(toJsonObject(qual_one));
        }
        if (qual_two != null) {
            array.put(toJsonObject(qual_two));
        }
        if (qual_three != null) {
            array.put(toJsonObject(qual_three));
        }
        return array.toString();
    }

    /**
     * 转换成json对象
     *
     * @param item 参数
     * @return json对象
     */
    private JSONObject toJsonObject(QualiTypeEntity item) {
        JSONObject object = new JSONObject();
        try {
            // The object's id key carries the entity's val, and pid carries its id.
            object.put("id", item.getVal());
            object.put("pid", item.getId());
        } catch (JSONException e) {
        }
        return object;
    }

    /**
     * Type 1 to 3 picks a slot; any other type, or an empty slot, returns false.
     */
    public boolean isThisCheck(int type, QualiTypeEntity entity) {
        QualiTypeEntity d = null;
        switch (type) {
            case 1:
                d = qual_one;
                break;
            case 2:
                d = qual_two;
                break;
            case 3:
                d = qual_three;
                break;
        }
        if (d == null) {
            return false;
        }
        return TextUtils.equals(d.getId(), entity.getId());
    }public QualiTypeEntity getQual(int type) {
        QualiTypeEntity d = null;
        switch (type) {
            case 1:
                d = qual_one;
                break;
            case 2:
                d = qual_two;
                break;
            case 3:
                d = qual_three;
                break;
        }
        return  d;
    }


    public void toActivity(final Context cx, final int type, final Api.Callback callback) {
        QualiTypeEntity d = null;
        switch (type) {
            case 1:
                d = qual_one;
                break;
            case 2:
                d = qual_two;
                break;
            case 3:
                d = qual_three;
                break;
        }
        // A filled slot makes the user choose between picking again and deleting; the index extra
        // passes the slot number to QualiTypeActivity.
        if (d != null) {
            new AlertDialog.Builder(cx).setMessage("该项内容已存在,您需要?").setPositiveButton("重新选择", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cx.startActivity(new Intent(cx, QualiTypeActivity.class).putExtra("index", type));
                }
            }).setNegativeButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Deleting clears only this type's slot, then reports onSuccess(0) and
                    // onFinished; callback is used only on this path.
                    switch (type) {
                        case 1:
                            qual_one = null;
                            break;
                        case 2:
                            qual_two = null;
                            break;
                        case 3:
                            qual_three = null;
                            break;
                    }
                    callback.onSuccess(0);
                    callback.onFinished();
                    dialog.dismiss();
                }
            }).show();
        } else {
            // An empty slot, or a type outside 1 to 3, opens the selection screen directly without
            // asking.
            cx.startActivity(new Intent(cx, QualiTypeActivity.class).putExtra("index", type));
        }
    }
}
