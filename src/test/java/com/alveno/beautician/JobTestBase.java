package com.alveno.beautician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alveno.beautician.utils.UtilsOKHttp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.backend.BackendServer;

/**
 * Starts the backend stand-in in-process on a free port, points the app at it, and gives the job
 * tests their ways to wait for answers and to touch the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected static final String LOGIN = "13800000001";
    protected static final String PASSWORD = "123456";
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start(0);
        System.setProperty(UtilsOKHttp.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty(UtilsOKHttp.SERVER_PROPERTY);
    }

    /** Calls the stand-in directly (not through the app) and returns its JSON answer. */
    protected static JSONObject call(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/Qizhuang/" + path)
                .post(form.build()).build();
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /** Calls the stand-in directly with the saved id and token. */
    protected static JSONObject callSignedIn(String path, String... fields) throws Exception {
        SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        List<String> all = new ArrayList<>(Arrays.asList(fields));
        all.addAll(Arrays.asList("user_id", user.getInt("id", 0) + "", "user_token", user.getString("token", "")));
        return call(path, all.toArray(new String[0]));
    }

    /** Signs in at the stand-in and saves id and token under "user", as LoginActivity does. */
    protected static void signIn(String login, String password) throws Exception {
        JSONObject user = call("Login/onlogin", "user_login", login, "user_pass", password).getJSONObject("data");
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putInt("id", user.getIntValue("user_id")).putString("token", user.getString("user_token")).commit();
    }

    protected static void signIn() throws Exception {
        signIn(LOGIN, PASSWORD);
    }

    /** Runs the main looper until the condition holds, or fails after five seconds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Waits until the screen has started another one, and opens that one as Android would. */
    protected static Activity follow(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return open(activityClass(next[0]), next[0]);
    }

    @SuppressWarnings("unchecked")
    protected static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Taps a tab of the main screen and waits until its page fills main_content. */
    protected static View tab(final MainActivity main, int tabId, final Class<? extends Fragment> page) throws Exception {
        main.findViewById(tabId).performClick();
        waitUntil(() -> page.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.main_content)));
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Waits until the list has at least the given number of rows. */
    protected static void waitForRows(final ListView list, final int rows) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() >= rows;
            }
        });
    }

    /** The row's view as the list's adapter builds it. */
    protected static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position, null, list);
    }

    /** Every text shown under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** The first view under root, depth first, that is wanted. */
    protected static View find(View root, Predicate<View> wanted) {
        if (wanted.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root that shows exactly this text. */
    protected static View withText(View root, String text) {
        return find(root, view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()));
    }

    /** Clicks each row under root in turn, checks that each starts the screen at its place, and returns their intents. */
    protected static List<Intent> opensInTurn(Activity from, View root, int[] rows, Class<?>... screens) {
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            root.findViewById(rows[i]).performClick();
            Intent next = shadowOf(from).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            started.add(next);
        }
        return started;
    }

    protected static View latestDialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** A finger pull on the view: down, a move and up, downward when dy is positive. */
    protected static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = 10, y = dy > 0 ? 10 : 10 - dy;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Scrolls the list to its bottom, pulls its SpringView up and waits for the rows of the next page. */
    protected static void loadMore(final ListView list, final int rowsAfter) throws Exception {
        waitUntil(() -> {
            list.scrollListBy(list.getHeight());
            return !list.canScrollVertically(1);
        });
        pull((View) list.getParent(), -200);
        waitUntil(() -> list.getAdapter().getCount() == rowsAfter);
    }

    /**
     * Lets earlier pulls settle, scrolls the list to its top, pulls its SpringView down, waits for
     * the rows of page 1 and checks that the header is hidden again a second later.
     */
    protected static void refresh(final ListView list, final int rowsAfter) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> {
            list.scrollListBy(-list.getHeight());
            return !list.canScrollVertically(-1);
        });
        ViewGroup spring = (ViewGroup) list.getParent();
        pull(spring, 200);
        waitUntil(() -> list.getAdapter().getCount() == rowsAfter);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < spring.getChildCount(); i++) {
            if (spring.getChildAt(i) != list) {
                assertEquals("refresh header still shown", View.GONE, spring.getChildAt(i).getVisibility());
            }
        }
    }
}
