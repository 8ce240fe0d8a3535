package com.brinorel.stockpick.lib;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.brinorel.stockpick.Constant;

import java.util.Calendar;

/**
 * Notification sound and vibration as chosen in Settings, and the quiet hours. The sounds are the
 * device's own (RingtoneManager), in the order of Constant.RINGTONE_SOUND_NAMES.
 */
public class SoundLib {

    private final String TAG = this.getClass().getSimpleName();

    private static final int[] RINGTONE_TYPES = {
            RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_RINGTONE};

    /** A sound is cut after this long, since alarm and ring sounds may be long. */
    private static final long MAX_SOUND_MILLIS = 3000L;

    private static final long VIBRATE_MILLIS = 500L;

    private static final SoundLib ourInstance = new SoundLib();

    public static SoundLib getInstance() {
        return ourInstance;
    }

    private Ringtone playing;

    private SoundLib() {
    }

    /**
     * Plays the chosen sound and vibrates at the chosen amplitude.
     */
    public void playNotiSound(Context context, String newsType) {
        PrefLib prefLib = new PrefLib(context);
        playNotiSoundIndex(context, prefLib.getRingtoneSoundIndex());
        playVibrate(context, prefLib.getVibrateAmplitude());
    }

    /**
     * Plays the sound at this index of Constant.RINGTONE_SOUND_NAMES (the first for an index out
     * of range), stopping one still playing.
     */
    public synchronized void playNotiSoundIndex(Context context, int index) {
        if (index < 0 || index >= RINGTONE_TYPES.length || index >= Constant.RINGTONE_SOUND_NAMES.length) {
            index = 0;
        }
        stop();

        try {
            Uri uri = RingtoneManager.getDefaultUri(RINGTONE_TYPES[index]);
            if (uri == null) return;
            final Ringtone ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
            if (ringtone == null) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ringtone.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build());
            }
            ringtone.play();
            playing = ringtone;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ringtone.stop();
                }
            }, MAX_SOUND_MILLIS);
        } catch (Exception e) {
            MyLog.d(TAG, "playNotiSoundIndex " + e);
        }
    }

    private void stop() {
        if (playing != null) {
            try {
                playing.stop();
            } catch (Exception e) {
                MyLog.d(TAG, "stop " + e);
            }
            playing = null;
        }
    }

    /**
     * Vibrates once at this amplitude (1 to 255; 0 or less does not vibrate).
     */
    @SuppressWarnings("deprecation")
    public void playVibrate(Context context, int amplitude) {
        if (amplitude <= 0) return;
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) return;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int a = vibrator.hasAmplitudeControl() ? Math.min(255, amplitude) : VibrationEffect.DEFAULT_AMPLITUDE;
                vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MILLIS, a));
            } else {
                vibrator.vibrate(VIBRATE_MILLIS);
            }
        } catch (Exception e) {
            MyLog.d(TAG, "playVibrate " + e);
        }
    }

    /**
     * True when quiet hours are on and now lies from time 1 up to time 2. When time 1 is later
     * than time 2 the hours run across midnight (22:00 to 07:00 holds 23:30 and 06:00).
     */
    public boolean isAlarmNotTime(Context context) {
        PrefLib prefLib = new PrefLib(context);
        if (!prefLib.getAlarmNotTimeEnabled()) return false;

        int from = prefLib.getAlarmNotTimeHour1() * 60 + prefLib.getAlarmNotTimeMinutes1();
        int to = prefLib.getAlarmNotTimeHour2() * 60 + prefLib.getAlarmNotTimeMinutes2();
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);

        if (from <= to) {
            return current >= from && current < to;
        }
        return current >= from || current < to;
    }
}
