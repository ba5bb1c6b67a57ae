/*
 * Holds one page of a paged answer as read by Gson: its rows and the number of pages.
 */
package com.selvenor.base;

import java.util.List;

/**
 * Description : 分页数据：当前页的 rows 与 totalPages
 */
public class PageModel<T> {

    private List<T> rows;
    private int totalPages;

    public List<T> getRows() {
        return rows;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
