/*
 * Plain public-field holder pairing a keyword with a sequence and device id.
 */
package com.brinorel.stockpick.item;

/**
 * 키워드아이템
 */
public class KeywordItem {

    public int seq; // sequence
    public String deviceId;
    public String keyword;

}
