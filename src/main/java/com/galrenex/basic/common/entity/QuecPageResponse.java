/*
 * Wraps one page of a cloud list with its paging numbers: pageNum is the current page, pages the
 * page count and total the item count. transform copies those numbers onto a new item list, and
 * hasMore and isFirstPage derive the paging state from pageNum and pages.
 */
package com.galrenex.basic.common.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list from the cloud: the "data" of a paged response.
 */
public class QuecPageResponse<T> {
    private List<T> list = new ArrayList<>();
    private int pageNum;
    private int pageSize;
    private int pages;
    private int total;

    /**
     * The same page with its items replaced, e.g. after converting each item to another model.
     */
    public static <S, T> QuecPageResponse<T> transform(QuecPageResponse<S> source, List<T> list) {
        QuecPageResponse<T> page = new QuecPageResponse<>();
        page.setList(list);
        // With a null source all numbers stay 0, so the result reports isFirstPage true and
        // hasMore false.
        if (source != null) {
            page.pageNum = source.pageNum;
            page.pageSize = source.pageSize;
            page.pages = source.pages;
            page.total = source.total;
        }
        return page;
    }

    /**
     * True while pages after this one remain.
     */
    public boolean hasMore() {
        // E.g. pageNum 2 of pages 3 gives true and pageNum 3 gives false; an empty result with
        // pages 0 gives false.
        return pageNum < pages;
    }

    public boolean isFirstPage() {
        return pageNum <= 1;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
