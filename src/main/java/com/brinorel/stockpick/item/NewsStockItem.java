package com.brinorel.stockpick.item;

/**
 * 소식아이템
 */
public class NewsStockItem {

    /**
     * News row tied to a member through memberDeviceId. stocks and stockMemo hold the stock names
     * and memo.
     */
    public int seq;
    public String memberDeviceId; // 회원 디바이스ID
    public String memberName; // 회원명
    public int myNewsSeq; // 내뉴스시퀀스
    public String writing; // 작성일
    public String title; // 뉴스타이틀
    public boolean isLike; // 좋아요여부
    public String url; // 뉴스URL
    public String imageAlt; // 이미지 Alt
    public String imageUrl; // 이미지 Url
    public String newsDate; // 뉴스일자
    public String summary; // 설명
    public String search; // 검색어
    public String stocks; // 소식종목
    public String stockMemo; // 소식종목메모
    public String regDate;

}
