/*
 * A read-only list item holding uuid, avatar, real name, work_years, area_str and type as strings.
 * No setters exist, so this class never assigns them and each defaults to null.
 */
package com.jalvania.tbfw.entity.list;

/**
 * 封标书服务列表项
 */
public class SealedEntity {
    private String uuid;
    private String avatar;
    private String realname;
    private String work_years;
    private String area_str;
    private String type;

    public String getUuid() {
        return uuid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRealname() {
        return realname;
    }

    public String getWork_years() {
        return work_years;
    }

    public String getArea_str() {
        return area_str;
    }

    public String getType() {
        return type;
    }
}
