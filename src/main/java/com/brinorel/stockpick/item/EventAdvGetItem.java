package com.brinorel.stockpick.item;

import org.parceler.apache.commons.lang.StringUtils;

/**
 * 광고 이벤트 참여자아이템
 */
public class EventAdvGetItem {

    public int seq; // sequence
    public String name; // participant
    public String displayDate; // date, for display

    /**
     * A blank name is shown as "아무개".
     */
    public String getName() {
        return StringUtils.isBlank(name)?"아무개":name;
    }

}
