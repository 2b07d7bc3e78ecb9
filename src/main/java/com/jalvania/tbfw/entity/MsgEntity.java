/*
 * Holds one notice as strings: id, title, content, send time and category.
 */
package com.jalvania.tbfw.entity;

public class MsgEntity {
    private String id;
    private String title;
    private String content;
    private String send_at;
    private String category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * send_at and category have getters only, while id, title and content can also be set.
     */
    public String getSend_at() {
        return send_at;
    }

    public String getCategory() {
        return category;
    }
}
