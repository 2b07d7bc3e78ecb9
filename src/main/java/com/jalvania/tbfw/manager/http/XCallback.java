/*
 * Result callbacks for XHttp. A caller implements one nested sub-interface to choose how the body
 * arrives: as the raw string, as a parsed JSONObject, or as an entity typed by a Jackson
 * TypeReference. onFinished signals that the call has ended.
 */
package com.jalvania.tbfw.manager.http;

import com.fasterxml.jackson.core.type.TypeReference;

import org.json.JSONObject;

public interface XCallback {

    public interface XCallbackJson extends XCallback {
        void onSuccess(JSONObject json);
    }

    public interface XCallbackEntity<T> extends XCallback {
        /**
         * When this returns null, XHttp reads only code and msg, and entity stays null.
         */
        TypeReference getTypeReference();

        void onSuccess(int code, String msg, T entity);
    }

    public interface XCallbackString extends XCallback {
        void onSuccess(String json);
    }

    void onFinished();

}
