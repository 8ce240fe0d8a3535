/*
 * Robolectric tests for the event screens: the ad event list and view, the daily quiz, and the
 * friend invite code. Each test starts the stub server with the events-and-votes data and resets
 * static state on MainActivity and EventQuizViewActivity. Screens are reached by clicking in one
 * activity, taking the intent that click started, and building the target activity from it.
 * TestServer.settle() runs after each step that sends a request, so server replies reach the views
 * before the assertions read them.
 */
package com.brinorel.stockpick;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.item.MemberItem;
import com.brinorel.stockpick.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventTest {
    StubServer server;

    @Before
    public void setUp() {
        // The static fields set below outlive a single test, so each one is reassigned here to
        // keep one test's changes from leaking into the next.
        server = TestServer.start("board-events-votes.json");
        MainActivity.DEVICE_ID = "test-device";
        // Both sequence values start at 0 so the ad test can show that joining sets EVENT_ADV_SEQ
        // to the joined event's value, 1.
        MainActivity.EVENT_ADV_SEQ = MainActivity.EVENT_QUIZ_SEQ = 0;
        // Three tries per day: after one wrong answer the guide reads 3 - 1 = 2 tries left, and
        // the fourth answer is refused.
        EventQuizViewActivity.ANSWER_CNT = 3;
        MemberItem member = new MemberItem();
        member.seq = 1;
        member.pickMaxProPackageDate = "2099-12-31";
        MainActivity.setMemberItem(member);
    }

    /**
     * Pops the next started intent from the shadow application, so each call sees a different
     * intent; it returns null once none is left.
     */
    private Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Fails at once if the click started some other screen. Building from the captured intent
     * passes its extras to the screen, and settling afterwards answers the requests that setup
     * sends.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> screen) {
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        TestServer.settle();
        return controller;
    }

    private ActivityController<EventListActivity> eventList() {
        // A SettingActivity is built only to fire the event toolbar click, which queues the intent
        // that open() then consumes.
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.toolbarEvent).performClick();
        return open(EventListActivity.class);
    }

    /**
     * Clicks row 0 of the quiz list with no view and id 0, then opens the quiz screen that the
     * click started.
     */
    private EventQuizViewActivity quiz(ActivityController<EventListActivity> list) {
        ((ListView) list.get().findViewById(R.id.quizList)).performItemClick(null, 0, 0);
        return open(EventQuizViewActivity.class).get();
    }

    /**
     * Typing and submitting are separate steps, so a blank answer still goes through the submit
     * handler, and settling lets any server reply land.
     */
    private void answer(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.answer)).setText(text);
        screen.findViewById(R.id.submit).performClick();
        TestServer.settle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int rows(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.list)).getAdapter().getItemCount();
    }

    @Test
    public void joiningAnAdEventIsRecordedAndMarkedInTheList() {
        ActivityController<EventListActivity> list = eventList();
        RecyclerView advList = list.get().findViewById(R.id.advList);
        // findViewHolderForAdapterPosition returns a holder only after layout, which setup() in
        // eventList has already done.
        advList.findViewHolderForAdapterPosition(0).itemView.performClick();
        EventAdvViewActivity view = open(EventAdvViewActivity.class).get();
        assertEquals("광고 방문", text(view, R.id.title));
        assertEquals(0, rows(view));

        // Joining first launches a view intent for the ad's URL and then records the join on the
        // server, so the intent is checked before settling.
        view.findViewById(R.id.join).performClick();
        assertEquals("https://example.com/ad", started().getDataString());
        TestServer.settle();
        assertTrue(server.getCalls().contains("/event/adv/get/insert"));
        assertEquals(1, rows(view));
        assertEquals(1, MainActivity.EVENT_ADV_SEQ);

        // Pausing and resuming the list makes it reload, which is how item 0 comes to show isGet.
        list.pause().resume();
        assertTrue(list.get().advListAdapter.getItem(0).isGet);
    }

    @Test
    public void aRightQuizAnswerIsSentAndTheQuizThenOpensAnswered() {
        ActivityController<EventListActivity> list = eventList();
        EventQuizViewActivity view = quiz(list);
        assertEquals("장 시작 시각은?", text(view, R.id.question));
        answer(view, "0900");
        assertTrue(server.getCalls().contains("/event/quiz/answer/insert"));
        assertEquals(1, rows(view));

        // After the right answer, reopening the same quiz must show it as already answered, with
        // submit disabled.
        list.pause().resume();
        assertFalse(quiz(list).findViewById(R.id.submit).isEnabled());
    }

    @Test
    public void anEmptyQuizAnswerIsRefusedAndThreeWrongOnesUseTheTries() {
        EventQuizViewActivity view = quiz(eventList());
        // A single space counts as empty, so it gets the toast rather than being sent.
        answer(view, " ");
        assertEquals("정답을 입력해주세요!", ShadowToast.getTextOfLatestToast());
        answer(view, "1000");
        assertEquals("오늘은 기회가 2 회 남았습니다.", text(view, R.id.guide));
        // The second and third wrong answers use up the last two tries; then even the right answer
        // "0900" is met with the come-back-tomorrow toast.
        answer(view, "1000");
        answer(view, "1000");
        answer(view, "0900");
        assertEquals("내일 다시 시도해주세요!", ShadowToast.getTextOfLatestToast());
        // No answer in this test reached the insert endpoint: the wrong ones did not, and the
        // right one came after the tries ran out.
        assertFalse(server.getCalls().contains("/event/quiz/answer/insert"));
    }

    @Test
    public void aFriendsInviteCodeIsSentAndAnEmptyOneRefused() {
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.inviteApp).performClick();
        EventInviteCodeActivity view = open(EventInviteCodeActivity.class).get();
        // The shown code is the member's seq, set to 1 in setUp.
        assertEquals("나의 초대 코드: 1", text(view, R.id.myCode));
        view.findViewById(R.id.save).performClick();
        assertEquals("친구의 초대 코드를 입력해주세요!", ShadowToast.getTextOfLatestToast());
        ((EditText) view.findViewById(R.id.codeEdit)).setText("2");
        // Saving with an empty box is refused by a toast first; the code "2" is then sent and
        // confirmed after the server replies.
        view.findViewById(R.id.save).performClick();
        TestServer.settle();
        assertEquals("초대 코드가 등록되었습니다.", ShadowToast.getTextOfLatestToast());
    }
}
