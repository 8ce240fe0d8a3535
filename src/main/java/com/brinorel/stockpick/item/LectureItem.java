package com.brinorel.stockpick.item;

/**
 * 강의아이템
 */
public class LectureItem {

    public int seq; // sequence
    public String title;
    public String url; // detail URL
    public String regDate; // registered at

}
