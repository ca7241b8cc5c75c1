/*
 * Checks SDK base pieces under Robolectric: manifest meta-data and resource lookup by name,
 * delivery of channel results to one listener, CabbageHttp against the server AppRunner starts,
 * and form encoding. The HTTP test needs that server reachable and runs the main looper while
 * waiting for each asynchronous answer.
 */
package com.belvino.cabbagesdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import channel.wandoujia.sdk.CabbageClientSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jedi.cabbagesdk.module.http.CabbageHttp;
import jedi.cabbagesdk.module.http.CabbageKVP;
import jedi.cabbagesdk.module.http.CabbageKVPair;

import org.cocos2dx.javascript.AppRunner;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseCallsTest {

    @Test
    public void metaDataAndResourcesAreFoundByName() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("1001", CabbageMetaFinder.getMetaDataVal(context, "CABBAGE_GAME_ID"));
        // The expected value for this key is the text ERROR, not null.
        assertEquals("ERROR", CabbageMetaFinder.getMetaDataVal(context, "CABBAGE_PACKAGE_ID"));
        assertEquals(R.layout.cbg_sdk_dialog, ExitDialogRESFinder.getDialogId(context, "layout", "cbg_sdk_dialog"));
        assertEquals(R.style.cbg_sdk_dialog, ExitDialogRESFinder.getDialogId(context, "style", "cbg_sdk_dialog"));
        assertEquals(R.drawable.cbg_sdk_confirm_btn, ExitDialogRESFinder.getDialogId(context, "drawable", "cbg_sdk_confirm_btn"));
        assertEquals(R.string.cbg_quit, ExitDialogRESFinder.getDialogId(context, "string", "cbg_quit"));
        // A name with no resource gives 0 instead of throwing.
        assertEquals(0, ExitDialogRESFinder.getDialogId(context, "layout", "cbg_none"));
    }

    @Test
    public void channelResultsGoToTheOneListenerWhileItIsRegistered() {
        CabbageBaseSDK sdk = CabbageClientSDK.getInstance();
        List<String> got = new ArrayList<>();
        // Sent before any listener is set, so it must not show up in got.
        sdk.onCabbageCallBack("LOGOUT_SUCCESS", null);
        // A null listener is refused with NullPointerException.
        assertThrows(NullPointerException.class, () -> sdk.setCabbageSDKListener(null));
        sdk.setCabbageSDKListener((type, msg) -> got.add(type));
        sdk.onCabbageCallBack("LOGOUT_SUCCESS", null);
        sdk.unRegisterCabbageSDKListener();
        // After unregistering, this result must be dropped, leaving exactly one entry.
        sdk.onCabbageCallBack("LOGOUT_FAIL", null);
        assertEquals(Arrays.asList("LOGOUT_SUCCESS"), got);
    }

    @Test
    public void httpHandsOnTheServerAnswer() throws Exception {
        AppRunner.startServer();
        List<String> codes = new ArrayList<>();
        List<JSONObject> answers = new ArrayList<>();
        CabbageHttp http = new CabbageHttp();
        // With openid and access_token the server answers success, and the JSON given to the
        // callback carries the response body as text under content.
        http.sendGet("https://sdk-server.example/api/user/login", "openid=p1&access_token=t", 1, (code, json) -> {
            codes.add(code);
            answers.add(json);
        });
        AppRunner.waitFor("the login answer", () -> codes.size() == 1);
        assertEquals("HTTP_REQUEST_SUCCESS", codes.get(0));
        assertTrue(new JSONObject(answers.get(0).getString("content")).getJSONObject("data").has("user_id"));

        // Without access_token the server refuses; the failure code is expected to begin with a
        // space, and the JSON holds the server's code 1 and its message.
        http.sendGet("https://sdk-server.example/api/user/login", "openid=p1", 1, (code, json) -> {
            codes.add(code);
            answers.add(json);
        });
        AppRunner.waitFor("the refusal", () -> codes.size() == 2);
        assertEquals(" HTTP_REQUEST_FAIL", codes.get(1));
        assertEquals(1, answers.get(1).getInt("code"));
        assertEquals("no channel account", answers.get(1).getString("msg"));

        List<CabbageKVP> params = Arrays.asList(new CabbageKVPair("game_id", "g 1"), new CabbageKVPair("user_id", 7));
        http.sendPost("https://sdk-server.example/api/ad/event", params, (code, json) -> codes.add(code));
        AppRunner.waitFor("the report answer", () -> codes.size() == 3);
        assertEquals("HTTP_REQUEST_SUCCESS", codes.get(2));
        // The form body is URL-encoded, so the space in g 1 arrives as a plus sign, and pairs keep
        // list order.
        assertTrue(AppRunner.serverLog().contains("POST /api/ad/event game_id=g+1&user_id=7"));
    }

    @Test
    public void dataFormatEncodesNamesAndValuesAndWritesNullAsEmpty() {
        List<CabbageKVP> params = Arrays.asList(new CabbageKVPair("na me", "a&b=c"), new CabbageKVPair("empty", null),
                new CabbageKVPair("n", 5));
        // Each name and value is encoded, so & and = become %26 and %3D, a null value becomes
        // empty text and 5 is written from its value.
        assertEquals("na+me=a%26b%3Dc&empty=&n=5", CabbageHttp.dataFormat(params, "UTF-8"));
    }
}
