/*
 * Stores one member point entry, marked @Parcel so MemberPointItem$$Parcelable can write it into a
 * Parcel, with a helper that turns known memo prefixes into display labels.
 */
package com.brinorel.stockpick.item;

import org.parceler.Parcel;

/**
 * 회원 포인트 아이템
 */

@Parcel
public class MemberPointItem {

    public int seq;
    public int point;
    public String deviceId;
    public String purchaseToken;
    public String orderId;
    public String memo;
    public String regDate;

    /**
     * Checks the prefixes top to bottom and returns the first match's label, otherwise memo
     * itself; for example, a memo beginning BUY POINT gives 포인트 구매. memo must not be null.
     */
    public String getMemoString() {
        if(memo.startsWith("AD USER BANNER CLICK")) {
            return "배너 클릭";
        } else if(memo.startsWith("EVENT QUIZ")) {
            return "이벤트 퀴즈";
        } else if(memo.startsWith("EVENT APP")) {
            return "이벤트 앱";
        } else if(memo.startsWith("EVENT ADV")) {
            return "이벤트 광고";
        } else if(memo.startsWith("BUY POINT")) {
            return "포인트 구매";
        } else if(memo.startsWith("FREE POINT")) {
            return "무료 포인트";
        } else if(memo.startsWith("NEWS_VIEW")) {
            return "뉴스보기 획득";
        }
        return memo;
    }
}
