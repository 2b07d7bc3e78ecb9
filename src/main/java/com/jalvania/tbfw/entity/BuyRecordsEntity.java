/*
 * Holds one purchase record: the buyer's uuid, avatar and username, plus status, auth, creation
 * time and price, all as strings.
 */
package com.jalvania.tbfw.entity;

/**
 * 购买记录
 */
public class BuyRecordsEntity {
    private String uuid;
    private String avatar;
    private String username;
    private String status;
    private String auth;
    private String created_at;
    /**
     * The price is a string, so parse it before doing arithmetic; empty or non-numeric text throws
     * NumberFormatException.
     */
    private String price;

    public String getUuid() {
        return uuid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getStatus() {
        return status;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getPrice() {
        return price;
    }
}
