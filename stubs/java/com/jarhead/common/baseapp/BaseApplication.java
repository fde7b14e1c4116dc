// Stand-in for com.jarhead.common BaseApplication: keeps the application context for the helpers.
package com.jarhead.common.baseapp;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
