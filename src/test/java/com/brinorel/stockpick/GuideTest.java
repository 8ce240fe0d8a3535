/*
 * Tests the purchase paths reached from GuideActivity: the free trial, the pass purchase screen
 * and the point purchase screen with its history. The member-settings data makes the server refuse
 * the free trial and the pass purchase. The same MemberItem m is installed as the current member,
 * so the tests can read its fields directly to show that a refusal left points, pass date and
 * change flags as they were.
 */
package com.brinorel.stockpick;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.brinorel.stockpick.item.MemberItem;
import com.brinorel.stockpick.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    StubServer server;
    /**
     * Shared with MainActivity through setMemberItem, so whatever the screens write to the current
     * member shows up here.
     */
    MemberItem m = new MemberItem();
    GuideActivity g;

    @Before
    public void setUp() {
        server = TestServer.start("member-settings.json");
        MainActivity.DEVICE_ID = "test-device";
        m.seq = 1;
        m.pickPoint = 5000;
        MainActivity.setMemberItem(m);
        // Both flags start false so the purchase test can show that a refused purchase leaves them
        // untouched.
        MainActivity.IS_CHANGED_POINT = MainActivity.IS_CHANGED_MAX_PRO_PACKAGE_DATE = false;
        g = Robolectric.buildActivity(GuideActivity.class).setup().get();
    }

    /**
     * Clicks a button on the guide, checks that the started intent targets the expected screen,
     * builds that screen from it and settles its start-up requests.
     */
    private <T extends Activity> T open(int button, Class<T> c) {
        g.findViewById(button).performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(c, i).setup().get();
        TestServer.settle();
        return a;
    }

    @Test
    public void freeTrialIsRefused() {
        g.findViewById(R.id.free).performClick();
        TestServer.settle();
        assertTrue(server.getCalls().contains("/member/package/free/update"));
        assertEquals("잠시 뒤에 다시 시도해주세요!", ShadowToast.getTextOfLatestToast());
        // The refused trial leaves the pass date null and keeps the guide open.
        assertNull(m.pickMaxProPackageDate);
        assertFalse(g.isFinishing());
    }

    @Test
    public void passPurchaseIsRefusedAndNeedsEnoughPoints() {
        MaxProPackageDateUpActivity p = open(R.id.buy, MaxProPackageDateUpActivity.class);
        // 5000 points are shown with a thousands separator: "5,000".
        assertEquals("보유 5,000 스탁", ((TextView) p.findViewById(R.id.point)).getText().toString());
        p.findViewById(R.id.buy).performClick();
        TestServer.settle();
        assertEquals("이용권을 구매하지 못했습니다. 나중에 다시 시도해주세요!", ShadowToast.getTextOfLatestToast());
        assertEquals(5000, m.pickPoint);
        assertNull(m.pickMaxProPackageDate);
        assertFalse(MainActivity.IS_CHANGED_POINT || MainActivity.IS_CHANGED_MAX_PRO_PACKAGE_DATE);

        // With 2999 points the screen refuses before any request is made, which the unchanged call
        // count proves.
        m.pickPoint = 2999;
        int calls = server.getCalls().size();
        p.findViewById(R.id.buy).performClick();
        TestServer.settle();
        assertEquals("스탁이 부족합니다. 스탁을 충전해주세요!", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.getCalls().size());
    }

    @Test
    public void billingBuysNothingAndTheHistoryListsPoints() {
        BuyPointActivity b = open(R.id.point, BuyPointActivity.class);
        // Idling the main looper runs the billing setup callbacks; the purchase click then
        // completes nothing, so points stay at 5000 and no point insert is sent.
        shadowOf(Looper.getMainLooper()).idle();
        b.findViewById(R.id.point1000).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, m.pickPoint);
        assertFalse(server.getCalls().contains("/member/point/insert"));

        b.findViewById(R.id.toolbarPoint).performClick();
        MemberPointListActivity list = Robolectric.buildActivity(MemberPointListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TestServer.settle();
        // Row 0 joins the entry's kind, amount and date with line breaks, as served by the stub.
        assertEquals("무료 포인트\n500 스탁\n2025-06-02", ((ListView) list.findViewById(R.id.list)).getItemAtPosition(0));
    }
}
