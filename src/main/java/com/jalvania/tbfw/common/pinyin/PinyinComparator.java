/*
 * Orders QualiTypeEntity items by their sort string. Entries with "@" come first, entries with "#"
 * come last, and all the rest follow plain string order.
 */
package com.jalvania.tbfw.common.pinyin;

import com.jalvania.tbfw.entity.QualiTypeEntity;

import java.util.Comparator;

/**
 * 中文排序
 */
public class PinyinComparator implements Comparator<QualiTypeEntity> {

    @Override
    public int compare(QualiTypeEntity o1, QualiTypeEntity o2) {
        // For example, "@" against "A" gives -1, and "A" against "#" also gives -1. Two "@" or two
        // "#" values compare as equal.
        if (o1.getSortString().equals("@") || o2.getSortString().equals("#")) {
            return o1.getSortString().equals(o2.getSortString()) ? 0 : -1;
        }
        // For example, "#" against "A" gives 1, and "B" against "A" falls through to compareTo.
        return (!o1.getSortString().equals("#") && !o2.getSortString().equals("@"))
                ? o1.getSortString().compareTo(o2.getSortString()) : 1;
    }
}
