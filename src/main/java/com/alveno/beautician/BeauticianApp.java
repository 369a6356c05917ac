package com.alveno.beautician;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: gives SDToast its context and sets up ImageLoader before any screen uses it.
 */
public class BeauticianApp extends Application {
    private static BeauticianApp instance;

    public static BeauticianApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
