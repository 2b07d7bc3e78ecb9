/*
 * A read-only list item with uuid, title, category, creation time and an end flag. There are no
 * setters, so nothing here assigns the fields and end defaults to false.
 */
package com.jalvania.tbfw.entity.list;

/**
 * 投标合作列表项
 */
public class BiddingCoopEntity {
    private String uuid;
    private String title;
    private String item_category;
    private String created_at;
    private boolean end;

    public String getUuid() {
        return uuid;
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
