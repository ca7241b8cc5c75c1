/*
 * Drives the SDK's login paths under Robolectric and checks what the game receives. It covers a
 * login the server confirms, refusals from the server and from the channel, an unreachable server,
 * and the timed guest login. Each test starts the app with AppRunner.launch(true) and triggers a
 * call on the CabbageSDK singleton. It then reads the JSON text the game got for a named event
 * such as LOGIN_SUCCESS or LOGIN_FAIL.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import channel.wandoujia.sdk.CabbageClientSDK;

import com.belvino.cabbagesdk.base.CabbageSDKAPP;

import jedi.cabbagesdk.module.CabbageSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginIsConfirmedByTheServer() throws Exception {
        AppRunner.launch(true);
        CabbageSDK.getsInst().login();
        JSONObject result = new JSONObject(AppRunner.waitForGame("LOGIN_SUCCESS"));
        // The data field is itself a JSON string, so it is parsed a second time to reach user_id.
        // The same id must also be stored in AppActivity.user_id.
        int userId = new JSONObject(result.getString("data")).getInt("user_id");
        assertEquals("1001", result.getString("game_id"));
        assertEquals(userId, AppActivity.user_id);
        // While is_show_debug_ui is not set, a successful login shows no alert dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Clears the captured log before the second login so that only entries from the new call
        // remain.
        ShadowLog.clear();
        // The debug flag is a string. Setting it to "true" makes the next login also show an alert
        // with the expected title, and the user id stays the same for this device.
        CabbageSDKAPP.is_show_debug_ui = "true";
        CabbageSDK.getsInst().login();
        result = new JSONObject(AppRunner.waitForGame("LOGIN_SUCCESS"));
        assertEquals(userId, new JSONObject(result.getString("data")).getInt("user_id"));
        assertEquals("登录成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void serverAndChannelRefusalsFailTheLogin() throws Exception {
        AppRunner.launch(true);
        // CabbageClientSDK.doLogin sends CabbageSDKAPP.uuid as the channel open id. With it null,
        // the game gets result "1" and msg "no channel account".
        CabbageSDKAPP.uuid = null;
        CabbageSDK.getsInst().login();
        JSONObject result = new JSONObject(AppRunner.waitForGame("LOGIN_FAIL"));
        assertEquals("1", result.getString("result"));
        assertEquals("no channel account", result.getString("msg"));

        // Feeds a channel refusal straight into the callback. Its result and error_tips reach the
        // game as result and msg, and gameGot is read at once with no waiting.
        Bundle refusal = new Bundle();
        refusal.putString("result", "-2");
        refusal.putString("error_tips", "cancelled");
        CabbageClientSDK.getInstance().onCabbageCallBack("LOGIN_FAIL", refusal);
        assertEquals("{\"result\":\"-2\",\"msg\":\"cancelled\"}", AppRunner.gameGot("LOGIN_FAIL"));

        // With the server stopped, the next login ends in LOGIN_FAIL with result "-1".
        AppRunner.stopServer();
        ShadowLog.clear();
        CabbageSDK.getsInst().login();
        assertEquals("-1", new JSONObject(AppRunner.waitForGame("LOGIN_FAIL")).getString("result"));
    }

    @Test
    public void guestLoginSignsInAfterEightSecondsUnlessSignedIn() throws Exception {
        AppRunner.launch(true);
        CabbageSDK.getsInst().doGuestLogin();
        // After 7900 ms of idle time no guest login has reached the game. The next 100 ms reaches
        // the 8000 ms mark, and the success then arrives.
        AppRunner.idleFor(7900);
        assertNull(AppRunner.gameGot("LOGIN_SUCCESS"));
        AppRunner.idleFor(100);
        AppRunner.waitForGame("LOGIN_SUCCESS");

        ShadowLog.clear();
        // The first guest login has already signed the player in. This second call therefore sends
        // no new success, even after 9000 ms of idle time, a real 500 ms sleep and a final idle.
        CabbageSDK.getsInst().doGuestLogin();
        AppRunner.idleFor(9000);
        Thread.sleep(500);
        AppRunner.idleFor(100);
        assertNull(AppRunner.gameGot("LOGIN_SUCCESS"));
    }
}
