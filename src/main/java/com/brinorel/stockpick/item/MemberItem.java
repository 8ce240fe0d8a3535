/*
 * Holds one member's account and pick settings as public fields, with a few read helpers: name and
 * point getters, a point string built by StringLib, an upgrade check against the version code
 * EtcLib reports, and a toString for logging.
 */
package com.brinorel.stockpick.item;

import android.content.Context;

import com.brinorel.stockpick.lib.EtcLib;
import com.brinorel.stockpick.lib.StringLib;

/**
 * 회원아이템
 */
public class MemberItem {

    public int seq;
    public String deviceId; // 디바이스ID
    public String deviceId2; // 디바이스ID2
    public boolean isAdmin;

    public String pickName; // 픽작성자명
    public int pickPoint; // 포인트
    public boolean pickIsUse; // 사용여부
    public boolean pickIsNoBuy; // 구매차단여부
    public boolean pickIsFreeApply; // 무료픽신청여부
    public String pickMaxProPackageDate; // 최대프로패키지
    public String pickStateMessage; // 상태메세지
    public String pickKeywordExcept; // 제외키워드
    public String pickDartKeyword; // 공시키워드
    public String myStocks; // 회원종목
    public boolean isMemberPick; // 회원픽여부
    public int memberPickCnt; // 회원픽카운트
    /**
     * Version code compared by isUpgrade; 0 turns the check off.
     */
    public int pickVersionCode;

    public String fcmToken; // 파이어베이스토큰
    public String regDate;

    public String getName() {
        return pickName;
    }

    public int getPoint() {
        return pickPoint;
    }

    public String getPointStr() {
        // Passes pickPoint through StringLib's getCommaString, so any change to how points are
        // shown happens there.
        return StringLib.getInstance().getCommaString(pickPoint);
    }

    /**
     * Returns true only when pickVersionCode is non-zero and the version code EtcLib reports for
     * the context is below it; for example, reported 41 with pickVersionCode 42 gives true, while
     * reported 42 or 43 gives false.
     */
    public boolean isUpgrade(Context context) {
        if(pickVersionCode == 0) {
            return false;
        } else {
            return (EtcLib.getInstance().getVersionCode(context) < pickVersionCode);
        }
    }

    @Override
    public String toString() {
        // Lists every field except isMemberPick and memberPickCnt, and labels pickKeywordExcept as
        // keywordExcept, so log searches must use that label.
        return "MemberItem{" +
                "seq=" + seq +
                ", deviceId='" + deviceId + '\'' +
                ", deviceId2='" + deviceId2 + '\'' +
                ", isAdmin=" + isAdmin +
                ", pickName='" + pickName + '\'' +
                ", pickPoint=" + pickPoint +
                ", pickIsUse=" + pickIsUse +
                ", pickIsNoBuy=" + pickIsNoBuy +
                ", pickIsFreeApply=" + pickIsFreeApply +
                ", pickMaxProPackageDate='" + pickMaxProPackageDate + '\'' +
                ", pickStateMessage='" + pickStateMessage + '\'' +
                ", keywordExcept='" + pickKeywordExcept + '\'' +
                ", pickDartKeyword='" + pickDartKeyword + '\'' +
                ", myStocks='" + myStocks + '\'' +
                ", pickVersionCode=" + pickVersionCode +
                ", fcmToken='" + fcmToken + '\'' +
                ", regDate='" + regDate + '\'' +
                '}';
    }

}
