package com.brinorel.stockpick.item;

/**
 * 나의 종목아이템
 */
public class StockMyItem {

    public int seq; // sequence
    public String name; // stock name
    public String code; // stock code

}
