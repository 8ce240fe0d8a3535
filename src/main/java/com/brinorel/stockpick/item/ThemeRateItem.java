package com.brinorel.stockpick.item;

/**
 * 테마 등락률아이템
 */
public class ThemeRateItem {

    public String name; // theme name
    public float rate; // rate of change

}
