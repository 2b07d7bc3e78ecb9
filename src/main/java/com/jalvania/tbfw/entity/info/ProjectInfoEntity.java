/*
 * Holds one project record as twenty-three plain string fields, each with a getter and setter that
 * store and return the value unchanged. Every field starts null, and no method here formats,
 * validates or defaults it. Many keys match InfoEntity, but here is_sign is a bare string rather
 * than a StatusBean, and app_limit gets no suffix.
 */
package com.jalvania.tbfw.entity.info;

public class ProjectInfoEntity {
    /**
     * id, uuid and uid are separate strings; nothing here links or derives one from another.
     */
    private String id;
    private String uuid;
    private String uid;
    /**
     * Kept as a string; this class never interprets its value.
     */
    private String status;
    private String title;
    private String item_category;
    private String area_str;
    private String description;
    /**
     * qual and qual_one to qual_three are stored separately; nothing here combines them into one
     * value.
     */
    private String qual;
    private String qual_one;
    private String qual_two;
    private String qual_three;
    private String per_re;
    private String personnel_re;
    private String guar_re;
    private String budget_re;
    private String seale_re;
    private String app_re;
    private String app_limit;
    private String end_time;
    private String other_re;
    /**
     * A plain string here, unlike the StatusBean in InfoEntity, so callers compare the raw value
     * themselves.
     */
    private String is_sign;
    /**
     * A string flag with no boolean or visibility helper; callers check its value directly.
     */
    private String is_contacts;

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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns null until setStatus is called; there is no default.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getPersonnel_re() {
        return personnel_re;
    }

    public void setPersonnel_re(String personnel_re) {
        this.personnel_re = personnel_re;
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

    public String getApp_re() {
        return app_re;
    }

    public void setApp_re(String app_re) {
        this.app_re = app_re;
    }

    /**
     * Returns the stored value unchanged, while InfoEntity's getApp_limit adds a suffix, so the
     * two give different display text for the same input.
     */
    public String getApp_limit() {
        return app_limit;
    }

    public void setApp_limit(String app_limit) {
        this.app_limit = app_limit;
    }

    /**
     * Returns the raw string; no date parsing happens here.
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

    /**
     * Has no lazy default like InfoEntity.getIs_sign, so this returns null if the field was never
     * set.
     */
    public String getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }

    /**
     * Returns null if setIs_contacts was never called.
     */
    public String getIs_contacts() {
        return is_contacts;
    }

    public void setIs_contacts(String is_contacts) {
        this.is_contacts = is_contacts;
    }
}
