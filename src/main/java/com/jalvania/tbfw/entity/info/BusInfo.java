/*
 * Holds a business profile read with Jackson, where @JsonProperty maps the JSON key title onto
 * name, plus contacts, share data, aptitude levels, a collect flag and score entries. getScoreStr
 * turns the scores into display text.
 */
package com.jalvania.tbfw.entity.info;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.jalvania.tbfw.entity.ScoreEntity;

import java.util.List;

public class BusInfo {
    @JsonProperty("title")
    public String name;
    public List<ContactsEntity> contacts;
    public String share;
    public String sharetitle;

    public List<String> aptitude_level;

    public boolean isCollect;

    public List<ScoreEntity> score;

    /**
     * Appends name:value and six tabs for each score, with a newline after every second entry (odd
     * i), giving two entries per row. For example, a=1, b=2, c=3 give
     * "a:1(tabs)b:2(tabs)\nc:3(tabs)"; a null or empty score list gives "".
     */
    public String getScoreStr() {
        String scorestr = "";
        if (score == null) {
            scorestr = "";
        } else {
            int i = 0;
            for (ScoreEntity scoreEntity : score) {
                scorestr += scoreEntity.getName() + ":" + scoreEntity.getValue() + "\t\t\t\t\t\t";
                if (i % 2 == 1) {
                    scorestr += "\n";
                }
                i++;
            }
        }

        return scorestr;
    }


    /**
     * Nested contact holder with area, mobile and name strings, each null until set.
     */
    public static class ContactsEntity {
        private String area;//地区

        private String mobile;
        private String name;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


}
