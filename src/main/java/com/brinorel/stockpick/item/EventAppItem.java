package com.brinorel.stockpick.item;

/**
 * 앱설치 이벤트아이템
 */
public class EventAppItem {

    public int seq; // sequence
    public String title;
    public String packageName;
    public String memo;
    public int totalPoint; // total points
    public int usePoint; // points used
    public int getPoint; // points per taker

}
