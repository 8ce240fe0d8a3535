package com.brinorel.stockpick.item;

/**
 * 토크아이템
 */
public class TalkItem {

    public int seq; // sequence
    public String title;
    public String url; // detail URL
    public String regDate; // registered at

}
