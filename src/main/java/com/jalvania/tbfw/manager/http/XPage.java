/*
 * Generic page of results. Until the fields are set, page and totalPages read 1, total reads 0 and
 * data stays null.
 */
package com.jalvania.tbfw.manager.http;

import java.util.List;

/**
 * 分页列表：{"page":1,"totalPages":3,"total":25,"data":[...]}
 */
public class XPage<T> {
    private int page = 1;
    private int totalPages = 1;
    private int total;
    private List<T> data;

    public int getPage() {
        return page;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotal() {
        return total;
    }

    public List<T> getData() {
        return data;
    }
}
