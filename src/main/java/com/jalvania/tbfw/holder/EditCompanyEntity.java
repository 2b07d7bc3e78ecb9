/*
 * Holds the fields of a company edit form: a title, an address and its name, and the qualification
 * level as a nested list of id pairs plus a list of strings. Only title and the nested beans have
 * setters, so address, address_name, aptitude_level and aptitude_level_str can't be written
 * through this class's methods. Each getter returns null until its field is filled.
 */
package com.jalvania.tbfw.holder;

import java.util.List;

public class EditCompanyEntity {
    private String title;
    private String address;
    private String address_name;
    private AptitudeLevelBean aptitude_level;
    private List<String> aptitude_level_str;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_name() {
        return address_name;
    }

    public AptitudeLevelBean getAptitude_level() {
        return aptitude_level;
    }

    public List<String> getAptitude_level_str() {
        return aptitude_level_str;
    }

    /**
     * Wrapper around the qualification level's list of entries; getData is null until setData
     * runs.
     */
    public static class AptitudeLevelBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One entry: two ids, both kept as strings with no parsing.
         */
        public static class DataBean {
            private String prants_id;
            private String type_id;

            public String getPrants_id() {
                return prants_id;
            }

            public void setPrants_id(String prants_id) {
                this.prants_id = prants_id;
            }

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }
        }
    }
}
