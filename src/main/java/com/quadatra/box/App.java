/*
 * Runs PushHelper's push setup once, as soon as the application object is created.
 */
package com.quadatra.box;

import android.app.Application;

import com.quadatra.box.upush.PushHelper;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PushHelper.init(this);
    }
}
