/*
 * Tests SDK calls that go to the channel and return to the game without any server step: role
 * data, the exit dialog, logout, identity verification, the capturer and runtime permissions. Most
 * results are read with gameGot right after the call or the permission answer. A callback with no
 * data reaches the game as the text "null". For an insistent permission request, the shadow
 * package manager's rationale flag decides whether a refusal is final.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;

import channel.wandoujia.sdk.CabbageClientSDK;

import com.belvino.cabbagesdk.base.R;

import jedi.cabbagesdk.module.CabbageSDK;
import jedi.cabbagesdk.module.model.CabbageSDKACHV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkCallsTest {

    @Test
    public void channelGetsTheRoleDataAsStrings() throws Exception {
        AppRunner.launch(true);
        // Fields are set with typed values, including the int level and data type. They must reach
        // the channel as strings under the channel's keys. register_time is never set and arrives
        // as "0".
        CabbageSDKACHV achv = new CabbageSDKACHV();
        achv.setRoleId("r7");
        achv.setRoleName("Hero");
        achv.setServerID("s1");
        achv.setLevel(12);
        achv.setDataType(3);
        CabbageSDK.getsInst().submitACHV(achv);
        // getRoleData returns the Bundle that CabbageClientSDK kept from doSubmitACHV.
        Bundle data = CabbageClientSDK.getInstance().getRoleData();
        assertEquals("r7", data.getString("role_id"));
        assertEquals("Hero", data.getString("roleName"));
        assertEquals("s1", data.getString("server_id"));
        assertEquals("12", data.getString("role_level"));
        assertEquals("3", data.getString("event_type"));
        assertEquals("0", data.getString("register_time"));
    }

    @Test
    public void exitDialogConfirmsOrCancels() throws Exception {
        AppActivity activity = AppRunner.launch(true).get();
        CabbageSDK.getsInst().exitApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and sends EXIT_FAIL with no data, and the activity keeps
        // running.
        dialog.findViewById(R.id.cbg_sdk_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("null", AppRunner.gameGot("EXIT_FAIL"));
        assertFalse(activity.isFinishing());

        CabbageSDK.getsInst().exitApp();
        // Confirm sends EXIT_SUCCESS with exit_existed "0", which CabbageClientSDK's listener
        // adds, and finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.cbg_sdk_confirm).performClick();
        assertEquals("{\"exit_existed\":\"0\"}", AppRunner.gameGot("EXIT_SUCCESS"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutVerifyAndCapturerReachTheGame() throws Exception {
        AppRunner.launch(true);
        CabbageSDK.getsInst().logout();
        assertEquals("null", AppRunner.gameGot("LOGOUT_SUCCESS"));
        // The channel answers with an empty Bundle, so both id card fields reach the game as JSON
        // nulls.
        CabbageSDK.getsInst().verify(CabbageSDK.uiActivity);
        assertEquals("{\"idCard_number\":null,\"idCard_name\":null}", AppRunner.gameGot("VERIFY_RESULT"));
        // A 2x2 bitmap is enough, because the channel only reports START_CAPTURER.
        CabbageSDK.getsInst().startCpaturer(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        assertEquals("null", AppRunner.gameGot("START_CAPTURER"));
    }

    @Test
    public void authorizeReportsGrantAndRefusal() throws Exception {
        AppActivity activity = AppRunner.launch(true).get();
        // For READ_PHONE_STATE the success is there without any prompt being answered. CAMERA
        // below waits for the answer.
        CabbageSDK.getsInst().Authorize(Manifest.permission.READ_PHONE_STATE, false);
        assertEquals("null", AppRunner.gameGot("AUTHORIZATION_SUCCESS"));

        CabbageSDK.getsInst().Authorize(Manifest.permission.CAMERA, false);
        AppRunner.answerPermissions(activity, false);
        assertEquals("null", AppRunner.gameGot("AUTHORIZATION_FAIL"));
    }

    @Test
    public void insistentAuthorizeAsksAgainUntilTheRefusalIsFinal() throws Exception {
        AppActivity activity = AppRunner.launch(true).get();
        // With the rationale flag true, a refused insistent request is not final. No
        // AUTHORIZATION_FAIL is sent, and a second prompt is answered.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        CabbageSDK.getsInst().Authorize(Manifest.permission.CAMERA, true);
        AppRunner.answerPermissions(activity, false);
        assertNull(AppRunner.gameGot("AUTHORIZATION_FAIL"));
        // Once the rationale flag is false, the next refusal is final and sends
        // AUTHORIZATION_FAIL.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        AppRunner.answerPermissions(activity, false);
        assertEquals("null", AppRunner.gameGot("AUTHORIZATION_FAIL"));

        ShadowLog.clear();
        CabbageSDK.getsInst().Authorize(Manifest.permission.CAMERA, true);
        // Granting the insistent request sends AUTHORIZATION_SUCCESS and no failure.
        AppRunner.answerPermissions(activity, true);
        assertEquals("null", AppRunner.gameGot("AUTHORIZATION_SUCCESS"));
        assertNull(AppRunner.gameGot("AUTHORIZATION_FAIL"));
    }
}
