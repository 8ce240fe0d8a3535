package com.brinorel.stockpick.item;

import org.parceler.Parcel;

/**
 * 게시판아이템
 */

@Parcel
public class BoardItem {

    /**
     * Annotated for Parceler. Changing the fields changes the read and write order in
     * BoardItem$$Parcelable.
     */
    public int seq; // sequence
    public String title;
    public String content;
    public String name; // writer
    public String deviceId;
    public String regDate; // registered at
    public int point; // points for the chosen answer
    public int commentCnt; // comment count

}
