/*
 * Holds the bank name and url from a card check, both as read-only strings.
 */
package com.jalvania.tbfw.entity;

/**
 * 银行卡校验结果
 */
public class CardTypeEntity {
    private String bank_name;
    private String url;

    public String getBank_name() {
        return bank_name;
    }

    public String getUrl() {
        return url;
    }
}
