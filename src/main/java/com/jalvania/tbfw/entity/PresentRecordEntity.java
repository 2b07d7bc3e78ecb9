/*
 * Holds one record with logo, bank name, time, status text, amount and status, all strings. logo,
 * bank_name, create_at and status_str have getters only, so this class never assigns them.
 */
package com.jalvania.tbfw.entity;

public class PresentRecordEntity {
    private String logo;
    private String bank_name;
    private String create_at;
    private String status_str;
    private String money;
    private String status;

    public String getLogo() {
        return logo;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getStatus_str() {
        return status_str;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
