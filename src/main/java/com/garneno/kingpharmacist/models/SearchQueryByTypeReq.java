package com.garneno.kingpharmacist.models;

/**
 * A search of one kind of thing (queryType, 21 = diseases): the words and the page asked for.
 */
public class SearchQueryByTypeReq {
    private String keyWord;
    private int queryType;
    private int current;
    private int page;
    private int size;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
