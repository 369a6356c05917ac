/*
 * Checks the reservation and member screens against the backend, signing in before each test. It
 * covers the main screen's reservation list and finishing a reservation, the members tab with its
 * search, and a member's details along with the balance log, reservations, notes and store card
 * reached from them. Member screens are opened directly with forMember's extras, and list steps
 * pass JobTestBase's helpers the row count each step should reach. One test points the app at a
 * closed port for a while to check the failure message, then points it back.
 */
package com.alveno.beautician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alveno.beautician.fragment.MembershipManagementFragment;
import com.alveno.beautician.utils.UtilsOKHttp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

/** Reservation records, members, member details and everything under them. */
public class MemberJobsTest extends JobTestBase {

    @Before
    public void signInFirst() throws Exception {
        signIn();
    }

    /**
     * Every member screen here reads stores_id and member_id from its Intent. The store is always
     * 1.
     */
    private static Intent forMember(Class<?> screen, int member) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("stores_id", 1).putExtra("member_id", member);
    }

    /**
     * R.id.lv is the list id shared by several screens, so this returns the first such list under
     * the activity.
     */
    private static ListView list(Activity screen) {
        return (ListView) screen.findViewById(R.id.lv);
    }

    @Test
    public void reservationTabListsSearchesAndPages() throws Exception {
        MainActivity main = open(MainActivity.class);
        // No tab is chosen, so the list found is the one the main screen shows first, which
        // carries the reservation fields checked below.
        final ListView list = list(main);
        waitForRows(list, 5);
        View first = row(list, 0);
        assertEquals("刘洋", text(first, R.id.reservation_name));
        assertEquals("13910000006", text(first, R.id.reservation_phone));
        assertEquals("杨美琳", text(first, R.id.reservation_names));
        // Only the length of the time is checked: yyyy-MM-dd HH:mm:ss is 10 characters of date, 1
        // space and 8 of time, 19 in all.
        assertEquals(19, text(first, R.id.reservation_times).length());
        // 完成 is the button of a reservation still to finish. 已完成 marks one that is done, as row 8
        // shows after paging to 9 rows.
        assertEquals("完成", text(first, R.id.reservation_btn));
        loadMore(list, 9);
        assertEquals("已完成", text(row(list, 8), R.id.reservation_btn));
        refresh(list, 5);
        int closed;
        // A ServerSocket on port 0 takes a free port, and try-with-resources closes it again.
        // Nothing listens there, so requests sent to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // The server property replaces the scheme, host and port of request URLs, so the next page
        // load goes to the closed port and must end in the 网络请求失败 toast.
        System.setProperty(UtilsOKHttp.SERVER_PROPERTY, "http://127.0.0.1:" + closed);
        try {
            loadMore(list, 5);
            waitUntil(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Done in finally so that a failed wait still points the app back at the test server.
            // System properties are shared by the whole JVM.
            System.setProperty(UtilsOKHttp.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        }
        // Runs the main-looper work scheduled within the next second before paging again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The failed load was expected to leave the list at 5 rows. With the server back, this
        // load must reach 9.
        loadMore(list, 9);
        ((EditText) main.findViewById(R.id.membership_et)).setText("张丽");
        main.findViewById(R.id.iv).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("张丽", text(row(list, 2), R.id.reservation_name));
    }

    @Test
    public void finishingAReservationMarksItDone() throws Exception {
        MainActivity main = open(MainActivity.class);
        ListView list = list(main);
        waitForRows(list, 5);
        assertEquals("完成", text(row(list, 1), R.id.reservation_btn));
        // Finishing row 1 restarts the main screen, shown by main finishing, and shows a toast.
        // The new instance lists that row as done.
        row(list, 1).findViewById(R.id.reservation_btn).performClick();
        Activity again = follow(main);
        assertTrue(main.isFinishing());
        assertEquals("预约已完成", ShadowToast.getTextOfLatestToast());
        ListView updated = list(again);
        waitForRows(updated, 5);
        assertEquals("已完成", text(row(updated, 1), R.id.reservation_btn));
    }

    @Test
    public void membersTabListsSearchesPagesAndOpensAMember() throws Exception {
        MainActivity main = open(MainActivity.class);
        // The search field, search button and list are looked up under the members page rather
        // than the activity, because the reservation screen uses the same ids.
        View page = tab(main, R.id.stores, MembershipManagementFragment.class);
        final ListView list = (ListView) page.findViewById(R.id.lv);
        waitForRows(list, 5);
        loadMore(list, 8);
        ((EditText) page.findViewById(R.id.membership_et)).setText("张丽");
        page.findViewById(R.id.iv).performClick();
        // A search by name leaves a single member, whose name, type 新用户 and phone are checked.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        View zhang = row(list, 0);
        assertEquals("张丽", text(zhang, R.id.textView));
        assertEquals("新用户", text(zhang, R.id.textView1));
        assertEquals("13910000001", text(zhang, R.id.phone));
        // Clicking the member starts the details screen with extras for store 1 and member 101.
        list.performItemClick(zhang, 0, 0);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(MembershipDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("stores_id", 0));
        assertEquals(101, details.getIntExtra("member_id", 0));
    }

    @Test
    public void memberDetailsShowTheFiguresAndOpenEachPage() throws Exception {
        // Waits on the name because the figures arrive after the screen opens. The other fields
        // are checked once the name shows.
        final MembershipDetailsActivity details = open(MembershipDetailsActivity.class, forMember(MembershipDetailsActivity.class, 101));
        waitUntil(() -> "张丽".equals(text(details, R.id.textView)));
        assertEquals("新用户", text(details, R.id.textView1));
        // Money shows with two decimals, the same 3280.00 balance the store card shows.
        assertEquals("3280.00", text(details, R.id.stores_balance));
        assertEquals("15", text(details, R.id.user_project_count));
        assertEquals("杨美琳", text(details, R.id.membershipdetails_name));
        assertEquals("面部护理疗程", text(details, R.id.project));
        assertEquals("5000.00", text(details, R.id.plan_money));
        // details_ll opens the member's personal page, and follow gives the screen it started.
        details.findViewById(R.id.details_ll).performClick();
        Activity personal = follow(details);
        assertEquals("丽丽", text(personal, R.id.nicheng));
        assertEquals("新用户", text(personal, R.id.type));
        assertEquals("1992-05-12", text(personal, R.id.time));
        assertEquals("zhangli@mail.example", text(personal, R.id.ems));
        // The four row ids come in the same order as the four screens in the call below: balance
        // log, reservations, notes, store card.
        int[] rows = {R.id.ship_money, R.id.ship_rl, R.id.ship_note, R.id.ship_project};
        for (Intent next : opensInTurn(details, details.getWindow().getDecorView(), rows, BalanceDetailActivity.class,
                MyReservationActivity.class, NoteInformationActivity.class, StoreMemberCardDetailsActivity.class)) {
            // Each of the four screens must be started with member id 101.
            assertEquals(101, next.getIntExtra("member_id", 0));
        }
    }

    @Test
    public void balanceLogPages() throws Exception {
        BalanceDetailActivity log = open(BalanceDetailActivity.class, forMember(BalanceDetailActivity.class, 101));
        ListView list = list(log);
        waitForRows(list, 10);
        // Amounts carry a sign, for example +100.00 or -50.00.
        assertTrue(text(row(list, 0), R.id.balance_money).matches("[+-][0-9.]+"));
        loadMore(list, 12);
        // After paging to 12 rows, the last row, index 11, is the 开卡充值 entry.
        assertEquals("开卡充值", text(row(list, 11), R.id.balance_name));
    }

    @Test
    public void memberReservationsOrNoData() throws Exception {
        MyReservationActivity mine = open(MyReservationActivity.class, forMember(MyReservationActivity.class, 101));
        ListView list = (ListView) mine.findViewById(R.id.my_listview);
        waitForRows(list, 3);
        assertEquals("杨美琳", text(row(list, 0), R.id.my_name));
        assertEquals("静安旗舰店", text(row(list, 0), R.id.my_stores));
        // Member 107 has no reservations. The backend's listOrNull answers an empty page with info
        // 暂无数据 and null data, and that text must appear as a toast.
        open(MyReservationActivity.class, forMember(MyReservationActivity.class, 107));
        waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void notesPageAndANewNoteIsListed() throws Exception {
        NoteInformationActivity notes = open(NoteInformationActivity.class, forMember(NoteInformationActivity.class, 101));
        ListView list = list(notes);
        waitForRows(list, 5);
        loadMore(list, 7);
        assertEquals("前台备注", text(row(list, 6), R.id.note_name));
        ViewGroup title = (ViewGroup) notes.findViewById(R.id.note_title);
        // The add button has no id, so it is taken as the last child of the title bar.
        title.getChildAt(title.getChildCount() - 1).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.pop_et)).setText("下次预约周六上午");
        pop.getContentView().findViewById(R.id.pop_btn).performClick();
        // Sending the note finishes the notes screen and starts a new one, reached through follow.
        Activity reopened = follow(notes);
        assertTrue(notes.isFinishing());
        ListView updated = list(reopened);
        waitForRows(updated, 5);
        // The new note comes first, typed 美容师备注, with its author in note_names.
        View newest = row(updated, 0);
        assertEquals("下次预约周六上午", text(newest, R.id.note_tv));
        assertEquals("美容师备注", text(newest, R.id.note_name));
        assertEquals("杨美琳", text(newest, R.id.note_names));
    }

    @Test
    public void storeCardListsProjectsAndTheirCountChanges() throws Exception {
        final StoreMemberCardDetailsActivity card = open(StoreMemberCardDetailsActivity.class, forMember(StoreMemberCardDetailsActivity.class, 101));
        ListView projects = (ListView) card.findViewById(R.id.act_my_coupon_lsv_coupons_storemembercarddetails);
        waitForRows(projects, 3);
        assertEquals("3280.00", text(card, R.id.store_money));
        View face = row(projects, 0);
        assertEquals("面部护理", text(face, R.id.storemembercarddetails_name));
        assertEquals("5", text(face, R.id.storemembercarddetails_num));
        // textView15 of a project row opens the remaining-count screen, whose list must page from
        // 10 to 12 rows.
        face.findViewById(R.id.textView15).performClick();
        Activity counts = follow(card);
        assertTrue(counts instanceof NumberOfRremainingProjectsActivity);
        ListView list = list(counts);
        waitForRows(list, 10);
        loadMore(list, 12);
    }
}
