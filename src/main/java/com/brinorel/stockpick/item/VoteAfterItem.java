package com.brinorel.stockpick.item;

/**
 * 장후 투표아이템
 */
public class VoteAfterItem {

    public String ymd; // date (yyyy-MM-dd)
    public int up; // up votes
    public int mid; // flat votes
    public int down; // down votes
    public boolean isVote; // already voted

}
