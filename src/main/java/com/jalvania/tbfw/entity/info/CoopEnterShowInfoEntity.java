/*
 * Holds a cooperation entry as strings: title, contacts, mobile, address text, person_matters,
 * cooperation text and remark, plus a list of AptitudeBean. address_str, person_matters,
 * cooperation and aptitude have only getters, so this class never assigns them.
 */
package com.jalvania.tbfw.entity.info;

import java.util.List;

public class CoopEnterShowInfoEntity {
    private String title;
    private String contacts;
    private String mobile;
    /**
     * The address is already a single string, and no parts are joined here.
     */
    private String address_str;
    private String person_matters;
    private String cooperation;
    private String remark;
    /**
     * Without a setter the list may be null. Check it before iterating or counting.
     */
    private List<AptitudeBean> aptitude;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getAddress_str() {
        return address_str;
    }

    public String getPerson_matters() {
        return person_matters;
    }

    public String getCooperation() {
        return cooperation;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<AptitudeBean> getAptitude() {
        return aptitude;
    }

    /**
     * One aptitude line with two ids and a display string. Only aptitude_str lacks a setter, so
     * its text can only be read here.
     */
    public static class AptitudeBean {
        private String prants_id;
        private String type_id;
        private String aptitude_str;

        public String getPrants_id() {
            return prants_id;
        }

        public void setPrants_id(String prants_id) {
            this.prants_id = prants_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getAptitude_str() {
            return aptitude_str;
        }
    }
}
