/*
 * Covers what MainActivity does on start. With no saved token it starts LoginActivity and
 * finishes. With a token it shows ReservationRecordFragment in main_content and swaps the page as
 * each tab is tapped, including tabs visited earlier.
 */
package com.alveno.beautician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alveno.beautician.fragment.AdminFragment;
import com.alveno.beautician.fragment.MembershipManagementFragment;
import com.alveno.beautician.fragment.OnlineLearningFragment;
import com.alveno.beautician.fragment.ReservationRecordFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class LaunchTest extends JobTestBase {

    @Test
    public void launcherWithoutTokenOpensLogin() {
        // The intent is the launcher intent the package manager resolves for the app, as a home
        // screen would send it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity main = open(MainActivity.class, launch);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void withTokenTheTabsShowTheirPagesAgainAndAgain() throws Exception {
        signIn();
        final MainActivity main = open(MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof ReservationRecordFragment);
        // The order revisits stores and data, so returning to a page shown before is covered.
        // Entries in order and pages match by index.
        int[] order = {R.id.stores, R.id.rbmember, R.id.data, R.id.rbIndex, R.id.stores, R.id.data};
        List<Class<? extends Fragment>> pages = Arrays.asList(MembershipManagementFragment.class, OnlineLearningFragment.class,
                AdminFragment.class, ReservationRecordFragment.class, MembershipManagementFragment.class, AdminFragment.class);
        for (int i = 0; i < order.length; i++) {
            final View button = main.findViewById(order[i]);
            // Each tab button must be clickable before it is tapped; tab itself waits only for the
            // page to appear.
            waitUntil(() -> button.isClickable());
            assertNotNull(tab(main, order[i], pages.get(i)));
        }
    }
}
