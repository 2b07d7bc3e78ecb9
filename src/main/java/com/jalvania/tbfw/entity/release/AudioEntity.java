/*
 * Wraps one upload result that holds a single AudioBean. That bean also serves as an xUtils
 * database row in the table "audio", keyed by url.
 */
package com.jalvania.tbfw.entity.release;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 录音上传结果
 */
public class AudioEntity {
    /**
     * audioEntiy has no setter, and this class never assigns it.
     */
    private AudioBean audioEntiy;

    public AudioBean getAudioEntiy() {
        return audioEntiy;
    }

    /**
     * 一条语音; 数据库中记录已播放过的语音
     */
    @Table(name = "audio")
    public static class AudioBean {
        /**
         * url is the primary key with autoGen false, so it must be set before saving, and two
         * beans with the same url map to one row.
         */
        @Column(name = "url", isId = true, autoGen = false)
        private String url;
        private int duration;//秒
        private String successId;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getSuccessId() {
            return successId;
        }

        public void setSuccessId(String successId) {
            this.successId = successId;
        }
    }
}
