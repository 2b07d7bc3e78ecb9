/*
 * Holds one payment record as four strings with plain getters and setters. The amount, time and
 * type stay as text, so any parsing or formatting of them is left to the caller.
 */
package com.jalvania.tbfw.entity;

public class PayRecordEntity {
    private String remark;
    private String created_at;
    private String money;
    private String type;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
