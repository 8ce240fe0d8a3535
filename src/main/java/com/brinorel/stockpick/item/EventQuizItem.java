package com.brinorel.stockpick.item;

import org.parceler.Parcel;

/**
 * 퀴즈 이벤트아이템
 */

@Parcel
public class EventQuizItem {

    /**
     * Annotated for Parceler. Changing the fields changes the read and write order in
     * EventQuizItem$$Parcelable.
     */
    public int seq; // sequence
    public String question;
    public String memo;
    public String answer; // correct answer
    public String regDate; // registered at
    public boolean isAnswer; // already answered
    public int point; // points for a correct answer
    public int totalPoint; // total points
    public int usePoint; // points used

    /**
     * True while some quiz points are left.
     */
    public boolean isGetPoint() {
        return usePoint < totalPoint;
    }

    /**
     * Points still left to hand out.
     */
    public int getRemainPoint() {
        return totalPoint - usePoint;
    }

}
