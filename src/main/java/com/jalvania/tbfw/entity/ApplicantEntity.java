/*
 * Holds one applicant's profile and response state as strings read through getters. Only is_review
 * has a setter, so it is the one field callers can change after the object is filled.
 */
package com.jalvania.tbfw.entity;

/**
 * 报名者
 */
public class ApplicantEntity {
    private String id;
    private String uuid;
    private String avatar;
    private String realname;
    private String mobile;
    private String cate;
    private String area;
    private String typeStr;
    private String workYear;
    /**
     * These codes are strings, so compare them with equals against a string literal rather than as
     * numbers.
     */
    private String agree;//0初始 1同意 2不同意
    private String status;//1同意或不同意 2撤回 3完成
    private String is_review;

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

    public String getMobile() {
        return mobile;
    }

    public String getCate() {
        return cate;
    }

    public String getArea() {
        return area;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getWorkYear() {
        return workYear;
    }

    public String getAgree() {
        return agree;
    }

    public String getStatus() {
        return status;
    }

    public String getIs_review() {
        return is_review;
    }

    /**
     * Changes the review state on this object only; nothing here passes the change anywhere else.
     */
    public void setIs_review(String is_review) {
        this.is_review = is_review;
    }
}
