/*
 * A read-only list item with uuid, d_type, title, category, creation time and an end flag. With no
 * setters, this class never assigns them, and end defaults to false.
 */
package com.jalvania.tbfw.entity.list;

/**
 * 预算/标书/保证金需求列表项
 */
public class DemandEntity {
    private String uuid;
    private String d_type;
    private String title;
    private String item_category;
    private String created_at;
    private boolean end;

    public String getUuid() {
        return uuid;
    }

    public String getD_type() {
        return d_type;
    }

    public String getTitle() {
        return title;
    }

    public String getItem_category() {
        return item_category;
    }

    public String getCreated_at() {
        return created_at;
    }

    public boolean isEnd() {
        return end;
    }
}
