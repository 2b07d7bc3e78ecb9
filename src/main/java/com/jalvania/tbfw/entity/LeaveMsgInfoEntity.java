/*
 * Holds one message's detail: the sender's avatar, name, mobile and creation time, plus a nested
 * ContentBean with text, voice and duration.
 */
package com.jalvania.tbfw.entity;

/**
 * 留言详情
 */
public class LeaveMsgInfoEntity {
    private String avatar;
    private String realname;
    private String mobile;
    private String create_at;
    private ContentBean content;

    public String getAvatar() {
        return avatar;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreate_at() {
        return create_at;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String content;
        private String voice;
        /**
         * This is an int, so a missing value reads as 0 rather than null.
         */
        private int duration;

        public String getContent() {
            return content;
        }

        public String getVoice() {
            return voice;
        }

        public int getDuration() {
            return duration;
        }
    }
}
