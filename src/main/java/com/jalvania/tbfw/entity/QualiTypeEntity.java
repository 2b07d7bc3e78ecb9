package com.jalvania.tbfw.entity;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

/**
 * 资质类别
 */
public class QualiTypeEntity {
    //GB2312 一级汉字按拼音排列, 各声母首字的区位码
    private static final int[] SEC_POS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String FIRST_LETTER = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private String id;
    private String name;
    private String val;//选中的等级
    private String hint;//选中等级的名称
    private int postion;//在类别列表中的位置

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    /**
     * 回显提交的 "类别id,等级id"
     */
    public void setIdVal(String idVal) {
        if (TextUtils.isEmpty(idVal)) {
            return;
        }
        String[] s = idVal.split(",");
        id = s[0];
        if (s.length > 1) {
            val = s[1];
        }
    }

    /**
     * 名称拼音的首字母(大写), 非字母为 "#"
     */
    public String getSortString() {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char c = name.charAt(0);
        if (c < 128) {
            String letter = String.valueOf(c).toUpperCase();
            return letter.matches("[A-Z]") ? letter : "#";
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                int secPos = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
                for (int i = 0; i < FIRST_LETTER.length(); i++) {
                    if (secPos >= SEC_POS[i] && secPos < SEC_POS[i + 1]) {
                        return String.valueOf(FIRST_LETTER.charAt(i));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
        }
        return "#";
    }
}
