/*
 * Holds one of the user's sign-ups: ids, title, category, a type code, a status code, contact and
 * review flags, communication text and a mobile number, all as strings.
 */
package com.jalvania.tbfw.entity;

/**
 * 我的报名
 */
public class EnrollEntity {
    private String id;
    private String uuid;
    private String title;
    private String item_category;
    private String type;//1=>投标合作2=>项目合作3=>需求
    private String status;//1进行中 2已撤回 3已完成
    private String is_contacts;
    private String is_review;
    private String communication;
    private String mobile;

    public String getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getItem_category() {
        return item_category;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getIs_contacts() {
        return is_contacts;
    }

    public String getIs_review() {
        return is_review;
    }

    public String getCommunication() {
        return communication;
    }

    /**
     * This is the only field with a setter, so it can be edited in place; the others keep the
     * values they were filled with.
     */
    public void setCommunication(String communication) {
        this.communication = communication;
    }

    public String getMobile() {
        return mobile;
    }
}
