package com.brinorel.stockpick.item;

/**
 * 키워드 카운트아이템
 */
public class KeywordCntItem {

    public String keyword;
    public int cnt; // count

}
