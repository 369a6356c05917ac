/*
 * Checks the analysis screens against the BackendServer's data, with a sign-in before each test.
 * Covered are paged lists that grow by pulling the SpringView, filter dialogs that reload a list,
 * search boxes, and work-log figures compared with what the server itself returns. The expected
 * row counts and texts follow from the server's data, so the numbers here change with it.
 */
package com.alveno.beautician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Performance, time settings, work log, member analysis, visit changes and member change numbers. */
public class AnalysisJobsTest extends JobTestBase {

    @Before
    public void signInFirst() throws Exception {
        // Each test starts with a working token for the default account saved under "user".
        signIn();
    }

    /** Picks an entry of the choice dialog that the button opens; the list then shows rowsAfter rows. */
    private static void choose(View button, int entry, ListView list, int rowsAfter) throws Exception {
        button.performClick();
        // The first ListView in the dialog, searched depth first, holds the choices.
        ListView choices = (ListView) find(latestDialogView(), ListView.class::isInstance);
        // A fresh row view is built so the click has a view to pass. The position doubles as the
        // id.
        choices.performItemClick(choices.getAdapter().getView(entry, null, choices), entry, entry);
        // Waits for an exact count, so rowsAfter may be 0 when a choice empties the list.
        waitUntil(() -> list.getAdapter().getCount() == rowsAfter);
    }

    @Test
    public void performancePeriodsPage() throws Exception {
        ResultsSetActivity results = open(ResultsSetActivity.class);
        ListView list = (ListView) results.findViewById(R.id.lv);
        waitForRows(list, 5);
        View newest = row(list, 0);
        assertEquals("40000.00", text(newest, R.id.textView));
        assertEquals("25", text(newest, R.id.results_fuwu_num));
        assertEquals("60", text(newest, R.id.project_num));
        // A second page adds two rows, going from 5 to 7. The refresh brings the count back to 5,
        // so page 1 replaces the rows instead of adding to them.
        loadMore(list, 7);
        refresh(list, 5);
    }

