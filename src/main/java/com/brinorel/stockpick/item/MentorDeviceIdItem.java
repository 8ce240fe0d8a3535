package com.brinorel.stockpick.item;

/**
 * 멘토 디바이스ID 아이템
 */
public class MentorDeviceIdItem {

    /**
     * Holds only the mentor device ID. There are no other fields.
     */
    public String mentorDeviceId; // 멘토 디바이스ID

}
