package com.brinorel.stockpick.item;

/**
 * 추천종목 아이템
 */
public class StockRecommendItem {

    public int seq; // sequence
    public String ymd; // date (yyyy-MM-dd)
    public String stock1; // recommended stock
    public String memo;

}
