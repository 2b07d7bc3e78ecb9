/*
 * One project list item with uuid, title, category, creation time and an end flag. The strings
 * have getters and setters. end has only a getter, so it stays at its default false because no
 * method here assigns it.
 */
package com.jalvania.tbfw.entity;

public class ProjectItemEntity {
    private String uuid;
    private String title;
    private String item_category;
    private String created_at;
    private boolean end;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public boolean isEnd() {
        return end;
    }
}
