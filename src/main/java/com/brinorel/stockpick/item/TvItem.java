package com.brinorel.stockpick.item;

/**
 * TV아이템
 */
public class TvItem {

    public int seq; // sequence
    public String title;
    public String url; // detail URL
    public String regDate; // registered at

}
