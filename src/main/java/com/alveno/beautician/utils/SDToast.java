/*
 * Shows a short toast with BeauticianApp's instance as context, so it works only after the
 * application's onCreate has run.
 */
package com.alveno.beautician.utils;

import android.widget.Toast;

import com.alveno.beautician.BeauticianApp;

public class SDToast {

    public static void showToast(String text) {
        Toast.makeText(BeauticianApp.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
