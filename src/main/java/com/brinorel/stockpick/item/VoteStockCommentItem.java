package com.brinorel.stockpick.item;

/**
 * 장전 투표 댓글아이템
 */
public class VoteStockCommentItem {

    public int seq; // sequence
    public String ymd; // date (yyyy-MM-dd)
    public String name; // writer
    public String comment;
    public String regDate; // registered at

}
