/*
 * A read-only list item holding uuid, avatar, real name, area_str, bus_type and nature as strings.
 * With no setters, this class never assigns them, so each stays null until filled from outside.
 */
package com.jalvania.tbfw.entity.list;

/**
 * 保证金保函服务列表项
 */
public class GuarEntity {
    private String uuid;
    private String avatar;
    private String realname;
    private String area_str;
    private String bus_type;
    private String nature;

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

    public String getBus_type() {
        return bus_type;
    }

    public String getNature() {
        return nature;
    }
}
