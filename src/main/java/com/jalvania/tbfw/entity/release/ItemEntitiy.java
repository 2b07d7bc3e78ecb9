/*
 * A selectable item holding an id, a title and a selected flag that defaults to false. The flag is
 * only stored, and nothing here enforces single or multiple selection.
 */
package com.jalvania.tbfw.entity.release;

public class ItemEntitiy {
    private String id;
    private String title;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
