package com.brinorel.stockpick.item;

/**
 * 수익인증 게시판아이템
 */
public class BoardEarningItem {

    public int seq; // sequence
    public String name; // writer
    public String content;
    public String earning;
    public String regDate; // registered at
    public int likeCnt; // like count

}
