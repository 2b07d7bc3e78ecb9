/*
 * A HashMap of request parameters with String keys and values. formJsonObject copies each
 * top-level key of a JSONObject into the map as text, overwriting keys already present, and does
 * nothing when given null.
 */
package com.jalvania.tbfw.manager.http;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class ParamsMap extends HashMap<String, String> {


    public void formJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            try {
                String key = iterator.next();
                String value = jsonObject.optString(key);
                // optString renders a JSON null as the text "null", which is stored as an empty
                // string; for example {"a":null,"b":3} puts a="" and b="3".
                if (TextUtils.equals(value, "null")) {
                    value = "";
                }
                this.put(key, value);
            } catch (Exception e) {
            }
        }
    }
}
