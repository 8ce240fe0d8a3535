/*
 * Tests the comment box on a board post against the stub server. setUp reaches a post the way a
 * user would: the settings screen's fab opens the board list, and tapping row 0 opens the post
 * view. It uses a member whose device id matches MainActivity.DEVICE_ID. comment() types the text,
 * taps save and waits, then returns the comment list's row count. Each test therefore reads its
 * outcome as a count: 1 before a comment is stored and 2 after.
 */
package com.brinorel.stockpick;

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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    StubServer server;
    BoardViewActivity view;

    @Before
    public void setUp() {
        server = TestServer.start("board-events-votes.json");
        // The static device id and member are set before any screen is built.
        MainActivity.DEVICE_ID = "test-device";
        MemberItem member = new MemberItem();
        member.seq = 1;
        member.deviceId = "test-device";
        member.pickMaxProPackageDate = "2099-12-31";
        MainActivity.setMemberItem(member);

        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BoardListActivity list = Robolectric.buildActivity(BoardListActivity.class, intent).setup().get();
        // Waits until the list holds the posts from the JSON, so that row 0 exists to tap.
        TestServer.settle();
        ((ListView) list.findViewById(R.id.list)).performItemClick(null, 0, 0);
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        view = Robolectric.buildActivity(BoardViewActivity.class, intent).setup().get();
        TestServer.settle();
    }

    /**
     * Returns the adapter's count after the save, so a comment the screen refused or withdrew
     * shows up as an unchanged count.
     */
    private int comment(String text) {
        ((EditText) view.findViewById(R.id.commentEdit)).setText(text);
        view.findViewById(R.id.save).performClick();
        TestServer.settle();
        return ((RecyclerView) view.findViewById(R.id.list)).getAdapter().getItemCount();
    }

    @Test
    public void aPostShowsItsCommentsAndTakesANewOne() {
        assertEquals("질문", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals(2, comment("저도 궁금합니다"));
        // The stub records each request path, so this proves the insert was sent.
        assertTrue(server.getCalls().contains("/board/comment/insert"));
    }

    @Test
    public void aCommentTheServerDidNotStoreIsTakenBack() {
        // With the server stopped the insert fails. The count stays 1, a toast explains, and the
        // text stays in the box to be sent again.
        server.stop();
        assertEquals(1, comment("저도 궁금합니다"));
        assertEquals("댓글을 저장하지 못했습니다. 나중에 다시 시도해주세요!", ShadowToast.getTextOfLatestToast());
        assertEquals("저도 궁금합니다", ((EditText) view.findViewById(R.id.commentEdit)).getText().toString());
    }

    @Test
    public void aShortCommentIsRefused() {
        // A one-character comment is refused before any request: the count stays 1 and no insert
        // path is recorded.
        assertEquals(1, comment("네"));
        assertEquals("댓글이 없거나 너무 짧습니다!", ShadowToast.getTextOfLatestToast());
        assertFalse(server.getCalls().contains("/board/comment/insert"));
    }
}
