/*
 * Holds one listing's detail fields as strings, plus a StatusBean for is_sign, a ShareBean for
 * share and a three-slot int review array. Most getters return stored values untouched. A few
 * format values for display, either by adding a unit suffix to non-empty values or by turning the
 * is_collect flag into View visibility constants. getIs_sign and getShare create and keep an empty
 * bean when none is set, so callers can chain on them without null checks.
 */
package com.jalvania.tbfw.entity.info;

import android.text.TextUtils;
import android.view.View;

public class InfoEntity {
    private String id;
    private String uuid;
    private String d_type;//招标类型
    private String budget;//项目预算
    private String duration;//招标有效期
    private String bus_type;

    private String item_category;
    private String qual_one;
    private String qual_two;
    private String qual_three;
    private String per_re;//人员要求
    private String personnel_re;
    private String equipment_re;
    private String eng_pay_terms;//工程预付款

    private String area_str;
    private String app_limit;
    private String app_re;
    private String end_time;
    private String funds_manner;
    private String budget_re;
    private String realname;
    private String uid;
    private String title;
    private String description;
    private String guar_re;
    private String seale_re;
    private String avatar;
    private String auth;

    private String bid_amount;
    private String mobile;
    private String qual;
    private String other_re;
    /**
     * Null until set; read it through getIs_sign, which puts an empty StatusBean in its place.
     */
    private StatusBean is_sign;
    /**
     * Compared with "1" by is_collectShow and is_collectHide; any other value, null included,
     * takes the other branch.
     */
    private String is_collect;
    /**
     * Null until set; getShare puts a new ShareBean here on the first read.
     */
    private ShareBean share;

    //评价
    private int[] review = {0, 0, 0};

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getD_type() {
        return d_type;
    }

    public void setD_type(String d_type) {
        this.d_type = d_type;
    }


    /**
     * Unlike getBid_amount and getDuration, the budget is returned with no suffix and no null
     * handling.
     */
    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItem_category() {
        return item_category;
    }

    public void setItem_category(String item_category) {
        this.item_category = item_category;
    }

    public String getArea_str() {
        return area_str;
    }

    public void setArea_str(String area_str) {
        this.area_str = area_str;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getApp_re() {
        return app_re;
    }

    public void setApp_re(String app_re) {
        this.app_re = app_re;
    }

    /**
     * A null or empty value gives "". A value containing the literal 不限 is returned as is, and any
     * other value gets the 家 suffix, so "3" becomes "3家".
     */
    public String getApp_limit() {
        return TextUtils.isEmpty(app_limit) ? "" : app_limit.contains("不限") ? app_limit : app_limit + "家";
    }

    public void setApp_limit(String app_limit) {
        this.app_limit = app_limit;
    }

    /**
     * Returned as a raw string; no date parsing or formatting happens here.
     */
    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getOther_re() {
        return other_re;
    }

    public void setOther_re(String other_re) {
        this.other_re = other_re;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Creates the bean lazily and stores it in is_sign, so later calls return the same instance
     * and changes made to it stay in this entity.
     */
    public StatusBean getIs_sign() {
        return is_sign == null ? is_sign = new StatusBean() : is_sign;
    }

    public void setIs_sign(StatusBean is_sign) {
        this.is_sign = is_sign;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    /**
     * Works like getIs_sign: a missing share is replaced with a stored empty ShareBean, whose
     * title and url are both null.
     */
    public ShareBean getShare() {
        return share == null ? share = new ShareBean() : share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Adds the 元 suffix to any non-empty amount, so "500" gives "500元". A null or empty amount
     * gives "" rather than a bare suffix.
     */
    public String getBid_amount() {
        return TextUtils.isEmpty(bid_amount) ? "" : bid_amount + "元";
    }

    public void setBid_amount(String bid_amount) {
        this.bid_amount = bid_amount;
    }

    /**
     * Follows the same rule as getBid_amount with the 天 suffix, so "30" gives "30天"; the raw value
     * is only reachable through the field.
     */
    public String getDuration() {
        return TextUtils.isEmpty(duration) ? "" : duration + "天";
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPersonnel_re() {
        return personnel_re;
    }

    public void setPersonnel_re(String personnel_re) {
        this.personnel_re = personnel_re;
    }

    public String getEquipment_re() {
        return equipment_re;
    }

    public void setEquipment_re(String equipment_re) {
        this.equipment_re = equipment_re;
    }

    public String getEng_pay_terms() {
        return eng_pay_terms;
    }

    public void setEng_pay_terms(String eng_pay_terms) {
        this.eng_pay_terms = eng_pay_terms;
    }

    public String getFunds_manner() {
        return funds_manner;
    }

    public void setFunds_manner(String funds_manner) {
        this.funds_manner = funds_manner;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    /**
     * Pairs a status code string with a message; both start null, which is what getIs_sign returns
     * when nothing was set.
     */
    public static class StatusBean {
        private String status;
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * True only when status is exactly "1"; null, "0" and "01" all give false, because
         * TextUtils.equals compares whole strings.
         */
        public boolean isNormal() {
            return TextUtils.equals(status, "1");
        }
    }

    /**
     * Holds a title and url for sharing; a bean created by getShare has both null.
     */
    public static class ShareBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public String getBus_type() {
        return bus_type;
    }

    public void setBus_type(String bus_type) {
        this.bus_type = bus_type;
    }


    /**
     * Returns the live array, not a copy, so writing review[0] changes this entity; a new entity
     * holds {0, 0, 0}.
     */
    public int[] getReview() {
        return review;
    }

    /**
     * Stores the given reference unchecked, so an array of another length, or null, reaches every
     * later caller of getReview.
     */
    public void setReview(int[] review) {
        this.review = review;
    }

    public String getQual() {
        return qual;
    }

    public void setQual(String qual) {
        this.qual = qual;
    }

    public String getQual_one() {
        return qual_one;
    }

    public void setQual_one(String qual_one) {
        this.qual_one = qual_one;
    }

    public String getQual_two() {
        return qual_two;
    }

    public void setQual_two(String qual_two) {
        this.qual_two = qual_two;
    }

    public String getQual_three() {
        return qual_three;
    }

    public void setQual_three(String qual_three) {
        this.qual_three = qual_three;
    }

    public String getPer_re() {
        return per_re;
    }

    public void setPer_re(String per_re) {
        this.per_re = per_re;
    }

    public String getGuar_re() {
        return guar_re;
    }

    public void setGuar_re(String guar_re) {
        this.guar_re = guar_re;
    }


    public String getBudget_re() {
        return budget_re;
    }

    public void setBudget_re(String budget_re) {
        this.budget_re = budget_re;
    }

    public String getSeale_re() {
        return seale_re;
    }

    public void setSeale_re(String seale_re) {
        this.seale_re = seale_re;
    }

    /**
     * Returns View.VISIBLE when is_collect is exactly "1" and View.GONE otherwise. is_collectHide
     * returns the inverse, so two views bound to this pair are never visible at the same time.
     */
    public int is_collectShow() {
        return TextUtils.equals(is_collect, "1") ? View.VISIBLE : View.GONE;
    }

    /**
     * Mirrors is_collectShow: View.GONE for "1", and View.VISIBLE for anything else, including
     * null.
     */
    public int is_collectHide() {
        return TextUtils.equals(is_collect, "1") ? View.GONE : View.VISIBLE;
    }
}
