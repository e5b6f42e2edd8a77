// Stand-in for the Umeng push client's message handler: a notification message is posted as an
// Android notification with its title and text; a custom message is left to the subclass.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(
                new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, "push")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .build();
        manager.notify((int) System.currentTimeMillis(), notification);
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
