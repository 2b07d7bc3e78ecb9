/*
 * Sorts qualification types with PinyinComparator and reads back each type's sort letter. A type
 * starting with a Chinese character files under its pinyin initial, one starting with a Latin
 * letter under that letter, and one starting with a digit under #, after the letters.
 */
package com.jalvania.tbfw.common.pinyin;

import static org.junit.Assert.assertEquals;

import com.jalvania.tbfw.entity.QualiTypeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The letter index of the qualification types: sorted by the pinyin of the first character, the rest last. */
public class PinyinComparatorTest {

    private static QualiTypeEntity type(String name) {
        QualiTypeEntity entity = new QualiTypeEntity();
        entity.setName(name);
        return entity;
    }

    @Test
    public void typesAreSortedByTheirFirstLetterAndOthersGoLast() {
        List<QualiTypeEntity> types = new ArrayList<>();
        for (String name : new String[]{"市政公用工程", "2级资质", "钢结构工程", "建筑工程", "爆破作业", "zz劳务"}) {
            types.add(type(name));
        }
        Collections.sort(types, new PinyinComparator());
        StringBuilder order = new StringBuilder();
        for (QualiTypeEntity entity : types) {
            order.append(entity.getSortString());
        }
        // 爆 gives B, 钢 G, 建 J, 市 S and zz Z, followed by # for the name starting with a digit.
        assertEquals("BGJSZ#", order.toString());
        assertEquals("2级资质", types.get(5).getName());
    }
}
