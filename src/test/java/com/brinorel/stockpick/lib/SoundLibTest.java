/*
 * Checks SoundLib's quiet hours. quietAt writes a start and an end time, relative to the current
 * minute, into PrefLib and asks isAlarmNotTime. The answer stays false until the setting is
 * enabled; after that it is true inside the range from time 1 to time 2, also when that range runs
 * past midnight.
 */
package com.brinorel.stockpick.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundLibTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final PrefLib prefLib = new PrefLib(context);

    /** Quiet hours from now+from to now+to minutes (wrapping over the day). */
    private boolean quietAt(int from, int to) {
        Calendar c = Calendar.getInstance();
        int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        // Wraps into 0..1439 even for negative sums. At 00:03 with from -5, (3-5)%1440 is -2, plus
        // 1440 is 1438, and 1438%1440 is 1438, which is 23:58.
        int t1 = ((now + from) % 1440 + 1440) % 1440;
        int t2 = ((now + to) % 1440 + 1440) % 1440;
        prefLib.setAlarmNotTimeHour1(t1 / 60);
        prefLib.setAlarmNotTimeMinutes1(t1 % 60);
        prefLib.setAlarmNotTimeHour2(t2 / 60);
        prefLib.setAlarmNotTimeMinutes2(t2 % 60);
        return SoundLib.getInstance().isAlarmNotTime(context);
    }

    @Test
    public void quietHoursOffByDefault() {
        // Nothing enables quiet hours here, so even a range around now is not quiet.
        assertFalse(quietAt(-5, 5));
    }

    @Test
    public void quietHoursFromTime1ToTime2AcrossMidnightToo() {
        prefLib.setAlarmNotTimeEnabled(true);
        assertTrue(quietAt(-5, 5));
        assertFalse(quietAt(5, 10));
        // Time 1 after time 2: the hours run over midnight.
        assertTrue(quietAt(10, 5));
        assertFalse(quietAt(5, -5));
    }
}
