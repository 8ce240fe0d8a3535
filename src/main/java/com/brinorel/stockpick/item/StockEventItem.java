/*
 * Holds one market event entry with its date, day of week, two event texts and the member's own
 * items and event, marked @Parcel so StockEventItem$$Parcelable can write it into a Parcel.
 */
package com.brinorel.stockpick.item;

import org.parceler.Parcel;

/**
 * 증시이벤트 아이템
 */

@Parcel
public class StockEventItem {

    public int seq;
    public String ymd;
    public String yoil;
    public String event1;
    public String event2;
    public String myItems;
    public String myEvent;
    public int mySeq;
    public String regDate;

}
