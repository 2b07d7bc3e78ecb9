/*
 * Models one form input that can hold typed text, comma-separated image references and a voice
 * clip with its duration. Values come in through setText, which unpacks a JSON object with
 * content, voice, image and duration keys or keeps plain text as is. They go out through
 * getSubmit, which returns plain text for SINGLE_TEXT and TEXT_MULTI and the same JSON shape for
 * every other type. getDataHint and isEmpty read the same three fields, so a value counts as
 * present when any one of them is set.
 */
package com.jalvania.tbfw.entity;

import android.text.InputType;
import android.text.TextUtils;

import com.jalvania.tbfw.manager.http.ParamsMap;

import org.json.JSONObject;

public class InputText {
    private String title;
    private String hint;
    private String text;
    private String img;
    private String voice;
    private int duration;
    private String unit;
    private Type type;
    private int maxlength;
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private int requestCode;//startActivityForResult requestCode
    private Object data;
    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }


    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    /**
     * Reads the value stored under key in desc and unpacks it with setText, so the input opens
     * with any earlier answer. Unlike the five-argument form, it also replaces the default
     * inputType.
     */
    public InputText(String title, String hint, ParamsMap desc, String key, Type type, int inputType) {
        this.title = title;
        this.hint = hint;
        setText(desc.get(key));
        this.key = key;
        this.type = type;
        this.inputType = inputType;
    }

    public InputText(String title, String hint, ParamsMap desc, String key, Type type) {
        this.title = title;
        this.hint = hint;
        setText(desc.get(key));
        this.key = key;
        this.type = type;
    }

    /**
     * Leaves type null, which getSubmit handles like the voice and image types by answering in
     * JSON.
     */
    public InputText() {
    }

    public InputText(String title, String text, String hint, Type type) {
        this.title = title;
        setText(text);
        this.hint = hint;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getText() {
        return text;
    }

    /**
     * A JSON object fills text, voice, img and duration, with missing keys becoming "" or 0.
     * Anything else, such as plain words, a JSON array or null, is stored as text and leaves
     * voice, img and duration as they were.
     */
    public void setText(String text) {
        try {
            JSONObject jsonObject = new JSONObject(text);
            this.text = jsonObject.optString("content");
            this.voice = jsonObject.optString("voice");
            this.img = jsonObject.optString("image");
            this.duration = jsonObject.optInt("duration");
        } catch (Exception e) {
            this.text = text;
        }
    }

    /**
     * Uses the first non-empty source: text, then an image count from splitting img on commas
     * ("a,b" counts 2), then the voice label. If all three are empty it returns "".
     */
    public String getDataHint() {
        return !TextUtils.isEmpty(text) ? text : !TextUtils.isEmpty(img) ? "已上传" + img.split(",").length + "张图片" : !TextUtils.isEmpty(voice) ? "已上传语音" : "";
    }

    public int getMaxlength() {
        return maxlength;
    }

    public void setMaxlength(int maxlength) {
        this.maxlength = maxlength;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getInputType() {
        return inputType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Returns "" when text, img and voice are all empty. For the JSON types, a null voice or img
     * is replaced with "" on this object itself before the string is built, and duration is
     * written as a quoted string, so 12 becomes "12".
     */
    public String getSubmit() {
        String submit = "";
        if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(img) || !TextUtils.isEmpty(voice)) {
            if (type == Type.SINGLE_TEXT || type == Type.TEXT_MULTI) {
                submit = text;
            } else {
                if (TextUtils.isEmpty(this.voice)) {
                    this.voice = "";
                }
                if (TextUtils.isEmpty(this.img)) {
                    this.img = "";
                }
                // the typed text is escaped so quotes or line breaks keep the JSON valid
                submit = "{\"content\":" + JSONObject.quote(text) + ",\"voice\":\"" + voice + "\",\"duration\":\"" + duration + "\",\"image\":\"" + img + "\"}";
            }
        }

        return submit;
    }

    /**
     * Applies the same three-field test that getSubmit starts with.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(text) && TextUtils.isEmpty(img) && TextUtils.isEmpty(voice);
    }


    /**
     * Each constant carries a code from 1 to 5, returned by getValue; these codes are not the same
     * as ordinal(), which runs from 0 to 4.
     */
    public enum Type {
        TEXT_MULTI(1),//多行文本
        TEXT_VOICE(2),//语音
        TEXT_IMG(3),//图片
        TEXT_VOICE_IMG(4),//语音+图片
        SINGLE_TEXT(5);//单行文本

        private int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
