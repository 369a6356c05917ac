/*
 * Swaps, shows and hides the fragments of a screen through the support fragment manager. Each call
 * is its own transaction committed with commitAllowingStateLoss, so a call made after the state is
 * saved does not throw, but its change may be lost on restore.
 */
package com.alveno.beautician;

import android.support.v4.app.FragmentActivity;

import com.alveno.beautician.fragment.BaseFragment;

/**
 * Base of every screen: puts, shows and hides the pages (fragments) of a screen.
 */
public class BaseActivity extends FragmentActivity {

    public void replaceFragment(BaseFragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    public void showFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    public void hideFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }
}
