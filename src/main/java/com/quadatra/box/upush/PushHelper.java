/*
 * Sets up the Umeng push and analytics SDK and decides what happens when a push arrives or its
 * notification is tapped. init configures UMConfigure, installs custom message and click handlers
 * through pushAdvancedFunction, then registers with PushAgent and logs the device token or the
 * failure code. A tapped notification whose extras carry a "qq" key opens a chat link built from
 * that value. One with a "url" key opens NotifyActivity with that address, and one with no extras
 * falls back to the default app launch. Most handlers log the raw message payload.
 */
package com.quadatra.box.upush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.quadatra.box.NotifyActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class PushHelper {
    private final static String TAG = "PushHelper";

    /**
     * Runs the SDK setup in order: global configuration, then handlers, then registration, so the
     * handlers are in place before register is called.
     */
    public static void init(final Context context) {
        Log.d(TAG, "init: PushHelper");
        // 第2个参数 设备类型，UMConfigure.DEVICE_TYPE_PHONE为手机、UMConfigure.DEVICE_TYPE_BOX为盒子
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
        // 选用AUTO页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // 关闭日志
        UMConfigure.setLogEnabled(false);
        PushAgent pushAgent = PushAgent.getInstance(context);
        // 自定义消息处理
        pushAdvancedFunction(context);
        //注册推送服务 每次调用register都会回调该接口
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                Log.i(TAG, "deviceToken --> " + deviceToken);
            }

            @Override
            public void onFailure(String code, String desc) {
                Log.e(TAG, "register failure：--> code:" + code + ",desc:" + desc);
            }
        });

        isMainProcess(context);
    }

    public static boolean isMainProcess(Context context) {
        // Passes on UMUtils.isMainProgress's answer unchanged.
        return UMUtils.isMainProgress(context);
    }

    /**
     * 自定义行为的回调处理
     */
    private static void pushAdvancedFunction(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        //角标为0
        pushAgent.setDisplayNotificationNumber(0);
        //消息处理
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
                Log.i(TAG, "notification receiver:" + uMessage.getRaw().toString());
                //调用super，会展示通知，不调用super，则不展示通知。
            }

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
                // The default custom-message handling runs first, then the raw payload is logged.
                super.dealWithCustomMessage(context, uMessage);
                Log.i(TAG, "custom receiver:" + uMessage.getRaw().toString());
            }
        };
        pushAgent.setMessageHandler(messageHandler);

        //通知栏消息点击事件
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void openActivity(Context context, UMessage msg) {
                // This override does not call super, so an openActivity click only logs and opens
                // nothing.
                Log.i(TAG, "click openActivity: " + msg.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                // A message without extras gets the default launch. With extras, "qq" is checked
                // before "url", so a message with both opens only the chat, and one with neither
                // key only logs.
                if (msg.extra == null) {
                    super.launchApp(context, msg);
                } else {
                    if (msg.extra.containsKey("qq")) {
                        try {
                            String url = "mqqwpa://im/chat?chat_type=crm&uin=" + msg.extra.get("qq");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            // NEW_TASK is needed because the handler's context need not be an
                            // Activity, and starting an activity from a non-activity context
                            // without it throws.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            // Any failure, such as no app being installed for the scheme, ends in
                            // this toast.
                            Toast.makeText(context, "尚未安装QQ", Toast.LENGTH_SHORT).show();
                        }
                    } else if (msg.extra.containsKey("url")) {
                        try {
                            String msgUrl = msg.extra.get("url");
                            Intent intent = new Intent(context, NotifyActivity.class);
                            // NotifyActivity reads this "url" extra and replaces any value not
                            // starting with "http" with its fixed address.
                            intent.putExtra("url", msgUrl);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                                Toast.makeText(context, "未知错误！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                Log.i(TAG, "click launchApp: " + msg.getRaw().toString());
            }

            @Override
            public void dismissNotification(Context context, UMessage msg) {
                // The default dismiss handling runs before the log line.
                super.dismissNotification(context, msg);
                Log.i(TAG, "click dismissNotification: " + msg.getRaw().toString());
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                // Leaves the url click to the SDK's default handling.
                super.openUrl(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // No super call, so custom actions are only logged.
                Log.i(TAG, "custom: " + msg.getRaw().toString());
            }
        };
        // Installed here, inside init, before register is called.
        pushAgent.setNotificationClickHandler(notificationClickHandler);
    }
}
