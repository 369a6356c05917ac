package com.alveno.beautician.fragment;

import android.support.v4.app.Fragment;

import com.sunday.busevent.SDBaseEvent;

/**
 * Base of the tab pages; pages override onEventMainThread to react to app events.
 */
public class BaseFragment extends Fragment {

    public void onEventMainThread(SDBaseEvent event) {
    }
}
