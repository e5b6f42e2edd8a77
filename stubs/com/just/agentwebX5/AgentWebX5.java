// Stand-in for the AgentWebX5 library, which no registry serves: a plain android.webkit.WebView
// in place of the X5 renderer, with just the calls that NotifyActivity makes. The builder, the
// web creator, the JS interface holder and the life cycle are all this one object.
package com.just.agentwebX5;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWebX5 {
    public enum SecurityType { strict }

    private final WebView webView;
    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;

    private AgentWebX5(Activity activity) {
        webView = new WebView(activity);
    }

    public static AgentWebX5 with(Activity activity) {
        return new AgentWebX5(activity);
    }

    public AgentWebX5 setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        this.parent = parent;
        this.layoutParams = layoutParams;
        return this;
    }

    /**
     * useDefaultIndicator shows no progress bar in this stub, unlike AgentWebX5, whose default
     * indicator draws a progress line across the top of the page.
     */
    public AgentWebX5 useDefaultIndicator() { return this; }

    public AgentWebX5 defaultProgressBarColor() { return this; }

    public AgentWebX5 setSecutityType(SecurityType type) { return this; }

    public AgentWebX5 setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) { return this; }

    public AgentWebX5 interceptUnkownScheme() { return this; }

    public AgentWebX5 createAgentWeb() { return this; }

    public AgentWebX5 ready() {
        webView.getSettings().setJavaScriptEnabled(true);
        return this;
    }

    /** Puts the web view in its parent and loads url there, links included. */
    public AgentWebX5 go(String url) {
        parent.addView(webView, layoutParams);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return this;
    }

    public AgentWebX5 getWebCreator() { return this; }

    public WebView get() { return webView; }

    public AgentWebX5 getJsInterfaceHolder() { return this; }

    public void addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
    }

    public AgentWebX5 getWebLifeCycle() { return this; }

    public void onResume() { webView.onResume(); }

    public void onPause() { webView.onPause(); }

    public void onDestroy() { webView.destroy(); }
}
