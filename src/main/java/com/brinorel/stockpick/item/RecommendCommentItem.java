/*
 * Holds two numbered sets of device id, name, comment and date for one comment record, marked
 * @Parcel so RecommendCommentItem$$Parcelable can write it into a Parcel.
 */
package com.brinorel.stockpick.item;

import org.parceler.Parcel;

/**
 * 추천종목 댓글 아이템
 */

@Parcel
public class RecommendCommentItem {

    public int seq;
    public int recommendSeq;
    public String deviceId1;
    public String name1;
    public String comment1;
    public String regDate1;
    public String deviceId2;
    public String name2;
    public String comment2;
    public String regDate2;


}
