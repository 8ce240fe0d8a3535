/*
 * Holds one news entry matched to a member's pick, with defaults for a blank pick type or news
 * type, time-part extraction from date strings, and title checks against comma-separated keyword
 * lists.
 */
package com.brinorel.stockpick.item;

import org.parceler.apache.commons.lang.StringUtils;

/**
 * 뉴스아이템(내픽)
 */
public class NewsPickItem {

    /**
     * NewsPickCategoryItem reads these levels by value when it draws stars.
     */
    public static int BOLD_LEVEL_0 = 0; // 일반
    public static int BOLD_LEVEL_1 = 1; // 별한개
    public static int BOLD_LEVEL_2 = 2; // 별두개
    public static int BOLD_LEVEL_3 = 3; // 별세개

    public int newsSeq; // 시퀀스
    public String title; // 뉴스타이틀
    public boolean isLike; // 좋아요여부
    public int boldLevel; // 강조레벨
    public String url; // 뉴스URL
    public String writing; // 작성일
    public String imageAlt; // 이미지 Alt
    public String imageUrl; // 이미지 Url
    public String newsDate; // 뉴스일자
    public String search; // 뉴스검색어
    public int seq; // 시퀀스
    public String pickName; // 픽타이틀
    public String pickTheme; // 픽테마
    private String pickType; // 픽종류
    public String stockName; // 종목명
    public String stockCode; // 종목코드
    public int duplicateRate; /// 중복률
    public String regDate; // 수집일
    public String ymd; // 날짜
    public String summary; // 설명
    private String newsType; // 뉴스타입

    public String getPickType() {
        // A null, empty or whitespace-only pickType reads as 이슈.
        return StringUtils.isBlank(pickType)?"이슈":pickType;
    }

    public String getNewsType() {
        return StringUtils.isBlank(newsType)?"뉴스":newsType;
    }

    public String getNewsHms() {
        // Returns everything from the first space on, leading space included; for example, "D
        // 09:15" gives " 09:15". newsDate must be non-null and contain a space.
        return newsDate.substring(newsDate.indexOf(" "));
    }

    public String getRegHms() {
        return regDate.substring(regDate.indexOf(" "));
    }

    public String getWriting() {
        if(StringUtils.isBlank(writing)) return "";
        return writing;
    }

    /**
     * Returns false for blank keywords, so with no exclusion list nothing is excluded. Entries are
     * split on commas but not trimmed: "abc, xyz" matches a title containing " xyz" with the
     * space, and blank entries are skipped. title must not be null.
     */
    public boolean isExcept(String keywords) {
        if(StringUtils.isBlank(keywords)) return false;

        String[] arKw = keywords.split(",");
        for(String kw : arKw) {
            if(StringUtils.isNotBlank(kw) && title.contains(kw)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same matching as isExcept except that blank keywords return true, so with no filter every
     * title passes; "abc,,xyz" passes a title containing abc or xyz.
     */
    public boolean isFilter(String keywords) {
        if(StringUtils.isBlank(keywords)) return true;

        String[] arKw = keywords.split(",");
        for(String kw : arKw) {
            if(StringUtils.isNotBlank(kw) && title.contains(kw)) {
                return true;
            }
        }
        return false;
    }

}
