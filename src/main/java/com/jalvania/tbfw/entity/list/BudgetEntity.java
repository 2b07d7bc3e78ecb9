/*
 * Holds one list entry as strings (uuid, avatar, realname, work_years, area_str, type) plus a
 * nested QucaBean; only getters are declared, so no code in this class assigns the fields.
 */
package com.jalvania.tbfw.entity.list;

public class BudgetEntity {
    private String uuid;
    private String avatar;
    private String realname;
    private QucaBean quca;
    private String work_years;
    private String area_str;
    private String type;

    public String getUuid() {
        return uuid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRealname() {
        return realname;
    }

    public QucaBean getQuca() {
        return quca;
    }

    public String getWork_years() {
        return work_years;
    }

    public String getArea_str() {
        return area_str;
    }

    public String getType() {
        return type;
    }

    /**
     * Nested value whose only field is title, reached through getQuca.
     */
    public static class QucaBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
