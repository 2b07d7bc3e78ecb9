/*
 * Orders contacts by sort string, placing "@" before every other value and "#" after every other
 * value, with plain String order in between.
 */
package com.jalvania.tbfw.activity.my.customer;

import com.jalvania.tbfw.entity.ContactsEntity;

import java.util.Comparator;

/**
 * @describe:按照字母排序,首先进行排序,然后再显示
 */

public class PinyinComparator implements Comparator<ContactsEntity> {
    @Override
    public int compare(ContactsEntity o1, ContactsEntity o2) {
        //按照字母排序,首先进行排序,然后再显示
        if (o1.getSortString().equals("@") || o2.getSortString().equals("#")) {
            // For example, "A" against "#" gives -1, and "#" against "#" gives 0.
            return o1.getSortString().equals(o2.getSortString()) ? 0 : -1;
        }
        if (o1.getSortString().equals("#") || o2.getSortString().equals("@")) {
            return 1;
        }

        return o1.getSortString().compareTo(o2.getSortString());
    }
}
