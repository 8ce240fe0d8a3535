package com.brinorel.stockpick.item;

/**
 * 상위 30종목 아이템
 */
public class StockTop30Item {

    public String ymd; // date (yyyy-MM-dd)
    public String name; // stock name
    public int rank;

}
