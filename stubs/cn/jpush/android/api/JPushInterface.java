// Small replacement for the members of JPush's SDK that this project calls, written from its callers:
// local notifications, posted through the platform's NotificationManager at their broadcast time.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.data.JPushLocalNotification;

public class JPushInterface {
    private static final Map<Integer, BasicPushNotificationBuilder> builders =
            new HashMap<Integer, BasicPushNotificationBuilder>();
    // Runnables of the local notifications not yet posted.
    private static final List<Runnable> pending = new ArrayList<Runnable>();
    private static Handler handler;

    public static synchronized void setPushNotificationBuilder(Integer builderId,
            BasicPushNotificationBuilder builder) {
        builders.put(builderId, builder);
    }

    public static synchronized void addLocalNotification(final Context context, final JPushLocalNotification ln) {
        long delay = ln.getBroadcastTime() - System.currentTimeMillis();
        if (delay <= 0) {
            post(context, ln);
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                synchronized (JPushInterface.class) {
                    if (!pending.remove(this)) {
                        return;
                    }
                }
                post(context, ln);
            }
        };
        pending.add(runnable);
        handler().postDelayed(runnable, delay);
    }

    public static synchronized void clearLocalNotifications(Context context) {
        for (Runnable runnable : pending) {
            handler().removeCallbacks(runnable);
        }
        pending.clear();
    }

    private static void post(Context context, JPushLocalNotification ln) {
        BasicPushNotificationBuilder builder;
        synchronized (JPushInterface.class) {
            builder = builders.get((int) ln.getBuilderId());
        }
        if (builder == null) {
            builder = new BasicPushNotificationBuilder(context);
        }
        Notification notification = builder.build(ln);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify((int) ln.getNotificationId(), notification);
    }

    private static Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
