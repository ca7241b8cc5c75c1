/*
 * Cancels every notification this app has posted through the notification service; other apps'
 * notifications stay.
 */
package org.cocos2dx.javascript.localPush;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtil {

    /**
     * Clears all notifications of the app.
     */
    public static void clearAllNotifyMsg(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
