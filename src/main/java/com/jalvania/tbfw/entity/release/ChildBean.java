/*
 * One child option with id, name and postion. postion is an int with default 0, so an unset
 * position reads as 0.
 */
package com.jalvania.tbfw.entity.release;

public class ChildBean {
    private String id;
    private String name;
    private int postion;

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

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}
