/*
 * Holds one note about a stock with its link, writer, view count and dates, plus a toString for
 * logging.
 */
package com.brinorel.stockpick.item;

/**
 * 인터넷급등주 아이템
 */
public class PaxnetStockItem {

    public int seq;
    public long urlSeq; // URL 시퀀스
    public String stock; // 종목명
    public String title; // 노트제목
    public String url; // 노트URL
    public String content; // 노트내용(단축)
    public String writer; // 등록자
    public boolean isApp; // 앱에서 작성여부
    public String deviceId; // 앱에서 작성시 디바이스ID(삭제기능)
    public int viewCnt; // 조회
    public String regDate; // 등록일
    public String writingDate; // 작성일
    public String displayRegDate; // 표시일(앱에서 작성시 사용)

    @Override
    public String toString() {
        // Leaves out isApp, deviceId and viewCnt, so logs do not show who posted from the app or
        // view counts.
        return "PaxnetStockItem{" +
                "seq=" + seq +
                ", urlSeq=" + urlSeq +
                ", stock='" + stock + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", content='" + content + '\'' +
                ", writer='" + writer + '\'' +
                ", writingDate='" + writingDate + '\'' +
                ", regDate='" + regDate + '\'' +
                ", displayRegDate='" + displayRegDate + '\'' +
                '}';
    }
}
