package com.brinorel.stockpick.item;

/**
 * 구매상태 아이템
 */
public class BuyStateItem {

    public int buyCnt; // purchase count
    public int buyPoint; // points paid
    public String maxDate; // expiry date

}
