package com.lanratra.sdyijiaoliao.contact.model;

/**
 * One page of results: the data, the total count, the number of pages, this page's number and the
 * page size.
 */
public class Page<T> {
    public T data;
    public int count;
    public int pages;
    public int page;
    public int limit;
}
