/*
 * Exposes a JavaScript object to the web page whose wxPay passes the pay URL to PaySDK. A failure
 * message comes back through the callback and is shown as a short toast. The toast is posted
 * through runOnUiThread because page scripts call @JavascriptInterface methods off the main
 * thread.
 */
package com.quadatra.box;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.just.agentwebX5.AgentWebX5;

/**
 * 页面的JS对象 android
 */
public class AndroidInterface {
    private final Activity activity;

    public AndroidInterface(AgentWebX5 agentWeb, Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void wxPay(String payUrl) {
        PaySDK.getInstance().wxPay(activity, payUrl, new PayInnerCallback() {
            @Override
            public void onFailure(final String msg) {
                activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
            }
        });
    }
}
