/*
 * Bundles msg, type, requestCode and an untyped payload; getData casts the payload to whatever
 * type the caller assigns.
 */
package com.jalvania.tbfw.entity;

public class EventEntity {
    public String msg;
    public String type;
    public int requestCode;
    private Object data;

    public <T> T getData() {
        return (T) this.data;
    }

    public void setData(Object object) {
        this.data = object;
    }
}
