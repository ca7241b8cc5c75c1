/*
 * Drives the UC ads through the running app: a rewarded video from load to reward, checking the
 * script bridge calls and the events the server receives, and an interstitial that shows only once
 * loaded.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.TTAd.RewardVideoManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import yd.uc.ad.CabbageUC;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /**
     * Messages logged under this tag, in order.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void rewardedVideoReachesTheScriptAndTheServer() throws Exception {
        AppRunner.launch(true);
        assertTrue(logs("xcc_uc").contains("UC_APP_ID =1000001"));
        // The player id that the server reports checked below must carry.
        AppActivity.user_id = 4242;
        RewardVideoManager.loadAd(0);
        assertEquals(List.of("aft.ttAdManager.loadAdFinish()"), logs("Cocos2dxJavascriptJavaBridge"));

        RewardVideoManager.playVideoAd();
        Thread.sleep(600);
        // Within 600 ms, without the main looper running, no close or reward call has reached the
        // script yet.
        assertEquals(1, logs("Cocos2dxJavascriptJavaBridge").size());
        AppRunner.waitFor("the reward", () -> logs("Cocos2dxJavascriptJavaBridge").size() == 3);
        assertEquals(List.of("aft.ttAdManager.loadAdFinish()", "aft.ttAdManager.adClose()", "aft.ttAdManager.adRewardVerify()"),
                logs("Cocos2dxJavascriptJavaBridge"));
        // Events 2 to 4 are show, completed and close, each with ad type 1, platform uc and this
        // ad id.
        for (int event = 2; event <= 4; event++) {
            AppRunner.waitForServer("user_id=4242&event=" + event + "&ad_type=1&platform=uc&ad_id=3000001");
        }
    }

    @Test
    public void interstitialShowsOnceReadyAndClosesOnDestroy() throws Exception {
        AppActivity activity = AppRunner.launch(true).get();
        CabbageUC uc = new CabbageUC();
        uc.showInterstitialAd();
        // Showing before any load logs nothing.
        assertTrue(logs("NGASDK").isEmpty());
        uc.loadInterstitialAd(activity, "pause");
        uc.showInterstitialAd();
        assertEquals(List.of("insert ad shown"), logs("NGASDK"));
        uc.onDestroy(activity);
        uc.showInterstitialAd();
        // onDestroy closes the shown ad, and the show after it adds nothing.
        assertEquals(List.of("insert ad shown", "insert ad closed"), logs("NGASDK"));
    }
}
