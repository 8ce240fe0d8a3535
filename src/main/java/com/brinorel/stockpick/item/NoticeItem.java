/*
 * Holds one notice, marked @Parcel so NoticeItem$$Parcelable can write it into a Parcel.
 */
package com.brinorel.stockpick.item;

import org.parceler.Parcel;

/**
 * 공지사항 아이템
 */

@Parcel
public class NoticeItem {

    public int seq;
    public String description;
    public String title;
    public String url;

}
