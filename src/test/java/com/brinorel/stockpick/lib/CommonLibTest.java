/*
 * Checks two CommonLib rules. The first is how much a plain title overlaps a list of titles, as a
 * whole-number rate. The second is whether the user counts as a pro package member, decided first
 * by the date kept in PrefLib and then by the loaded member's date. MainActivity's member is
 * static and shared, so clearMember empties it before every test.
 */
package com.brinorel.stockpick.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.brinorel.stockpick.MainActivity;
import com.brinorel.stockpick.item.MemberItem;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonLibTest {

    private final CommonLib commonLib = CommonLib.getInstance();
    private final DateLib dateLib = DateLib.getInstance();

    @Before
    public void clearMember() {
        // Without this, a member set by an earlier test would decide isProPackageMember instead of
        // the stored date.
        MainActivity.setMemberItem(null);
    }

    @Test
    public void titleDuplicateRate() {
        String title = "[속보] 삼성전자, 3분기 영업이익 10조 돌파";
        String plain = StringLib.getInstance().getVeryPlainText(title);
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("날씨 맑음", title));

        // One identical title is enough for 100, even with an unrelated title ahead of it in the
        // list.
        assertEquals(100, commonLib.getTitleDuplicateRate(titles, plain));
        assertEquals(0, commonLib.getTitleDuplicateRate(new ArrayList<>(Arrays.asList("오늘 날씨 맑음")), plain));
        int similar = commonLib.getTitleDuplicateRate(new ArrayList<>(Arrays.asList("삼성전자 3분기 영업이익 9조")), plain);
        assertTrue(similar > 50 && similar < 100);
        // An empty list gives 0, not an error.
        assertEquals(0, commonLib.getTitleDuplicateRate(new ArrayList<String>(), plain));
    }

    @Test
    public void proPackageDateOfMemberElsePref() {
        Context context = RuntimeEnvironment.getApplication();
        PrefLib prefLib = new PrefLib(context);
        String today = dateLib.getYearMonthDay();
        String yesterday = dateLib.getYearMonthDayPre(today, 1);

        prefLib.setMaxProPackageDate("");
        assertFalse(commonLib.isProPackageMember(context));

        // No member loaded: the stored date decides.
        prefLib.setMaxProPackageDate(today);
        assertTrue(commonLib.isProPackageMember(context));
        assertTrue(commonLib.isPackageMember(context));
        prefLib.setMaxProPackageDate(yesterday);
        // Yesterday fails while today passed, so a date still counts on its own day.
        assertFalse(commonLib.isProPackageMember(context));

        // A loaded member's date wins over the stored one.
        MemberItem member = new MemberItem();
        member.pickMaxProPackageDate = today;
        MainActivity.setMemberItem(member);
        assertTrue(commonLib.isProPackageMember(context));
        member.pickMaxProPackageDate = yesterday;
        prefLib.setMaxProPackageDate(today);
        // The member's past date wins even though the stored date is today.
        assertFalse(commonLib.isProPackageMember(context));
    }
}
