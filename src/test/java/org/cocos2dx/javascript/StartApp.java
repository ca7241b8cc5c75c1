package org.cocos2dx.javascript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (see README): the app on Robolectric as its device, its log on stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        AppRunner.launch(true);
        AppRunner.idleFor(3000);
        Thread.sleep(2000);
        AppRunner.idleFor(100);
    }
}
