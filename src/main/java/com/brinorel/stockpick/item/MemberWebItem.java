package com.brinorel.stockpick.item;

/**
 * 회원정보
 */
public class MemberWebItem {

    /**
     * Member login record with id, pw, name, maxUseDate and phone. All are strings except seq.
     */
    public int seq;
    public String id; // 아이디
    public String pw; // 패스워드
    public String name; // 이름
    public String maxUseDate; // 만료일
    public String phone;

}
