/*
 * Carries one project's details as strings: two identifiers, title, description, amount, contact
 * name and mobile, an invoicing time and a remark. Every field has a getter. All but pro_describe
 * and invoicing_at also have setters, so those two can only be read through this class.
 */
package com.jalvania.tbfw.entity;

public class ProjectInfoEntity {
    /**
     * uuid and pro_id are separate identifiers, and nothing here checks that either is present or
     * unique.
     */
    private String uuid;
    private String pro_id;
    private String pro_title;
    private String pro_describe;
    /**
     * The amount is kept as text, and no numeric check or conversion is done here.
     */
    private String money;
    private String contacts;
    private String mobile;
    private String invoicing_at;
    private String remark;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public String getPro_title() {
        return pro_title;
    }

    public void setPro_title(String pro_title) {
        this.pro_title = pro_title;
    }

    public String getPro_describe() {
        return pro_describe;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getInvoicing_at() {
        return invoicing_at;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
