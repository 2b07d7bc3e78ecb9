/*
 * Describes a saved bank card for display: bank name and type, logo and background image strings,
 * the card number and a default flag, all read-only strings.
 */
package com.jalvania.tbfw.entity;

/**
 * 银行卡
 */
public class BankCardManagerEntity {
    private String id;
    private String bank_name;
    private String bank_type;
    private String logo;
    private String card_number;
    private String background;
    /**
     * Compare with equals; a null status matches neither code.
     */
    private String status;//1默认，0非默认

    public String getId() {
        return id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_type() {
        return bank_type;
    }

    public String getLogo() {
        return logo;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getBackground() {
        return background;
    }

    public String getStatus() {
        return status;
    }
}
