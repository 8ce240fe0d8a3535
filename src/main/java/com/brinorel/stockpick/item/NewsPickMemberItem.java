/*
 * Holds one news entry tied to another member's pick, adding the user name, and offers the same
 * news-type default, time extraction and keyword checks as NewsPickItem, plus a link name chosen
 * by pick type.
 */
package com.brinorel.stockpick.item;

import org.parceler.apache.commons.lang.StringUtils;

/**
 * 뉴스아이템(회원픽)
 */
public class NewsPickMemberItem {

    public static int BOLD_LEVEL_0 = 0; // 일반
    public static int BOLD_LEVEL_1 = 1; // 별한개
    public static int BOLD_LEVEL_2 = 2; // 별두개
    public static int BOLD_LEVEL_3 = 3; // 별세개

    public int newsSeq; // 시퀀스
    public String title; // 뉴스타이틀
    public boolean isPickBold; // 픽강조여부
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
    public String pickType; // 픽종류
    public String stockName; // 종목명
    public String stockCode; // 종목코드
    public int duplicateRate; /// 중복률
    public String regDate; // 수집일
    public String ymd; // 날짜
    public String summary; // 설명
    private String newsType; // 뉴스타입
    public String userName; // 사용자명

    public String getLinkName() {
        // Only an exact 종목 pick type gives stockName; every other value gives pickTheme. pickType
        // must not be null.
        if(pickType.equals("종목")) {
            return stockName;
        } else {
            return pickTheme;
        }
    }

    public String getNewsType() {
        return StringUtils.isBlank(newsType)?"뉴스":newsType;
    }

    public String getNewsHms() {
        // Returns the text from the first space on, keeping that space; newsDate must be non-null
        // and contain a space.
        return newsDate.substring(newsDate.indexOf(" "));
    }

    public String getRegHms() {
        return regDate.substring(regDate.indexOf(" "));
    }

    /**
     * Returns false when keywords is blank. Otherwise returns true as soon as one non-blank
     * comma-separated entry, untrimmed, occurs in title.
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
     * Passes every title when keywords is blank; otherwise the title must contain at least one
     * non-blank comma-separated entry, so "a,,b" accepts titles containing a or b.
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
