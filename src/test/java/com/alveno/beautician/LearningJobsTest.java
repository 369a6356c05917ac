/*
 * Checks the online learning screens against the test backend, signing in before each test: the
 * learning tab's article list, an article's detail with content, source line and comments, and
 * sending a comment. Read counts come from the backend through lookNum rather than fixed numbers,
 * so the checks hold whatever reads earlier tests left behind.
 */
package com.alveno.beautician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.alveno.beautician.fragment.OnlineLearningFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Online learning tab, article detail and comments. */
public class LearningJobsTest extends JobTestBase {

    @Before
    public void signInFirst() throws Exception {
        signIn();
    }

    private static ParticularsActivity article(int praiseId) {
        return open(ParticularsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParticularsActivity.class).putExtra("praise_id", praiseId));
    }

    /**
     * Signs in as a second account directly against the backend, then reads look_num from page 1
     * of in_study with 10 rows. findFirst().get() throws when praiseId is not among those 10, so
     * only first-page articles can be checked.
     */
    private static int lookNum(int praiseId) throws Exception {
        JSONObject signedIn = call("Login/onlogin", "user_login", "13800000002", "user_pass", "654321").getJSONObject("data");
        return call("Beautsub/in_study", "user_id", "2", "user_token", signedIn.getString("user_token"), "page", "1", "size", "10")
                .getJSONArray("data").stream().map(a -> (JSONObject) a)
                .filter(a -> a.getIntValue("praise_id") == praiseId).findFirst().get().getIntValue("look_num");
    }

    @Test
    public void learningTabListsArticlesPagesAndOpensOne() throws Exception {
        MainActivity main = open(MainActivity.class);
        ListView list = (ListView) tab(main, R.id.rbmember, OnlineLearningFragment.class).findViewById(R.id.lv);
        waitForRows(list, 5);
        View newest = row(list, 0);
        assertEquals("眼部护理新手入门", text(newest, R.id.textView4));
        // The read cell is the live count followed by 已读; a count of 12 shows as 12已读.
        assertEquals(lookNum(7) + "已读", text(newest, R.id.textView6));
        // 7 and 5 are the row counts handed to loadMore and refresh. The first page holds 5 rows.
        loadMore(list, 7);
        refresh(list, 5);
        // Clicking the first row must start the detail screen with that article's praise_id, 7.
        list.performItemClick(newest, 0, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, detail.getIntExtra("praise_id", 0));
    }

    @Test
    public void articleShowsContentFittedAndCommentsAndCountsARead() throws Exception {
        // Taken before the screen opens, so the last assertion proves that opening the article
        // once adds exactly one read.
        int before = lookNum(7);
        final ParticularsActivity detail = article(7);
        waitUntil(() -> "眼部护理新手入门".equals(text(detail, R.id.par_name)));
        // The source line is 来源：, then a source without blanks, then " | ", then a time in
        // yyyy-MM-dd HH:mm:ss form.
        assertTrue(text(detail, R.id.par_sourse).matches("来源：\\S+ \\| \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Reads the HTML last given to the WebView through loadDataWithBaseURL. The width="100%"
        // check shows the content was fitted to the screen width.
        String html = shadowOf((WebView) detail.findViewById(R.id.par_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("width=\"100%\""));
        ListView comments = (ListView) detail.findViewById(R.id.particulars_lv);
        waitForRows(comments, 4);
        assertEquals(4, comments.getAdapter().getCount());
        assertTrue(text(row(comments, 1), R.id.textView6).length() > 0);
        assertEquals(before + 1, lookNum(7));
    }

    @Test
    public void aNewCommentIsListedAfterSending() throws Exception {
        // Article 3 starts with 2 comments, so the sent comment brings the count to 3.
        final ParticularsActivity detail = article(3);
        ListView comments = (ListView) detail.findViewById(R.id.particulars_lv);
        waitForRows(comments, 2);
        assertEquals(2, comments.getAdapter().getCount());
        detail.findViewById(R.id.par_btn).performClick();
        // par_btn opens a popup. The latest popup window Robolectric tracked is the one that is
        // written into and sent.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.pop_et)).setText("学到了，谢谢分享");
        pop.getContentView().findViewById(R.id.pop_btn).performClick();
        // Sending finishes this detail screen and starts another one. The list checked afterwards
        // belongs to the screen follow returns.
        Activity reopened = follow(detail);
        assertTrue(detail.isFinishing());
        ListView updated = (ListView) reopened.findViewById(R.id.particulars_lv);
        waitForRows(updated, 3);
        // The new comment is expected in row 1, with its author's name in textView6.
        assertEquals("学到了，谢谢分享", text(row(updated, 1), R.id.content));
        assertEquals("杨美琳", text(row(updated, 1), R.id.textView6));
    }
}
