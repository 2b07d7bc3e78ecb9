/*
 * Holds one released entry as strings: id, uuid, type, title, item category and end time, each
 * with a getter and setter. Nothing is validated or parsed here, so end_time stays text and any
 * date handling is left to callers.
 */
package com.jalvania.tbfw.entity;

public class ReleaseInfoEntity {
    /**
     * Both id and uuid are kept, and nothing here links or checks them.
     */
    private String id;
    private String uuid;
    private String type;
    private String title;
    private String item_category;
    private String end_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItem_category() {
        return item_category;
    }

    public void setItem_category(String item_category) {
        this.item_category = item_category;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
