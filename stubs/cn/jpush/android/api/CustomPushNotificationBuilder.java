// Small replacement for the members of JPush's SDK that this project calls, written from its callers:
// the style that also shows the notification in a custom layout.
package cn.jpush.android.api;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

import cn.jpush.android.data.JPushLocalNotification;

public class CustomPushNotificationBuilder extends BasicPushNotificationBuilder {
    public int layoutIconDrawable;
    public String developerArg0;

    private final int layoutId;
    private final int iconViewId;
    private final int titleViewId;
    private final int textViewId;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId, int titleViewId,
            int textViewId) {
        super(context);
        this.layoutId = layoutId;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.textViewId = textViewId;
    }

    @Override
    @SuppressWarnings("deprecation")
    void setContentView(Notification.Builder builder, JPushLocalNotification ln) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        views.setTextViewText(titleViewId, ln.getTitle());
        views.setTextViewText(textViewId, ln.getContent());
        if (layoutIconDrawable != 0) {
            views.setImageViewResource(iconViewId, layoutIconDrawable);
        }
        builder.setContent(views);
    }
}
