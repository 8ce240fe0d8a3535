package com.brinorel.stockpick.item;

import org.parceler.apache.commons.lang.StringUtils;

/**
 * 뉴스아이템(최신뉴스,즐겨찾기)
 */
public class NewsItem {
    public int seq;
    /**
     * Private, so reads go through getWriting().
     */
    private String writing; // 뉴스작성일
    public String title; // 뉴스제목
    public boolean isLike; // 좋아요여부
    public String url; // 상세페이지URL
    public String newsDate; // 뉴스일자
    public String imageAlt; // 이미지 알트
    public String imageUrl; // 이미지주소
    public String search; // 뉴스검색어
    public String summary; // 뉴스내용
    public int viewCnt; // 뉴스보기횟수
    public String regDate; // 뉴스수집일

    /**
     * Returns "" for null or whitespace-only writing, so callers can show it without a null check.
     */
    public String getWriting() {
        if(StringUtils.isBlank(writing)) return "";
        return writing;
    }

}
