/*
 * Holds the bank card chosen for a withdrawal as read-only strings. Because it implements
 * Serializable, the whole object can pass through Java serialization, for example as an Intent
 * extra, since every field is a String.
 */
package com.jalvania.tbfw.entity;

import java.io.Serializable;

/**
 * 提现选择的银行卡
 */
public class CardEntity implements Serializable {
    private String id;
    private String logo;
    private String bank_name;
    private String tail;
    private String status;//1默认，0非默认

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getTail() {
        return tail;
    }

    public String getStatus() {
        return status;
    }
}
