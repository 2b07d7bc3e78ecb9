/*
 * Holds one released service entry as strings: ids, type, avatar, real name, category and area
 * text, working years, type name and status. Every field has a getter. cate_string and type_name
 * lack setters, so this class never assigns them and they stay null unless filled without a
 * setter.
 */
package com.jalvania.tbfw.entity;

public class ReleaseServiceEntity {
    private String id;
    private String uuid;
    private String type;
    private String avatar;
    private String realname;
    private String cate_string;
    private String area_str;
    /**
     * Working years are text rather than a number, so a caller must parse them before any
     * arithmetic.
     */
    private String work_years;
    private String type_name;
    /**
     * Status is a raw string, and this class maps it to no label.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCate_string() {
        return cate_string;
    }

    public String getArea_str() {
        return area_str;
    }

    public void setArea_str(String area_str) {
        this.area_str = area_str;
    }

    public String getWork_years() {
        return work_years;
    }

    public void setWork_years(String work_years) {
        this.work_years = work_years;
    }

    public String getType_name() {
        return type_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
