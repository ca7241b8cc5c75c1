/*
 * Schedules local notifications through JPush. init stores the context, clears pending
 * notification messages and registers the basic style under builder id 1, which addNotification
 * selects for every notification. init must run before addNotification or cancelLocalNotification,
 * both of which read the stored context. A static counter gives each notification a distinct id,
 * starting at 1.
 */
package org.cocos2dx.javascript.localPush;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import yd.uc.ad.R;

public class PushManager {
    private static PushManager mInstance;
    private static Context mainActive;

    private static Map<Integer, NotifyObject> notifyObjects;
    private static int count = 1;

    public static PushManager getInstance() {
        if (mInstance == null) {
            mInstance = new PushManager();
        }
        return mInstance;
    }

    public void init(Context context) {
        mainActive = context;
        NotificationUtil.clearAllNotifyMsg(mainActive);
        setStyleBasic();
    }

    public static Context getContext() {
        return mainActive;
    }

    /**
     * _delay must be a whole number of seconds as a decimal string. On input like "1.5",
     * Long.parseLong throws NumberFormatException, no notification is added and count stays
     * unchanged.
     */
    public static void addNotification(String _delay, String _title, String _content) {
        Log.d("addNotification", "addNotification");

        long now = System.currentTimeMillis();
        JPushLocalNotification ln = new JPushLocalNotification();
        // The builder that setStyleBasic registers under id 1.
        ln.setBuilderId(1);
        ln.setContent(_content);
        ln.setTitle(_title);
        ln.setNotificationId(count);
        // Example: _delay "60" at now = T gives a broadcast time of T + 60000 ms.
        ln.setBroadcastTime(now + Long.parseLong(_delay) * 1000); //延时规定的秒数

        // The extras are a fixed two-key JSON object, identical for every notification.
        Map<String, String> jsonMap = new HashMap<String, String>();
        jsonMap.put("name", "jpush");
        jsonMap.put("test", "111");
        JSONObject json = new JSONObject(jsonMap);
        ln.setExtras(json.toString());

        JPushInterface.addLocalNotification(getContext(), ln);
        // Incremented only after the notification is handed to JPush, so the next call gets the
        // next id.
        count++;
    }

    /**
     * count is not reset here, so ids keep rising after a clear.
     */
    public static void cancelLocalNotification() {
        JPushInterface.clearLocalNotifications(getContext());
    }

    // 基本样式
    private void setStyleBasic() {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(getContext());
        builder.statusBarDrawable = R.drawable.icon;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND;  //设置为铃声提醒
        // Id 1 must match setBuilderId(1) in addNotification for this style to apply.
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    //定制样式
    private void setStyleCustom() {
        // Builds a layout-based style and registers it under id 2, which addNotification does not
        // select.
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(getContext(),
                com.aft.aircraft.cabbage.R.layout.customer_notitfication_layout, android.support.v4.R.id.icon,
                android.support.v4.R.id.title, android.support.v4.R.id.text);
        builder.statusBarDrawable = R.xml.gdt_file_path;
        builder.layoutIconDrawable = R.xml.gdt_file_path;
        builder.developerArg0 = "developerArg2";
        JPushInterface.setPushNotificationBuilder(2, builder);
    }
}
