/*
 * Holds one trade row as strings plus an int is_review. type_string, status_string, price and
 * order_type have getters only, so this class never assigns them. The other fields also have
 * setters.
 */
package com.jalvania.tbfw.entity;

public class TradeEntity {
    private String uuid;
    private String avatar;
    private String realname;
    private String area;
    private String work_years;
    private String type_string;
    /**
     * status and status_string are stored side by side. setStatus does not update status_string,
     * and nothing here keeps the two consistent.
     */
    private String status;
    private String status_string;
    /**
     * Price is text, and no parsing or currency handling is done here.
     */
    private String price;
    private String order_type;
    /**
     * is_review is an int that defaults to 0. This class gives no meaning to its values.
     */
    private int is_review;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getWork_years() {
        return work_years;
    }

    public void setWork_years(String work_years) {
        this.work_years = work_years;
    }

    public String getType_string() {
        return type_string;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_string() {
        return status_string;
    }

    public String getPrice() {
        return price;
    }

    public String getOrder_type() {
        return order_type;
    }

    public int getIs_review() {
        return is_review;
    }

    public void setIs_review(int is_review) {
        this.is_review = is_review;
    }
}
