/*
 * Checks app start. This covers the configuration read into CabbageSDKAPP's static fields, the
 * first permission request and the FIRST_AUTHORIZATION_SUCCESS after it, and start without
 * manifest meta-data. It also covers the log switch, the debug dialog, and lifecycle calls
 * reaching CabbageClientSDK. AppRunner.launch(true) returns with the first authorization already
 * reported. AppRunner.open() leaves the request unanswered so that the test can step the lifecycle
 * around the answer.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import channel.wandoujia.sdk.CabbageClientSDK;

import java.util.Arrays;
import java.util.stream.Collectors;

import com.belvino.cabbagesdk.base.CabbageSDKAPP;

import jedi.cabbagesdk.module.CabbageSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startRunsIntoTheGameWithTheManifestSettings() throws Exception {
        AppRunner.launch(true);
        // These values come from the manifest meta-data. The third test shows gameID becoming
        // "null" once that meta-data is removed.
        assertEquals("1001", CabbageSDKAPP.gameID);
        assertEquals("wandoujia", CabbageSDKAPP.thirdChannelFlag);
        assertEquals("cabbage-app-key", CabbageSDKAPP.appKey);
        assertEquals("9999", CabbageSDKAPP.packageId);
        assertEquals("com.aft.aircraft.cabbage", CabbageSDKAPP.packageName);
        // uuid must be set by start, because login sends it as the channel open id.
        assertNotNull(CabbageSDKAPP.uuid);
        assertEquals("null", AppRunner.gameGot("FIRST_AUTHORIZATION_SUCCESS"));
        // Initialisation logs its success message under the tag "uc".
        assertTrue(ShadowLog.getLogsForTag("uc").stream().anyMatch(l -> l.msg.equals("初始化成功")));
        // Moves the clock 3000 ms before waiting for the server to log the activation POST for
        // game 1001.
        AppRunner.idleFor(3000);
        AppRunner.waitForServer("POST /api/game/activation game_id=1001");
    }

    @Test
    public void locationIsSwappedAndARefusedRequestStillInitialises() throws Exception {
        // Clearing gameID first shows that start fills it in again by the time the refused request
        // has been answered.
        CabbageSDKAPP.gameID = null;
        ActivityController<AppActivity> app = AppRunner.open();
        // The first request asks for READ_PHONE_STATE and then WRITE_EXTERNAL_STORAGE, in that
        // order, through the permission intent's names extra.
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(app.get()).peekNextStartedActivityForResult().intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        assertNull(AppRunner.gameGot("FIRST_AUTHORIZATION_SUCCESS"));
        // The answer comes while the activity is paused. FIRST_AUTHORIZATION_SUCCESS reaches the
        // game only after resume, even though both permissions were refused.
        app.pause();
        AppRunner.answerPermissions(app.get(), false);
        assertEquals("1001", CabbageSDKAPP.gameID);
        app.resume();
        assertEquals("null", AppRunner.gameGot("FIRST_AUTHORIZATION_SUCCESS"));
        // A further pause and resume must not report it again. The AppActivity log must hold
        // exactly one SDK result line for it.
        app.pause().resume();
        assertEquals(1, ShadowLog.getLogsForTag("AppActivity").stream().filter(l -> l.msg.startsWith("SDK result FIRST_AUTHORIZATION_SUCCESS")).count());
    }

    @Test
    public void aManifestWithoutMetaDataStillStarts() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Removing the package's meta-data and running Application.onCreate again leaves the
        // configuration absent. gameID then holds the string "null", not a null reference, and
        // start still reports FIRST_AUTHORIZATION_SUCCESS.
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName()).applicationInfo.metaData = null;
        application.onCreate();
        AppRunner.launch(true);
        assertEquals("null", CabbageSDKAPP.gameID);
        assertEquals("null", AppRunner.gameGot("FIRST_AUTHORIZATION_SUCCESS"));
    }

    @Test
    public void logSwitchAndDebugDialog() throws Exception {
        AppRunner.launch(true);
        // isShowLog(false) silences the JEDI_XCC tag. After it is switched back on, logout writes
        // exactly one line there.
        CabbageSDK.getsInst().isShowLog(false);
        ShadowLog.clear();
        CabbageSDK.getsInst().logout();
        assertTrue(ShadowLog.getLogsForTag("JEDI_XCC").isEmpty());
        CabbageSDK.getsInst().isShowLog(true);
        CabbageSDK.getsInst().logout();
        assertEquals(1, ShadowLog.getLogsForTag("JEDI_XCC").size());

        // showDebugUI shows an alert with the first argument as title and the second as message.
        CabbageSDK.getsInst().showDebugUI("code", "data");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("code", shadowOf(dialog).getTitle());
        assertEquals("data", shadowOf(dialog).getMessage());
    }

    @Test
    public void lifecycleReachesTheChannelAndARecreatedActivityHearsItAgain() throws Exception {
        ActivityController<AppActivity> app = AppRunner.launch(true);
        // The first three entries (onStart, onPause, onResume) come from launch itself. The rest
        // follow this chain one for one, with restart adding both onRestart and onStart.
        app.pause().stop().restart().resume().newIntent(new Intent("again")).pause().stop().destroy();
        assertEquals(Arrays.asList("onStart", "onPause", "onResume", "onPause", "onStop", "onRestart", "onStart", "onResume",
                "onNewIntent Intent { act=again }", "onPause", "onStop", "onDestroy"),
                ShadowLog.getLogsForTag("CabbageClientSDK").stream().map(l -> l.msg).collect(Collectors.toList()));
        // After destroy, the channel's logout no longer reaches the game. Once a new AppActivity
        // is set up, the same singleton's logout reaches it again.
        CabbageClientSDK.getInstance().doLogout();
        assertNull(AppRunner.gameGot("LOGOUT_SUCCESS"));
        Robolectric.buildActivity(AppActivity.class).setup();
        CabbageClientSDK.getInstance().doLogout();
        assertEquals("null", AppRunner.gameGot("LOGOUT_SUCCESS"));
    }
}
