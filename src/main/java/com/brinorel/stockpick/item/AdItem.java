package com.brinorel.stockpick.item;

/**
 * 광고아이템
 */
public class AdItem {

    public int seq; // sequence
    public String title; // ad title
    public String summary; // ad text
    public String imageUrl;
    public String link; // ad link

}
