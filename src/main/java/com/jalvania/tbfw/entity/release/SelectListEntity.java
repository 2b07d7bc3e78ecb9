/*
 * Holds a generic list with its key, a count starting at 0 and the current index.
 */
package com.jalvania.tbfw.entity.release;

import java.util.List;

public class SelectListEntity<T> {
    public List<T> list;
    public String key;
    public int count = 0;
    public int pos;//当前索引

}
