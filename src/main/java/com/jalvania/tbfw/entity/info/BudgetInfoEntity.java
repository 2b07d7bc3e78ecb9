/*
 * Holds one detail record in which each field is an object rather than a plain value. Every nested
 * class here wraps one string, and ShareBean also holds a title. Reading a value takes two steps,
 * such as getRealname().getValue(), and the outer getter returns null for any field never set.
 * These nested classes are separate types from the same-named ones in SealedInfoEntity, so a value
 * cannot be assigned across the two without copying.
 */
package com.jalvania.tbfw.entity.info;

public class BudgetInfoEntity {
    /**
     * id, uuid and uid are three separate wrappers, and this class neither relates nor checks
     * them.
     */
    private IdBean id;
    private UuidBean uuid;
    private UidBean uid;
    /**
     * The mobile number is held as text inside MobileBean, and its format is not checked.
     */
    private MobileBean mobile;
    /**
     * share is the only field whose wrapper has two parts; see ShareBean.
     */
    private ShareBean share;
    private RealnameBean realname;
    private AvatarBean avatar;
    private AreaStrBean area_str;
    /**
     * Working years are wrapped as text, so a caller must parse them before any numeric use.
     */
    private WorkYearsBean work_years;
    /**
     * quca, cerno and good_at can only be read. They have no setter here, so they stay null unless
     * filled without one. Check for null before calling getValue.
     */
    private QucaBean quca;
    private CernoBean cerno;
    private GoodAtBean good_at;
    private DescriptionBean description;
    private ReviewBean review;
    private IsCollectBean is_collect;

    /**
     * Returns the wrapper, not the string. A null result means no id wrapper was set.
     */
    public IdBean getId() {
        return id;
    }

    public void setId(IdBean id) {
        this.id = id;
    }

    public UuidBean getUuid() {
        return uuid;
    }

    public void setUuid(UuidBean uuid) {
        this.uuid = uuid;
    }

    public UidBean getUid() {
        return uid;
    }

    public void setUid(UidBean uid) {
        this.uid = uid;
    }

    public MobileBean getMobile() {
        return mobile;
    }

    public void setMobile(MobileBean mobile) {
        this.mobile = mobile;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public RealnameBean getRealname() {
        return realname;
    }

    public void setRealname(RealnameBean realname) {
        this.realname = realname;
    }

    public AvatarBean getAvatar() {
        return avatar;
    }

    public void setAvatar(AvatarBean avatar) {
        this.avatar = avatar;
    }

    public AreaStrBean getArea_str() {
        return area_str;
    }

    public void setArea_str(AreaStrBean area_str) {
        this.area_str = area_str;
    }

    public WorkYearsBean getWork_years() {
        return work_years;
    }

    public void setWork_years(WorkYearsBean work_years) {
        this.work_years = work_years;
    }

    public QucaBean getQuca() {
        return quca;
    }

    public CernoBean getCerno() {
        return cerno;
    }

    public GoodAtBean getGood_at() {
        return good_at;
    }

    public DescriptionBean getDescription() {
        return description;
    }

    public void setDescription(DescriptionBean description) {
        this.description = description;
    }

    public ReviewBean getReview() {
        return review;
    }

    public void setReview(ReviewBean review) {
        this.review = review;
    }

    public IsCollectBean getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(IsCollectBean is_collect) {
        this.is_collect = is_collect;
    }

    /**
     * The nested wrappers are static, so each can be built without an outer instance. Each keeps
     * one string in value and does no checking.
     */
    public static class IdBean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class UuidBean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class UidBean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class MobileBean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holds a title beside the value. Both are plain strings, and either may be null on its own.
     */
    public static class ShareBean {
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Real name text, wrapped the same way as the rest.
     */
    public static class RealnameBean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * The avatar is stored only as a string, and nothing here loads or verifies it.
     */
    public static class AvatarBean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class AreaStrBean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class WorkYearsBean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * QucaBean, CernoBean and GoodAtBean are declared only in this class, not in SealedInfoEntity.
     * They back the three read-only fields.
     */
    public static class QucaBean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class CernoBean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class GoodAtBean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Like the other wrappers, this is a separate type from SealedInfoEntity.DescriptionBean even
     * though the two have the same shape.
     */
    public static class DescriptionBean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
