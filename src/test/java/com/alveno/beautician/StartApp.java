/*
 * Walks the app's start path under Robolectric and prints each screen it reaches as indented text,
 * one line per visible text or list row. The launcher Intent comes from the package manager, and
 * only one activity that screen starts at once is followed. The sign-in step reuses the same
 * opening and printing.
 */
package com.alveno.beautician;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The host part of the README's start: launches the app's launcher activity as Android would, with
 * the app pointed at the server named by -Dbeautician.server, and prints what the first screen
 * shows. With -Dlogin and -Dpassword it signs in there and prints the screen that follows. Not
 * part of the default test run: mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = JobTestBase.open(JobTestBase.activityClass(launch), launch);
        // Only one started activity is followed, such as a screen that moves straight on. A longer
        // chain stops at the second screen.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            screen = JobTestBase.open(JobTestBase.activityClass(next), next);
        }
        print(screen);
        String login = System.getProperty("login");
        if (login != null && screen instanceof LoginActivity) {
            ((EditText) screen.findViewById(R.id.login_user)).setText(login);
            ((EditText) screen.findViewById(R.id.login_password)).setText(System.getProperty("password", ""));
            screen.findViewById(R.id.login_btn).performClick();
            // Any toast ends the wait, whether sign-in succeeded or failed, and its text is
            // printed either way.
            JobTestBase.waitUntil(() -> ShadowToast.getLatestToast() != null);
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            Intent main = shadowOf(screen).getNextStartedActivity();
            // No started screen means sign-in did not move on, so only the toast has been printed.
            if (main == null) {
                return;
            }
            screen = JobTestBase.open(JobTestBase.activityClass(main), main);
            final ListView list = (ListView) screen.findViewById(R.id.lv);
            // Waits until R.id.lv has an adapter, so that print takes the row branch for it.
            JobTestBase.waitUntil(() -> list.getAdapter() != null);
            print(screen);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // GONE and INVISIBLE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A ListView with an adapter is printed by row, numbered from 1, with each row's texts
        // joined by " | ". Index 0 with texts a and b prints "row 1: a | b". A ListView without an
        // adapter falls through to the ViewGroup branch.
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                System.out.println(indent + "row " + (i + 1) + ": " + String.join(" | ", JobTestBase.texts(JobTestBase.row(list, i))));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        } else {
            // A leaf prints its first text. An empty TextView prints its hint in brackets instead,
            // and a view with neither prints nothing.
            String text = JobTestBase.texts(view).isEmpty() ? "" : JobTestBase.texts(view).get(0);
            if (text.isEmpty() && view instanceof TextView && ((TextView) view).getHint() != null) {
                text = "[" + ((TextView) view).getHint() + "]";
            }
            if (!text.isEmpty()) {
                System.out.println(indent + text);
            }
        }
    }
}
