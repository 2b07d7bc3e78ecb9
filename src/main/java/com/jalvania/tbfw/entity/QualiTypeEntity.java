/*
 * Holds a qualification category with its chosen grade, that grade's name and its list position.
 * setIdVal restores both ids from a saved "categoryId,gradeId" string. getSortString returns the
 * name's pinyin initial from PinyinUtil.
 */
package com.jalvania.tbfw.entity;

import android.text.TextUtils;

import com.jalvania.tbfw.common.pinyin.PinyinUtil;

/**
 * 资质类别
 */
public class QualiTypeEntity {
    private String id;
    private String name;
    private String val;//选中的等级
    private String hint;//选中等级的名称
    private int postion;//在类别列表中的位置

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

    /**
     * 回显提交的 "类别id,等级id"
     */
    public void setIdVal(String idVal) {
        // Null or empty input leaves both id and val unchanged.
        if (TextUtils.isEmpty(idVal)) {
            return;
        }
        // For example, "12,3" gives id "12" and val "3". Both "12" and "12," set only id and leave
        // val as it was, and any parts after the second are ignored.
        String[] s = idVal.split(",");
        id = s[0];
        if (s.length > 1) {
            val = s[1];
        }
    }

    /**
     * 名称拼音的首字母(大写), 非字母为 "#"
     */
    public String getSortString() {
        return PinyinUtil.getFirstLetter(name);
    }
}
