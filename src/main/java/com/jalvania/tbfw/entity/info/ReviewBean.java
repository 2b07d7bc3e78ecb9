/*
 * Wraps a list of integers, which is null until setValue is called.
 */
package com.jalvania.tbfw.entity.info;

import java.util.List;

public class ReviewBean {
    private List<Integer> value;

    public List<Integer> getValue() {
        return value;
    }

    /**
     * Returns the element at position as text, or "0" when the list is null or too short; a
     * negative position still throws.
     */
    public String getValStr(int position) {
        if (value != null && value.size() > position) {
            return "" + value.get(position);
        }
        return "0";
    }


    public void setValue(List<Integer> value) {
        this.value = value;
    }
}
