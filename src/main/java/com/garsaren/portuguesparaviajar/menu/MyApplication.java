/*
 * Creates one AppOpenManager when the application process starts and keeps it in a static field.
 */
package com.garsaren.portuguesparaviajar.menu;

import android.app.Application;

import com.garsaren.portuguesparaviajar.help.AppOpenManager;

public class MyApplication extends Application {

    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }

}
