package com.brinorel.stockpick.item;

/**
 * 종목리포트 아이템
 */
public class StockReportItem {

    public int seq; // sequence
    public String type; // report type
    public String title;
    public String writing; // writer
    public String url; // detail URL
    public String regDate; // registered at

}
