// Small replacement for the members of JPush's SDK that this project calls, written from its callers:
// turns a local notification into an android.app.Notification.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import cn.jpush.android.data.JPushLocalNotification;

public class BasicPushNotificationBuilder {
    static final String CHANNEL_ID = "jpush_local";

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    final Context context;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    Notification build(JPushLocalNotification ln) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Local notifications",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentTitle(ln.getTitle());
        builder.setContentText(ln.getContent());
        builder.setSmallIcon(statusBarDrawable != 0 ? statusBarDrawable : context.getApplicationInfo().icon);
        setContentView(builder, ln);
        Notification notification = builder.build();
        notification.flags |= notificationFlags;
        notification.defaults = notificationDefaults;
        return notification;
    }

    void setContentView(Notification.Builder builder, JPushLocalNotification ln) {
    }
}
