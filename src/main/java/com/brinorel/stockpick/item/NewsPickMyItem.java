package com.brinorel.stockpick.item;

import org.parceler.apache.commons.lang.StringUtils;

/**
 * 뉴스아이템(내픽)
 */
public class NewsPickMyItem {

    /**
     * My-pick news row. seq and myNewsSeq are separate sequences.
     */
    public int seq; // 시퀀스
    public String title; // 뉴스타이틀
    public boolean isLike; // 좋아요여부
    public boolean isPickBold; // 픽강조여부
    public String url; // 뉴스URL
    public String writing; // 작성일
    public String imageAlt; // 이미지 Alt
    public String imageUrl; // 이미지 Url
    public String newsDate; // 뉴스일자
    public String regDate; // 뉴스 수집일자
    public String search; // 뉴스검색어
    public String summary; // 설명
    public int viewCnt; // 뉴스조회
    public String pickName; // 픽타이틀
    public String pickTheme; // 픽테마
    public String pickType; // 픽종류
    public String stocks; // 종목명
    public int boldLevel; // 강조레벨
    public String stockMemo; // 종목메모
    public int myNewsSeq; // 내픽뉴스시퀀스
    private String newsType; // 뉴스타입

    /**
     * A blank newsType is shown as "뉴스". The field is private, so reads go through this getter.
     */
    public String getNewsType() {
        return StringUtils.isBlank(newsType)?"뉴스":newsType;
    }

}
