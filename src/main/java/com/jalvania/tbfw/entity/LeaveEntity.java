/*
 * Holds one entry in the message list: the sender's avatar and name, the content, the creation
 * time and a read flag, all as strings.
 */
package com.jalvania.tbfw.entity;

/**
 * 我的留言列表项
 */
public class LeaveEntity {
    private String id;
    private String avatar;
    private String realname;
    private String content;
    private String create_at;
    /**
     * This is text, so check it with equals rather than treating it as a boolean.
     */
    private String is_read;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRealname() {
        return realname;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getIs_read() {
        return is_read;
    }
}
