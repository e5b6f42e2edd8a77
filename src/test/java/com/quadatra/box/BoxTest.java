/*
 * Robolectric tests that drive the app's own classes and read the results back from Robolectric
 * shadows. They cover the push handlers that App installs at start, notification clicks that open
 * NotifyActivity or a QQ chat, and the AndroidInterface bridge that pushed pages expose as
 * "android". They also cover the bridge's route through PaySDK into PayActivity and its WeChat
 * hand-off, and Utils.FullScreen window flags. PushAgent is one shared instance, so the handlers
 * read here are the ones PushHelper set when App started.
 */
package com.quadatra.box;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadatra.box.upush.PushHelper;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoxTest {
    /**
     * Robolectric creates the application named in the manifest before each test, so App.onCreate,
     * and with it PushHelper.init, has already run.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The UMessage stub fills title, text and url from "body", and fills the extra map from
     * "extra".
     */
    private static UMessage message(String json) throws Exception {
        return new UMessage(new JSONObject(json));
    }

    /**
     * Relies on the WebView being the first child of R.id.container, which is where AgentWebX5.go
     * adds it; the cast fails if the layout changes.
     */
    private static WebView webViewOf(NotifyActivity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    }

    /**
     * setup() runs create, start and resume, so the page has already loaded its URL when this
     * returns.
     */
    private static NotifyActivity page(String url) {
        return Robolectric.buildActivity(NotifyActivity.class, new Intent().putExtra("url", url)).setup().get();
    }

    @Test
    public void startSetsPushHandlersAndShowsNotificationMessages() throws Exception {
        assertTrue(app instanceof App);
        PushAgent agent = PushAgent.getInstance(app);
        // getEnclosingClass is PushHelper only for handler classes declared inside PushHelper, so
        // a default Umeng handler left in place would fail here.
        assertSame(PushHelper.class, agent.getMessageHandler().getClass().getEnclosingClass());
        assertSame(PushHelper.class, agent.getNotificationClickHandler().getClass().getEnclosingClass());
        // The register callback logs the token under the tag "PushHelper". The stub answers
        // register at once, so the log line already exists.
        assertTrue(ShadowLog.getLogsForTag("PushHelper").stream().anyMatch(l -> l.msg.startsWith("deviceToken --> ")));

        // The body gives title "Hi" and text "News", so exactly one notification titled "Hi" is
        // expected.
        agent.getMessageHandler().dealWithNotificationMessage(app, message("{\"body\":{\"title\":\"Hi\",\"text\":\"News\"}}"));
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Hi", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void clickOpensPageOrQq() throws Exception {
        UmengNotificationClickHandler handler = PushAgent.getInstance(app).getNotificationClickHandler();
        // A click whose extra holds "url" must open NotifyActivity and pass that URL on unchanged.
        handler.launchApp(app, message("{\"extra\":{\"url\":\"https://example.org/news\"}}"));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/news", page.getStringExtra("url"));

        // A click whose extra holds "qq" must open a view intent for the QQ chat URI, with the
        // number as uin.
        handler.launchApp(app, message("{\"extra\":{\"qq\":\"12345\"}}"));
        Intent qq = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=crm&uin=12345", qq.getDataString());

        // With checkActivities on, starting an intent that nothing resolves throws, which is how a
        // missing QQ app is simulated; the handler must catch this and show a toast.
        shadowOf(app).checkActivities(true);
        handler.launchApp(app, message("{\"extra\":{\"qq\":\"12345\"}}"));
        // The toast text says that QQ is not installed.
        assertEquals("尚未安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushedPageLoadsUrlWithBridge() {
        ShadowWebView web = shadowOf(webViewOf(page("https://example.org/news")));
        assertEquals("https://example.org/news", web.getLastLoadedUrl());
        // Pushed pages must register AndroidInterface under the JavaScript name "android".
        assertTrue(web.getJavascriptInterface("android") instanceof AndroidInterface);

        assertEquals("http://mobile.gamebox.example", shadowOf(webViewOf(page("ftp://example.org"))).getLastLoadedUrl());
    }

    @Test
    public void pageBridgeStartsPayOrToastsFailure() {
        NotifyActivity activity = page("https://example.org/shop");
        AndroidInterface bridge = (AndroidInterface) shadowOf(webViewOf(activity)).getJavascriptInterface("android");
        // A valid URL makes PaySDK start PayActivity with the URL in the PAYURL extra.
        bridge.wxPay("https://pay.example.org/order");
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("https://pay.example.org/order", pay.getStringExtra(PayActivity.PAYURL));

        // A URL that is only a space counts as missing, so PaySDK reports failure instead of
        // starting PayActivity.
        bridge.wxPay(" ");
        // The test runs on the main thread, so runOnUiThread shows the toast at once and it can be
        // checked straight away.
        assertEquals("PaySDK pay fail,url can not be null", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paySdkRefusesMissingArguments() {
        List<String> failures = new ArrayList<>();
        // A null callback throws instead of reporting failure, because there is nowhere to report
        // it.
        assertThrows(RuntimeException.class, () -> PaySDK.getInstance().wxPay(app, "https://pay.example.org", null));
        // Both bad calls report through the callback, in call order, and start no activity, as the
        // null check after them confirms.
        PaySDK.getInstance().wxPay(null, "https://pay.example.org", failures::add);
        PaySDK.getInstance().wxPay(app, "", failures::add);
        assertEquals(List.of("PaySDK pay fail,context can not be null", "PaySDK pay fail,url can not be null"), failures);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void payPageHandsWeixinToSystemAndKeepsReferer() {
        Intent intent = new Intent().putExtra(PayActivity.PAYURL, "https://pay.example.org/order");
        // create() alone is enough here, because PayActivity loads the URL in onCreate.
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).create().get();
        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(webView);
        assertEquals("https://pay.example.org/order", web.getLastLoadedUrl());
        assertEquals("http://h5.gamebox.example", web.getLastAdditionalHttpHeaders().get("Referer"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        WebViewClient client = web.getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepay=1"));
        Intent wechat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals("weixin://wap/pay?prepay=1", wechat.getDataString());

        // http links stay in the WebView, and each load sends the previous URL as Referer; after
        // step1 then step2, step2 carries step1.
        client.shouldOverrideUrlLoading(webView, "https://pay.example.org/step1");
        client.shouldOverrideUrlLoading(webView, "https://pay.example.org/step2");
        assertEquals("https://pay.example.org/step2", web.getLastLoadedUrl());
        assertEquals("https://pay.example.org/step1", web.getLastAdditionalHttpHeaders().get("Referer"));

        // With checkActivities on, no WeChat app resolves, so the client must show a toast asking
        // the user to make sure WeChat is installed.
        shadowOf(app).checkActivities(true);
        client.shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepay=2");
        assertTrue(ShadowToast.showedToast("请确保手机安装了微信"));
    }

    @Test
    public void fullScreenOnAndOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Turning full screen on sets FLAG_FULLSCREEN and lets the layout extend into the
        // short-edge display cutout.
        Utils.FullScreen(activity, true, true);
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        assertNotEquals(0, attributes.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, attributes.layoutInDisplayCutoutMode);

        // Turning it off must clear the flag and return the cutout mode to the default.
        Utils.FullScreen(activity, false, true);
        attributes = activity.getWindow().getAttributes();
        assertEquals(0, attributes.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT, attributes.layoutInDisplayCutoutMode);
    }

    @Test
    public void fullScreenOffShowsBarsBelowApi30() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decorView = activity.getWindow().getDecorView();
        // Faking API 29 sends Utils down its pre-API-30 branch, which uses system UI visibility
        // bits; the finally block restores the level whatever happens.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            Utils.FullScreen(activity, true, true);
            assertNotEquals(0, decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
            Utils.FullScreen(activity, false, true);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // After full screen is turned off, both the status-bar and navigation-bar hiding bits and
        // the window flag must be cleared.
        assertEquals(0, decorView.getSystemUiVisibility() & (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
