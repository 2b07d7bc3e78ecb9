/*
 * Holds one contact entry with mobile, aptitude_id and title strings, plus an isckeck flag that
 * starts false and is toggled by callers, for example when the entry is picked in a list.
 */
package com.jalvania.tbfw.entity;

public class BmContactsEntity {
    private String mobile;
    private String aptitude_id;
    private String title;
    private boolean isckeck;

    public void setIsckeck(boolean ischeck) {
        this.isckeck = ischeck;
    }

    /**
     * Returns the value last passed to setIsckeck, or false if it was never set.
     */
    public boolean isckeck() {
        return isckeck;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAptitude_id() {
        return aptitude_id;
    }

    public void setAptitude_id(String aptitude_id) {
        this.aptitude_id = aptitude_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
