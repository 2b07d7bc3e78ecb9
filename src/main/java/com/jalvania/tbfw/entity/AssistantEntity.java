/*
 * Groups contact lists under four business areas. Each Item has a title and a list of Assistant
 * name-and-phone pairs, so reaching a phone number takes the area getter, then getAssistant, then
 * a list index.
 */
package com.jalvania.tbfw.entity;

import java.util.List;

/**
 * 小助手：各业务的联系人
 */
public class AssistantEntity {
    private Item tender;//投标合作
    private Item budget;//编预算
    private Item project;//项目合作
    private Item seale;//封标书

    public Item getTender() {
        return tender;
    }

    public Item getBudget() {
        return budget;
    }

    public Item getProject() {
        return project;
    }

    public Item getSeale() {
        return seale;
    }

    public static class Item {
        private String title;
        /**
         * Null, not empty, when no list was filled in, so check before iterating.
         */
        private List<Assistant> assistant;

        public String getTitle() {
            return title;
        }

        public List<Assistant> getAssistant() {
            return assistant;
        }
    }

    public static class Assistant {
        private String name;
        private String tel;

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }
    }
}
