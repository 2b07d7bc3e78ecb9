/*
 * Holds one record as five string fields, each null until its setter runs, with no validation,
 * defaults or derived values. pro_id and pro_title are set separately, so nothing here keeps them
 * consistent.
 */
package com.jalvania.tbfw.entity;

public class CustomManagerEntity {
    private String id;
    private String pro_id;
    private String uuid;
    private String title;
    private String pro_title;

    public void setId(String id) {
        this.id = id;
    }

    public String getPro_title() {
        return pro_title;
    }

    public void setPro_title(String pro_title) {
        this.pro_title = pro_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
