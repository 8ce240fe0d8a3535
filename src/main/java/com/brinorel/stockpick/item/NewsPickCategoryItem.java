/*
 * Carries a pick name, its count and its emphasis level, and turns the level into a star string.
 */
package com.brinorel.stockpick.item;

/**
 * 내픽 뉴스 카테고리아이템
 */
public class NewsPickCategoryItem {

    public int cnt; // 카운트
    public int boldLevel; // 강조레벨
    public String pickName; // 픽명

    /**
     * Level 3 or higher gives three stars, 2 gives two, 1 gives one, and 0 or a negative value
     * gives an empty string; the thresholds are read from NewsPickItem.
     */
    public String getBoldStar() {
        String res = "";

        if(boldLevel>=NewsPickItem.BOLD_LEVEL_3) {
            res = "★★★";
        } else if(boldLevel==NewsPickItem.BOLD_LEVEL_2) {
            res = "★★";
        } else if(boldLevel==NewsPickItem.BOLD_LEVEL_1) {
            res = "★";
        }

        return res;
    }
}
