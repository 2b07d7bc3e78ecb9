package com.jalvania.tbfw.common.pinyin;

import java.io.UnsupportedEncodingException;

/**
 * 拼音首字母：GB2312 一级汉字按拼音排列，由区位码得出声母
 */
public class PinyinUtil {
    /**
     * 各声母首字的区位码：啊 芭 擦 搭 蛾 发 噶 哈 击 喀 垃 妈 拿 哦 啪 期 然 撒 塌 挖 昔 压 匝，最后一个是一级汉字的末尾
     */
    private static final int[] SEC_POS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * Has one letter fewer than SEC_POS, so SEC_POS[i + 1] stays in range; I, U and V start no
     * syllable and are absent.
     */
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /**
     * 首字的拼音首字母(大写)；不是字母也不是一级汉字时为 "#"
     */
    public static String getFirstLetter(String text) {
        String s = text == null ? "" : text.trim();
        if (s.length() == 0) {
            return "#";
        }
        char c = Character.toUpperCase(s.charAt(0));
        // ASCII letters are returned upper-cased without a lookup.
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        try {
            byte[] b = String.valueOf(c).getBytes("GB2312");
            if (b.length == 2) {
                // Takes 0xA0 from each GB2312 byte: bytes 0xB0 0xA1 give 16 * 100 + 1 = 1601, the
                // first entry.
                int secPos = ((b[0] & 0xFF) - 0xA0) * 100 + ((b[1] & 0xFF) - 0xA0);
                for (int i = 0; i < LETTERS.length(); i++) {
                    if (secPos >= SEC_POS[i] && secPos < SEC_POS[i + 1]) {
                        return String.valueOf(LETTERS.charAt(i));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
        }
        // Digits, symbols and characters outside the first level all end up here.
        return "#";
    }
}
