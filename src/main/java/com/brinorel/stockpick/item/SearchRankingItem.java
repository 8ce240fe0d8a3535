package com.brinorel.stockpick.item;

/**
 * 검색어 아이템
 */
public class SearchRankingItem {

    /**
     * cnt is the count for the search term.
     */
    public int cnt; // 카운트
    public String search; // 검색어

}
