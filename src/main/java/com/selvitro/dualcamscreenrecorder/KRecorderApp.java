package com.selvitro.dualcamscreenrecorder;

import android.app.Application;
import android.content.Context;

/*
 * The application; keeps its context for classes that have none of their own.
 */
public class KRecorderApp extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
