package com.wellebex.base;

import android.app.Application;

/** The app; keeps its context for code that has none (requests, session, config). */
public class WellebexApplication extends Application {
    private static WellebexApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static WellebexApplication getInstance() {
        return instance;
    }
}
