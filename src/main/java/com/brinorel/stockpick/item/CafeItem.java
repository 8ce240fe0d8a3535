package com.brinorel.stockpick.item;

/**
 * 카페아이템
 */
public class CafeItem {

    public int seq; // sequence
    public String title;
    public String url; // detail URL
    public String regDate; // registered at

}
