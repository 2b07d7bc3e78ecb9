/*
 * Wraps a single title string with a getter and setter.
 */
package com.jalvania.tbfw.entity;

public class ProjectNumEntity {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
