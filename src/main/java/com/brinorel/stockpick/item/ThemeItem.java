package com.brinorel.stockpick.item;

/**
 * 테마아이템
 */
public class ThemeItem {

    public int seq; // sequence
    public String name; // theme name
    public String items; // stocks
    public String tag;
    public String memo;
    public int boldCnt; // bold count

}
