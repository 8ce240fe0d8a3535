package com.brinorel.stockpick.item;

/**
 * 내픽뉴스아이템
 */
public class NewsMyItem {

    /**
     * seq and myNewsSeq are separate sequences. isPickBold and boldLevel both carry emphasis, and
     * neither is derived from the other here.
     */
    public int seq; // 시퀀스
    public String title; // 뉴스타이틀
    public boolean isLike; // 좋아요여부
    public boolean isPickBold; // 픽강조여부
    public String url; // 뉴스URL
    public int viewCnt; // 뉴스보기
    public String writing; // 뉴스작성일
    public String imageAlt; // 이미지 알트
    public String imageUrl; // 이미지주소
    public String newsDate; // 뉴스날짜
    public String search; // 뉴스검색어
    public String pickName; // 픽타이틀
    public String pickTheme; // 픽테마
    public String pickType; // 픽종류
    public int boldLevel; // 강조 레벨
    public int myNewsSeq; // 내픽뉴스시퀀스
    public String stocks; // 종목명
    public String stockMemo; // 종목메모
    public String summary; // 설명
    public String regDate; // 수집일

}
