package com.quadatra.box;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app in Robolectric and opens a pushed page: mvn -B -q test -Dtest=Launch -Durl=... */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() {
        Intent intent = new Intent().putExtra("url", System.getProperty("url", "https://example.org/"));
        NotifyActivity activity = Robolectric.buildActivity(NotifyActivity.class, intent).setup().get();
        // This is the same lookup as BoxTest.webViewOf: the WebView is taken as the first child of
        // R.id.container.
        WebView webView = (WebView) ((android.view.ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
        System.out.println("loaded: " + shadowOf(webView).getLastLoadedUrl());
        // If no object named "android" was registered, getJavascriptInterface gives null and
        // getClass throws a NullPointerException.
        System.out.println("JS object android: " + shadowOf(webView).getJavascriptInterface("android").getClass().getName());
    }
}
