package com.quadatra.box;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends Activity {
    private WebView webView = null;
    private String mUrl;
    /**
     * Key of the intent extra under which PaySDK stores the page address, so both classes use the
     * same string.
     */
    public static String PAYURL = "pay_url";
    /**
     * Read from PaySDK's static field on every initView, so it holds whichever callback the latest
     * wxPay call stored.
     */
    private PayInnerCallback payInnerCallback;
    private Dialog dialog = null;
    private Button payContinueBtn,payCancelBtn;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must come before initView, which reads getIntent(); without it the first intent's
        // address would be loaded again.
        setIntent(intent);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which initView calls, or the window
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
        finish();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    private void initView() {

        this.setContentView(R.layout.pay_activity);
        this.mUrl = this.getIntent().getStringExtra(PAYURL);
        this.payInnerCallback = PaySDK.payCallback;
        this.webView = findViewById(R.id.webView);

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Referer", "http://h5.gamebox.example");

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebViewClient(new WebViewClient() {
            // Per-client state that starts as the fixed Referer, so the first intercepted
            // navigation sends that value rather than the initial pay address. For example, moving
            // on to B and then C sends the fixed value with B and B with C.
            String referer="http://h5.gamebox.example";
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("url0",url);
                // Only the payment scheme leaves the WebView. When no app can handle it,
                // startActivity throws and the catch shows the toasts.
                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        Log.d("url1",url);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        PayActivity.this.startActivity(intent);
                    } catch(Exception e){
                        // This holds whenever the branch is entered, because the url starts with
                        // "weixin", so both the install hint and the exception message are shown.
                        if(url.contains("weixin")) {
                            Toast.makeText(PayActivity.this, "请确保手机安装了微信", Toast.LENGTH_SHORT).show();
                        }
                        e.printStackTrace();
                        Toast.makeText(PayActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }else {
                    Log.d("url2",url);
                    Map<String, String> header = new HashMap<String, String>();
                    header.put("Referer", referer);
                    // Loading by hand with the header is why the method returns true: returning
                    // false would let the WebView load the url itself, without the Referer.
                    view.loadUrl(url, header);
                    referer = url;
                }

                return true;
            }
        });

        // The first load sends the fixed Referer built above.
        this.webView.loadUrl(this.mUrl, headers);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On API 27 and above the landscape request is repeated each time the activity comes to
        // the foreground or leaves it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            //保持横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            //保持横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

}
