/*
 * Carries an amount and a paypass as strings with plain accessors; neither value is parsed or
 * checked here.
 */
package com.jalvania.tbfw.entity;

public class TxMoneyEntity {
    private String amount;
    private String paypass;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPaypass() {
        return paypass;
    }

    public void setPaypass(String paypass) {
        this.paypass = paypass;
    }
}
