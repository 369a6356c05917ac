/*
 * Drives the account flows end to end against the BackendServer that JobTestBase starts: sign-in
 * and its field checks, the forgot-password path through RegisterActivity, the profile tab and its
 * sub-pages, logout, and a saved token that no longer works. Each test acts on real activities
 * under Robolectric, then checks toasts, the next started intent and the "user" SharedPreferences,
 * often confirming the result with direct server calls. Signing in again at the server is how the
 * tests end the token the app saved; the tests then expect the app to treat that token as expired.
 */
package com.alveno.beautician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alveno.beautician.fragment.AdminFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** Launch, sign in, forgot password, profile tab, logout and session expiry. */
public class AccountJobsTest extends JobTestBase {

    /**
     * The same "user" preferences file that signIn writes and the app reads id and token from.
     */
    private static SharedPreferences user() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static LoginActivity tryLogin(String login, String password) {
        // A fresh LoginActivity for each attempt, so fields from an earlier attempt never carry
        // over. The screen is returned so callers can inspect what it started.
        LoginActivity screen = open(LoginActivity.class);
        type(screen, R.id.login_user, login);
        type(screen, R.id.login_password, password);
        screen.findViewById(R.id.login_btn).performClick();
        return screen;
    }

    @Test
    public void signInSavesTheTokenAndOpensTheReservationTab() throws Exception {
        LoginActivity login = tryLogin(LOGIN, PASSWORD);
        Activity main = follow(login);
        assertTrue(main instanceof MainActivity);
        assertTrue(login.isFinishing());
        assertEquals(1, user().getInt("id", 0));
        // Confirms that the token the app saved is accepted by the server, not merely that some
        // value was stored.
        assertEquals(200, callSignedIn("My/my_indx").getIntValue("status"));
        waitForRows((ListView) main.findViewById(R.id.lv), 5);
    }

