/*
 * Shows a pushed web page full-screen inside an AgentWebX5 web view and gives the page a
 * JavaScript bridge. onCreate checks the stored "privacy" flag to decide whether to report an app
 * start to PushAgent. It takes the page address from the "url" extra that PushHelper's click
 * handler sets, swaps in a fixed http address when it does not start with "http", hides the system
 * bars and loads the page. onResume, onPause and onDestroy pass the lifecycle on to the same
 * AgentWebX5 instance, so mAgentWeb must already be built in onCreate.
 */
package com.quadatra.box;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import com.just.agentwebX5.AgentWebX5;
import com.just.agentwebX5.DefaultWebClient;
import com.umeng.message.PushAgent;

public class NotifyActivity extends Activity {
    private AgentWebX5 mAgentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // getInt returns 0 when the key was never stored, so the push agent is started only after
        // a value of exactly 1 has been saved.
        int privacy = sharedPreferences.getInt("privacy", 0);
        if(privacy==1) {
            PushAgent.getInstance(this).onAppStart();
        }

        Intent intent= getIntent();
        String url= intent.getStringExtra("url");
        if(!url.startsWith("http")){
            url="http://mobile.gamebox.example";
        }
        // Immersive sticky mode: the status and navigation bars are hidden and content is laid out
        // behind them, and a swipe shows them only briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                       | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                       | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                       | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                       | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                       | View.SYSTEM_UI_FLAG_FULLSCREEN
                       | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        //使用com.just.agentwebX5.AgentWebX5打开webview
        mAgentWeb = AgentWebX5.with(this)//传入Activity
                .setAgentWebParent(findViewById(R.id.container), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWebX5的父控件
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setSecutityType(AgentWebX5.SecurityType.strict) // 严格模式
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他页面
                .interceptUnkownScheme()
                .createAgentWeb()//创建AgentWebX5
                .ready()//设置 WebSettings
                .go(url);
        // A transparent background lets the layout behind the web view show through until the page
        // paints.
        mAgentWeb.getWebCreator().get().setBackgroundColor(Color.TRANSPARENT);
        if(mAgentWeb!=null){
            // Page scripts reach the AndroidInterface object under the name "android"; it is given
            // both the web wrapper and this activity.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb,this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These lifecycle calls depend on onCreate having built mAgentWeb, so the web view pauses
        // and resumes along with the activity.
        this.mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override

    protected void onPause() {

        super.onPause();
        this.mAgentWeb.getWebLifeCycle().onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets AgentWebX5 tear down its web view when the activity ends.
        this.mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
