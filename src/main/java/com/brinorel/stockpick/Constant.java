package com.brinorel.stockpick;

/**
 * App-wide constants.
 */
public class Constant {

    /**
     * Names of the notification sounds, in the order SoundLib maps them to the device's
     * notification, alarm and ringtone sounds.
     */
    public static final String[] RINGTONE_SOUND_NAMES = {"기본 알림음", "알람음", "벨소리"};

    private Constant() {
    }
}
