package com.brinorel.stockpick.item;

/**
 * 작성자아이템
 */
public class NewsWriterItem {

    public String writer; // 작성자
    /**
     * True when this writer is selected for import.
     */
    public boolean isCheck; // 가져오기여부

}
