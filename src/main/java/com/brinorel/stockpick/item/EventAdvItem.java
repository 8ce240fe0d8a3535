package com.brinorel.stockpick.item;

import org.parceler.Parcel;

/**
 * 광고 이벤트아이템
 */

@Parcel
public class EventAdvItem {

    /**
     * Annotated for Parceler. Changing the fields changes the read and write order in
     * EventAdvItem$$Parcelable.
     */
    public int seq; // sequence
    public String title;
    public String link; // ad link
    public String memo;
    public String regDate; // registered at
    public int totalPoint; // total points
    public int usePoint; // points used
    public int getPoint; // points per taker
    public boolean isGet; // already taken

    /**
     * Points still left to hand out.
     */
    public int getRemainPoint() {
        return totalPoint - usePoint;
    }

}
