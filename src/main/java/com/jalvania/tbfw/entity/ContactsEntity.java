/*
 * Represents one phone contact with a mutable name and mobile number and a read-only area. Its
 * index letter is derived from the name.
 */
package com.jalvania.tbfw.entity;

import com.jalvania.tbfw.common.pinyin.PinyinUtil;

/**
 * 手机通讯录联系人
 */
public class ContactsEntity {
    private String name;
    private String mobile;
    private String area;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArea() {
        return area;
    }

    /**
     * 索引字母：姓名首字的拼音首字母（大写），取不到的为"#"
     */
    public String getSortString() {
        // Computed from the name on every call, with nothing cached, so after setName the letter
        // follows the new name.
        return PinyinUtil.getFirstLetter(name);
    }
}
