/*
 * Holds one saved person: identifiers, avatar, real name, area and type text, years of work, quca
 * and auth, all as read-only strings.
 */
package com.jalvania.tbfw.entity;

/**
 * 收藏的人员
 */
public class CollectPeopleEntity {
    private String id;
    private String uuid;
    private String avatar;
    private String realname;
    private String area_str;
    private String type_str;
    /**
     * This is text, so parse it before comparing; an empty value throws NumberFormatException.
     */
    private String work_years;
    private String quca;
    private String auth;

    public String getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRealname() {
        return realname;
    }

    public String getArea_str() {
        return area_str;
    }

    public String getType_str() {
        return type_str;
    }

    public String getWork_years() {
        return work_years;
    }

    public String getQuca() {
        return quca;
    }

    public String getAuth() {
        return auth;
    }
}
