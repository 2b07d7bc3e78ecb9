/*
 * Holds one saved entry as read-only strings: identifiers, a url, a status code with its display
 * name, creation time, title, category, auth, an address id and three scores.
 */
package com.jalvania.tbfw.entity;

/**
 * 收藏的信息（服务信息或企业资质）
 */
public class CollectInfoEntity {
    private String id;
    private String uuid;
    private String url;
    private String status;
    /**
     * The display name is kept beside the code, so display code need not map the status itself.
     */
    private String statusName;
    private String created_at;
    private String title;
    private String item_category;
    private String auth;
    private String address_id;
    /**
     * The scores are strings, so convert them before comparing or summing; as strings, "10" sorts
     * before "9".
     */
    private String building_score;
    private String water_score;
    private String highway_score;

    public String getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getTitle() {
        return title;
    }

    public String getItem_category() {
        return item_category;
    }

    public String getAuth() {
        return auth;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getBuilding_score() {
        return building_score;
    }

    public String getWater_score() {
        return water_score;
    }

    public String getHighway_score() {
        return highway_score;
    }
}
