package com.alveno.beautician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alveno.beautician.fragment.AdminFragment;
import com.alveno.beautician.fragment.MembershipManagementFragment;
import com.alveno.beautician.fragment.OnlineLearningFragment;
import com.alveno.beautician.fragment.ReservationRecordFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends JobTestBase {

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void launcherWithoutTokenOpensLogin() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity main = open(MainActivity.class, launch);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTokenTheTabsShowTheirPagesAgainAndAgain() throws Exception {
        signIn();
        final MainActivity main = open(MainActivity.class);
        assertTrue(shown(main) instanceof ReservationRecordFragment);
        final RadioGroup tabs = (RadioGroup) main.findViewById(R.id.tab_menu);
        int[] order = {R.id.stores, R.id.rbmember, R.id.data, R.id.rbIndex, R.id.stores, R.id.data};
        Class<?>[] pages = {MembershipManagementFragment.class, OnlineLearningFragment.class, AdminFragment.class,
                ReservationRecordFragment.class, MembershipManagementFragment.class, AdminFragment.class};
        for (int i = 0; i < order.length; i++) {
            final RadioButton tab = (RadioButton) main.findViewById(order[i]);
            waitUntil(() -> tab.isClickable());
            tab.performClick();
            final Class<?> page = pages[i];
            waitUntil(() -> page.isInstance(shown(main)));
            assertNotNull(shown(main).getView());
        }
    }
}
