/*
 * Has the same id, name, val, hint and postion fields as QualiTypeEntity, plus a list of
 * ChildBean. It lacks that class's id-value parsing and sort helper.
 */
package com.jalvania.tbfw.entity;

import com.jalvania.tbfw.entity.release.ChildBean;

import java.util.List;

public class ScoresEntity {
    private String id;
    private String name;
    private String val;
    private String hint;
    private int postion;
    /**
     * The list has no setter, so it can be null if never filled. Check it before iterating.
     */
    private List<ChildBean> child;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public List<ChildBean> getChild() {
        return child;
    }
}
