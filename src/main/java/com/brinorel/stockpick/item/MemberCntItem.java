package com.brinorel.stockpick.item;

/**
 * 회원수 아이템
 */
public class MemberCntItem {

    public String ymd; // date (yyyy-MM-dd)
    public int cnt; // member count

}
