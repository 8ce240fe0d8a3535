package com.brinorel.stockpick.item;

/**
 * 회원배너 광고아이템
 */
public class AdUserBannerItem {

}
