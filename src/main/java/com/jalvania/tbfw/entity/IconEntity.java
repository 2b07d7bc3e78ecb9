/*
 * Wraps a single mutable avatar string, which is null until set.
 */
package com.jalvania.tbfw.entity;

public class IconEntity {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
