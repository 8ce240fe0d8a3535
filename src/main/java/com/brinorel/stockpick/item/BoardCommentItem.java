package com.brinorel.stockpick.item;

/**
 * 게시판 댓글아이템
 */
public class BoardCommentItem {

    public int seq; // sequence
    public int boardSeq; // board post sequence
    public String comment;
    public String deviceId;
    public String name; // writer
    public String regDisplayDate; // registered at, for display

}
