/*
 * Posts and cancels the app's status-bar notifications on two channels, subscribe and radio.
 * Channels are created by createNotificationChannel, and on Android 8 and later a channel must
 * exist before anything posted to it is shown. Every subscribe overload posts under id 6867 and
 * the radio one under 6868, so each new post replaces the last one of its kind, while the two
 * kinds can show together. cencelNotifucation removes one by that id.
 */
package com.syretro.zhzg.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.v4.app.NotificationCompat;

import com.syretro.zhzg.R;
import com.syretro.zhzg.bean.HonorBean;

public class NotificationBuilder {
    /**
     * Needs API 26 or later, where NotificationChannel exists; callers must guard older versions
     * themselves.
     */
    @TargetApi(value = Build.VERSION_CODES.O)
    public static void createNotificationChannel(Context context, @ChannelID String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Tapping fires the given PendingIntent, and autoCancel false keeps the notification shown
     * after the tap.
     */
    public static void sendSubscribeNotification(Context context,String title,String text,PendingIntent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(context, Channel_SUBSCRIBE)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_icon)
                .setContentIntent(intent)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_icon))
                .setAutoCancel(false)
                .build();
        notificationManager.notify(6867, notification);
    }

    /**
     * Has no content intent, so tapping the notification does nothing.
     */
    public static void sendSubscribeNotification(Context context,String title,String text) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(context, Channel_SUBSCRIBE)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_icon))
                .setAutoCancel(false)
                .build();
        notificationManager.notify(6867, notification);
    }

    /**
     * The one resource id serves as both the small icon and the decoded large icon.
     */
    public static void sendSubscribeNotification(Context context,String title,String text,@IdRes int iconId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(context, Channel_SUBSCRIBE)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(iconId)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconId))
                .setAutoCancel(false)
                .build();
        notificationManager.notify(6867, notification);
    }
    /**
     * When the user swipes it away, the system sends a broadcast with this action under request
     * code 887, so a matching receiver can react to the dismissal.
     */
    public static void sendRadiosNotification(Context context, HonorBean honorBean) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent("com.syretro.zhzg.notification.delete.radio");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 887, intent, 0);
        Notification notification = new NotificationCompat.Builder(context, Channel_RADIOS)
                .setContentTitle(honorBean.getTitle())
                .setContentText(honorBean.getText())
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), honorBean.getResId()))
                .setAutoCancel(false)
                .setSmallIcon(honorBean.getResId())
                .setDeleteIntent(pendingIntent)
                .build();
        notificationManager.notify(6868, notification);
    }

    /**
     * Pass 6867 to clear the subscribe notification or 6868 to clear the radio one.
     */
    public static void cencelNotifucation(Context context, int id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    /**
     * These are plain static fields, not constants, so any code that reassigns them changes the
     * channel every later post uses.
     */
    @ChannelID
    public static String Channel_SUBSCRIBE = "subscribe";
    @ChannelID
    public static String Channel_RADIOS = "radio";
}
