/*
 * Holds the home-page advert list, share details and service phone number in one object; the
 * nested Adv and Share classes carry the per-item strings. There are no setters, so every field
 * keeps whatever it was filled with and reads as null otherwise.
 */
package com.jalvania.tbfw.entity;

import java.util.List;

/**
 * 首页广告、分享信息、客服电话
 */
public class AdvEntity {
    /**
     * Null rather than empty when no list was filled in.
     */
    private List<Adv> adv;
    private Share share;
    private String server_phone;

    public List<Adv> getAdv() {
        return adv;
    }

    public Share getShare() {
        return share;
    }

    public String getServer_phone() {
        return server_phone;
    }

    public static class Adv {
        private String adv_path;
        private String url;

        public String getAdv_path() {
            return adv_path;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Share {
        private String title;
        private String url;
        private String img;
        private String invite_code;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }

        public String getInvite_code() {
            return invite_code;
        }
    }
}
