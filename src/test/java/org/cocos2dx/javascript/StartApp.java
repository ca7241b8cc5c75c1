package org.cocos2dx.javascript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (see README): the app on Robolectric as its device.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        AppRunner.launch(true);
        // The first activation is reported only after a delay. Both reports under JEDI_XCC must
        // appear before the run ends.
        AppRunner.idleFor(3000);
        AppRunner.waitFor("both first activation reports", () -> ShadowLog.getLogsForTag("JEDI_XCC").stream()
                .filter(l -> l.msg.startsWith("first activation")).count() == 2);
    }
}
