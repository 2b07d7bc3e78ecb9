/*
 * Pairs an area id and name with a selected flag, all mutable, so a list of areas can mark which
 * entries are chosen.
 */
package com.jalvania.tbfw.entity;

/**
 * 地区
 */
public class AreaEntity {
    private String area_id;
    private String area_name;
    /**
     * A new object starts with this flag false.
     */
    private boolean selected;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
