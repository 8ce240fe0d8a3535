package com.brinorel.stockpick.item;

/**
 * 퀴즈 정답자아이템
 */
public class EventQuizAnswerItem {

    public int seq; // sequence
    public String name; // answerer
    public String answer;
    public String displayDate; // date, for display

}
