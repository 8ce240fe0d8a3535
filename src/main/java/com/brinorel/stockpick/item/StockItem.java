package com.brinorel.stockpick.item;

/**
 * 종목아이템
 */
public class StockItem {

    public String name; // stock name
    public String code; // stock code

}
