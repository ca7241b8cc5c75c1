/*
 * Checks local notifications scheduled through PushManager. Each one posts once its delay in
 * seconds has passed on the idled clock. Launching the app clears notifications that were already
 * posted, and cancelLocalNotification drops the pending ones. Posted notifications are counted
 * through the shadow of the application's NotificationManager.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.cocos2dx.javascript.localPush.PushManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void notificationsArePostedAtTheirTimeAndOldOnesCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Posts notification 99 before launch so the test can see that launching removes it.
        manager().notify(99, new Notification.Builder(context, "old").setContentTitle("old").build());
        AppRunner.launch(true);
        assertEquals(0, shadowOf(manager()).size());

        // The first argument is the delay in seconds as a string. "60" posts after 60000 ms of
        // idle time, and "120" posts 60000 ms after that.
        PushManager.addNotification("60", "Energy", "Your energy is full");
        PushManager.addNotification("120", "Gift", "A gift is waiting");
        AppRunner.idleFor(59000);
        assertEquals(0, shadowOf(manager()).size());
        AppRunner.idleFor(1000);
        assertEquals(1, shadowOf(manager()).size());
        // Ids follow the order of adding: the 60 s notification is id 1 and the 120 s one is id 2.
        Notification first = shadowOf(manager()).getNotification(1);
        assertEquals("Energy", first.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your energy is full", first.extras.getString(Notification.EXTRA_TEXT));
        AppRunner.idleFor(60000);
        assertEquals("Gift", shadowOf(manager()).getNotification(2).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void cancelDropsThePendingNotifications() throws Exception {
        AppRunner.launch(true);
        PushManager.addNotification("60", "Energy", "Your energy is full");
        PushManager.addNotification("90", "Gift", "A gift is waiting");
        PushManager.cancelLocalNotification();
        // Idles past both delays (60 s and 90 s) to show that neither notification remained
        // scheduled.
        AppRunner.idleFor(120000);
        assertEquals(0, shadowOf(manager()).size());
    }
}
