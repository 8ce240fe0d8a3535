package com.brinorel.stockpick.item;

/**
 * 증시뉴스 아이템
 */
public class StockNewsItem {

    public int seq; // sequence
    public String title;
    public String url; // detail URL
    public String regDate; // registered at

}
