package com.brinorel.stockpick.item;

/**
 * 신문아이템
 */
public class NewsPaperItem {

    /**
     * Newspaper entry: title, url, imageName and the view count viewCnt.
     */
    public int seq;
    public String title; // 신문타이틀
    public String url; // 신문URL
    public String imageName; // 이미지명
    public int viewCnt; // 신문보기

}
