/*
 * Keeps the running Application in a static field for getInstance and sets AppEnvironment from the
 * manifest when the process starts.
 */
package com.pelvivel.lw;

import android.app.Application;

import com.pelvivel.lw.app.env.AppEnvironment;

public class LwVideoApp extends Application {

    private static LwVideoApp instance;

    public static LwVideoApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppEnvironment.init(this);
    }
}
