package com.brinorel.stockpick.item;

/**
 * 타이틀아이템(오늘의 리포트)
 */
public class TitleItem {

    public int seq; // sequence
    public String title;
    public String url; // detail URL
    public String regDate; // registered at

}