    @Test
    public void timeSlotsOrNoData() throws Exception {
        TimeSetActivity times = open(TimeSetActivity.class);
        ListView list = (ListView) times.findViewById(R.id.act_my_coupon_lsv_coupons_time);
        waitForRows(list, 4);
        assertTrue(text(row(list, 0), R.id.time_tv).matches("\\d\\d:\\d\\d:\\d\\d-\\d\\d:\\d\\d:\\d\\d"));
        // A second account with no time slots. Opening the screen again reports the no-data toast
        // instead of rows.
        signIn("13800000002", "654321");
        open(TimeSetActivity.class);
        waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void workLogShowsTodayAndTheProgressOfThePeriod() throws Exception {
        final WorkBooksActivity log = open(WorkBooksActivity.class);
        // The prefix appears only once the screen has filled in its data.
        waitUntil(() -> text(log, R.id.work_time).startsWith("时间："));
        // Advances the main looper's clock by an hour, running anything posted with a delay up to
        // then before the figures are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        JSONObject figures = callSignedIn("Beautinfo/work_log").getJSONObject("data");
        JSONObject today = figures.getJSONObject("todaybeaut_performance");
        JSONObject period = figures.getJSONObject("beaut_performance");
        assertEquals(today.getString("pay_money"), text(log, R.id.today_money));
        assertEquals(today.getString("xiaohao_num"), text(log, R.id.today_project));
        assertEquals(today.getString("xiaohao_people"), text(log, R.id.today_person));
        // The int casts drop the decimals. For example, a pay_money of 1234.56 and sales of 5000.0
        // must show as 1234/5000.
        assertEquals((int) period.getDoubleValue("pay_money") + "/" + (int) period.getDoubleValue("sales"), text(log, R.id.textView));
        assertEquals(period.getIntValue("xiaohao_num") + "/" + period.getIntValue("service_items"), text(log, R.id.textView2));
        assertEquals(period.getIntValue("xiaohao_people") + "/" + period.getIntValue("service_people"), text(log, R.id.textView3));
        assertTrue(text(log, R.id.work_time).matches("时间：\\d{4}-\\d\\d-\\d\\d至\\d{4}-\\d\\d-\\d\\d"));
    }

    @Test
    public void memberAnalysisFilters() throws Exception {
        final MemberDataAnalysisActivity analysis = open(MemberDataAnalysisActivity.class);
        final ListView list = (ListView) analysis.findViewById(R.id.lv);
        waitForRows(list, 5);
        assertEquals("销售额：112800.00", text(analysis, R.id.memberdata_btn));
        loadMore(list, 8);
        analysis.findViewById(R.id.rbIndex).performClick();
        ((NumberPicker) find(latestDialogView(), NumberPicker.class::isInstance)).setValue(0);
        withText(latestDialogView(), "确定").performClick();
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // The reload must yield rows, not the no-data toast.
        assertNotEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals("销售额：12000.00", text(analysis, R.id.memberdata_btn));
        choose(analysis.findViewById(R.id.xiaoshow), 0, list, 3);
        loadMore(list, 3);
        // A further pull finds no more rows: the count stays at 3 and the screen reports no data.
        waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, list.getAdapter().getCount());
        choose(analysis.findViewById(R.id.xiaohao), 1, list, 2);
        choose(analysis.findViewById(R.id.type), 0, list, 1);
        assertEquals("张丽", text(row(list, 0), R.id.member_tv));
        assertEquals("0", text(row(list, 0), R.id.num));
        ((EditText) analysis.findViewById(R.id.memberdata_et)).setText("赵");
        analysis.findViewById(R.id.iv).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 1 && "赵敏".equals(text(row(list, 0), R.id.member_tv)));
        // After the search, the same first choice leaves no rows; choose accepts 0 because it
        // waits for an exact count.
        choose(analysis.findViewById(R.id.xiaoshow), 0, list, 0);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void visitChangesFilter() throws Exception {
        final MemberToShopChangeNumberActivity visits = open(MemberToShopChangeNumberActivity.class);
        final ListView list = (ListView) visits.findViewById(R.id.lv);
        waitForRows(list, 3);
        // The label shows the month's visit count from the server, and later assertions expect it
        // to change with the filter.
        assertEquals("本月到店会员数：7", text(visits, R.id.tochang_btn));
        loadMore(list, 6);
        // Two further pages: 3, then 6, then 8 rows.
        loadMore(list, 8);
        visits.findViewById(R.id.rbIndex).performClick();
        // type1 in the dialog narrows the list. Both the label and the rows, including those
        // loaded later, reflect that type.
        latestDialogView().findViewById(R.id.type1).performClick();
        waitUntil(() -> "本月到店会员数：3".equals(text(visits, R.id.tochang_btn)));
        assertEquals("新用户", text(row(list, 0), R.id.shop_type));
        loadMore(list, 4);
        assertEquals("新用户", text(row(list, 3), R.id.shop_type));
        choose(visits.findViewById(R.id.member_month), 0, list, 2);
        // Two month pickers in sequence narrow the list to 2 rows and then to 1.
        choose(visits.findViewById(R.id.member_month2), 3, list, 1);
        assertEquals("22", text(row(list, 0), R.id.nums));
        ((EditText) visits.findViewById(R.id.membershop_et)).setText("孙");
        visits.findViewById(R.id.iv).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 1 && "孙悦".equals(text(row(list, 0), R.id.membershop_tv)));
    }

    @Test
    public void memberChangeNumbersByUserType() throws Exception {
        // The screen takes the user id and name from the intent and shows that name in num_month.
        final NumberOfMembersActivity numbers = open(NumberOfMembersActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NumberOfMembersActivity.class).putExtra("user_id", 1).putExtra("user_name", "杨美琳"));
        final ExpandableListView members = (ExpandableListView) numbers.findViewById(R.id.exlist_lol);
        waitUntil(() -> members.getExpandableListAdapter() != null);
        assertEquals("杨美琳", text(numbers, R.id.num_month));
        assertEquals(8, members.getExpandableListAdapter().getChildrenCount(0));
        View group = members.getExpandableListAdapter().getGroupView(0, true, null, members);
        // The group header shows 4 new and 4 old members, which adds up to the 8 children above.
        assertTrue(text(group, R.id.tv_group_name).matches("美容师姓名\\s+杨美琳\\s+新会员4\\s+老会员4"));
        numbers.findViewById(R.id.rbIndex).performClick();
        // type2 in the dialog leaves the 4 children whose text ends with the old-member label.
        latestDialogView().findViewById(R.id.type2).performClick();
        waitUntil(() -> members.getExpandableListAdapter().getChildrenCount(0) == 4);
        View child = members.getExpandableListAdapter().getChildView(0, 0, false, null, members);
        assertTrue(text(child, R.id.tv_name).endsWith("老会员"));
    }
}
