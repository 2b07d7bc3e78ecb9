/*
 * Holds a received message in three parts: Userinfo for the sender, Content for the text or voice
 * body, and the creation time. Reaching a field takes two steps, such as
 * getUserinfo().getMobile(), and the first step returns null if that part was never filled.
 */
package com.jalvania.tbfw.entity;

/**
 * 收到的留言
 */
public class LeaveMsgEntity {
    private Userinfo userinfo;
    private Content content;
    private String create_at;

    public Userinfo getUserinfo() {
        return userinfo;
    }

    public Content getContent() {
        return content;
    }

    public String getCreate_at() {
        return create_at;
    }

    public static class Userinfo {
        private String avatar;
        private String realname;
        private String auth;
        private String mobile;

        public String getAvatar() {
            return avatar;
        }

        public String getRealname() {
            return realname;
        }

        public String getAuth() {
            return auth;
        }

        public String getMobile() {
            return mobile;
        }
    }

    public static class Content {
        private String content;
        private String voice;
        /**
         * This duration is a string, unlike the int in LeaveMsgInfoEntity.ContentBean, so parse it
         * before doing arithmetic.
         */
        private String duration;

        public String getContent() {
            return content;
        }

        public String getVoice() {
            return voice;
        }

        public String getDuration() {
            return duration;
        }
    }
}
