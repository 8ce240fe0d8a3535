package com.brinorel.stockpick.item;

/**
 * 임상시험 아이템
 */
public class DrugClinicItem {

    public int seq; // sequence
    public String name; // drug name
    public String title; // trial title
    public String stage;
    public String approvalDt; // approval date
    public String state;
    public String requester; // sponsor
    public String url; // detail URL

}
