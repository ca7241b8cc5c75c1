package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvino.cabbagesdk.base.CabbageSDKAPP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static boolean gameGot(String code) {
        return ShadowLog.getLogsForTag("AppActivity").stream().anyMatch(l -> l.msg.startsWith("SDK result " + code + " "));
    }

    @Test
    public void startRunsIntoTheGameWithTheManifestSettings() throws Exception {
        AppRunner.launch(true);
        assertEquals("1001", CabbageSDKAPP.gameID);
        assertEquals("wandoujia", CabbageSDKAPP.thirdChannelFlag);
        assertEquals("9999", CabbageSDKAPP.packageId);
        assertTrue(gameGot("FIRST_AUTHORIZATION_SUCCESS"));
        AppRunner.idleFor(3000);
        AppRunner.waitFor("the first activation report", () -> {
            try {
                return AppRunner.serverLog().contains("POST /api/game/activation game_id=1001");
            } catch (Exception e) {
                return false;
            }
        });
    }
}
