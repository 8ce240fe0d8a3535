package com.brinorel.stockpick.item;

/**
 * 공시아이템
 */
public class DartItem {

    public int seq; // sequence
    public String title; // disclosure title
    public String writing; // filer
    public String regDate; // registered at
    public String url; // detail URL

}