    @Test
    public void signInRulesSendNothingOnEmptyFieldsAndRefuseOthers() throws Exception {
        // These asserts run without waiting, so the empty-field checks happen before any request.
        // With both fields empty the password message wins, so the password is checked before the
        // account.
        tryLogin("", "");
        assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
        tryLogin("", PASSWORD);
        assertEquals("账号不能为空!", ShadowToast.getTextOfLatestToast());
        final LoginActivity wrong = tryLogin(LOGIN, "wrong");
        // A wrong password does reach the server, so the test waits for the server's refusal
        // toast.
        waitUntil(() -> ShadowToast.showedToast("账号或密码错误"));
        final LoginActivity manager = tryLogin("13900000009", "admin888");
        waitUntil(() -> "没有该账号!".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused attempt starts a screen. The id 0 and empty token are the read defaults,
        // so nothing was stored.
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertNull(shadowOf(manager).getNextStartedActivity());
        assertEquals(0, user().getInt("id", 0));
        assertEquals("", user().getString("token", ""));
    }

    @Test
    public void forgotPasswordSetsANewPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.forgotpassword).performClick();
        Activity register = follow(login);
        assertTrue(register instanceof RegisterActivity);
        final Button code = (Button) register.findViewById(R.id.act_registe_btn_sand_validate);
        code.performClick();
        // Each rule is hit in turn: empty phone, then a 7-digit number that fails the format
        // check, then a valid one.
        assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
        type(register, R.id.registre_phone, "1380000");
        code.performClick();
        assertEquals("手机号格式不正确!", ShadowToast.getTextOfLatestToast());
        type(register, R.id.registre_phone, "13800000003");
        code.performClick();
        // Checked before any waiting, so the code button is disabled as soon as a valid request is
        // made.
        assertFalse(code.isEnabled());
        waitUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the server itself, since the app only shows a toast.
        String sms = server.lastSmsCode("13800000003");
        type(register, R.id.registre_password, "newpass1");
        // The passwords differ on purpose. The first submit must fail on the empty code, which
        // shows the code is checked before the passwords are compared.
        type(register, R.id.registre_password2, "newpass2");
        register.findViewById(R.id.register).performClick();
        assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());
        type(register, R.id.registre_etyzm, sms);
        register.findViewById(R.id.register).performClick();
        assertEquals("两次密码不一致!", ShadowToast.getTextOfLatestToast());
        type(register, R.id.registre_password2, "newpass1");
        register.findViewById(R.id.register).performClick();
        assertTrue(follow(register) instanceof LoginActivity);
        assertTrue(ShadowToast.showedToast("修改密码成功"));
        // The server now accepts the new password (200) and refuses 888888 with 201.
        assertEquals(200, call("Login/onlogin", "user_login", "13800000003", "user_pass", "newpass1").getIntValue("status"));
        assertEquals(201, call("Login/onlogin", "user_login", "13800000003", "user_pass", "888888").getIntValue("status"));
    }

    @Test
    public void profileTabShowsTheBeauticianAndOpensHerPages() throws Exception {
        signIn();
        MainActivity main = open(MainActivity.class);
        final View page = tab(main, R.id.data, AdminFragment.class);
        // The profile fields arrive asynchronously, so the test waits for the name before reading
        // the other fields.
        waitUntil(() -> "杨美琳".equals(text(page, R.id.textView)));
        assertEquals("326次", text(page, R.id.textView1));
        assertEquals("13800000001", text(page, R.id.admin_phone));
        page.findViewById(R.id.admin_ll).performClick();
        Activity data = follow(main);
        assertEquals("326次", text(data, R.id.person_fuwunum));
        assertEquals("13800000001", text(data, R.id.person_mobile));
        assertEquals("上班", text(data, R.id.person_zhuantai));
        assertEquals(21, text(data, R.id.person_sj).length());
        int[] rows = {R.id.performance_rl, R.id.time_ll, R.id.work_ll, R.id.data_ll, R.id.charge_ll, R.id.administer_ll};
        // Rows and screen classes are matched by index; opensInTurn takes each started intent off
        // the queue as it checks it.
        opensInTurn(main, page, rows, ResultsSetActivity.class, TimeSetActivity.class, WorkBooksActivity.class,
                MemberDataAnalysisActivity.class, MemberToShopChangeNumberActivity.class, NumberOfMembersActivity.class);
        Intent members = shadowOf(main).getNextStartedActivity();
        // Empty because opensInTurn already consumed every intent. Clicking administer_ll again
        // produces one fresh intent whose extras can be inspected.
        assertNull(members);
        page.findViewById(R.id.administer_ll).performClick();
        members = shadowOf(main).getNextStartedActivity();
        assertEquals(1, members.getIntExtra("user_id", 0));
        assertEquals("杨美琳", members.getStringExtra("user_name"));
    }

    @Test
    public void logoutAsksThenEndsTheToken() throws Exception {
        signIn();
        // The token is captured before logout so it can be replayed at the server afterwards.
        String token = user().getString("token", "");
        MainActivity main = open(MainActivity.class);
        View page = tab(main, R.id.data, AdminFragment.class);
        page.findViewById(R.id.exit_btn).performClick();
        withText(latestDialogView(), "确定").performClick();
        Activity login = follow(main);
        assertTrue(login instanceof LoginActivity);
        assertEquals("", user().getString("token", ""));
        // The server answers 90004 for the old token, so logout also ended it at the server, not
        // just locally.
        assertEquals(90004, call("My/my_indx", "user_id", "1", "user_token", token).getIntValue("status"));
    }

    @Test
    public void anEndedTokenSendsEachTabBackToLogin() throws Exception {
        int[] tabs = {R.id.rbIndex, R.id.stores, R.id.data};
        for (int tab : tabs) {
            // Each round signs in anew, so every tab starts from a working token.
            signIn();
            if (tab == R.id.rbIndex) {
                // For the first tab the token is ended before MainActivity opens, so the tab's
                // initial load meets it. For the other tabs the screen first loads one row with a
                // live token, and the token is ended just before the tab is tapped.
                call("Login/onlogin", "user_login", LOGIN, "user_pass", PASSWORD);
            }
            MainActivity main = open(MainActivity.class);
            if (tab != R.id.rbIndex) {
                waitForRows((ListView) main.findViewById(R.id.lv), 1);
                call("Login/onlogin", "user_login", LOGIN, "user_pass", PASSWORD);
                main.findViewById(tab).performClick();
            }
            assertTrue(follow(main) instanceof LoginActivity);
            // MainActivity finishes itself as it sends the user to LoginActivity.
            assertTrue(main.isFinishing());
            assertEquals("登录失效请重新登录", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void screensUnderTheTabsSurviveAnEndedToken() throws Exception {
        signIn();
        // The token is ended once, so every screen below loads with an expired token.
        call("Login/onlogin", "user_login", LOGIN, "user_pass", PASSWORD);
        Map<Class<? extends Activity>, String> words = new LinkedHashMap<>();
        words.put(MembershipDetailsActivity.class, "登录失效");
        words.put(StoreMemberCardDetailsActivity.class, "登录失效");
        words.put(ParticularsActivity.class, "登录失效");
        words.put(WorkBooksActivity.class, "暂无数据");
        for (Map.Entry<Class<? extends Activity>, String> screen : words.entrySet()) {
            // The toast count is taken before opening, so the wait needs a new toast rather than
            // accepting one left with the same text by the previous screen.
            int shown = ShadowToast.shownToastCount();
            // Every screen gets all three extras; the ids 1, 101 and 7 point at rows the server
            // knows.
            open(screen.getKey(), new Intent(RuntimeEnvironment.getApplication(), screen.getKey()).putExtra("stores_id", 1)
                    .putExtra("member_id", 101).putExtra("praise_id", 7));
            waitUntil(() -> ShadowToast.shownToastCount() > shown && screen.getValue().equals(ShadowToast.getTextOfLatestToast()));
        }
        NumberOfMembersActivity numbers = open(NumberOfMembersActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NumberOfMembersActivity.class).putExtra("user_id", 1).putExtra("user_name", "杨美琳"));
        ExpandableListView members = (ExpandableListView) numbers.findViewById(R.id.exlist_lol);
        waitUntil(() -> members.getExpandableListAdapter() != null);
        // With the ended token the member screen still builds its adapter, but group 0 has no
        // children.
        assertEquals(0, members.getExpandableListAdapter().getChildrenCount(0));
    }
}
