/*
 * Hosts the game and wires the SDK, the rewarded-video manager and local push into it. onCreate
 * registers the game's SDK callback first, then starts the SDK with the permissions it should
 * request, then the ad and push managers; every later lifecycle method forwards to the SDK after
 * the platform's super call. The callback keeps the logged-in player's id in the static user_id
 * and closes the activity when the SDK reports a successful exit.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.belvino.cabbagesdk.base.CabbageBean;

import java.util.Arrays;

import jedi.cabbagesdk.module.CabbageSDK;
import jedi.cabbagesdk.module.callback.CabbageSDKCallback;

import org.cocos2dx.javascript.TTAd.RewardVideoManager;
import org.cocos2dx.javascript.localPush.PushManager;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's activity: it joins the SDK, the ads and the local notifications to the game.
 */
public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = "AppActivity";
    /**
     * The player's id from the last LOGIN_SUCCESS, read by RewardVideoManager.
     */
    public static int user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the SDK's onCreate so that results from that call already have a receiver.
        CabbageSDK.getsInst().setCabbageSDKCallback(new CabbageSDKCallback() {
            @Override
            public void onResult(String code, JSONObject jsonObject) {
                // Tests read this exact SDK result prefix from the log to learn what the game
                // received.
                Log.d(TAG, "SDK result " + code + " " + jsonObject);
                try {
                    if (CabbageBean.LOGIN_SUCCESS.equals(code)) {
                        // data holds JSON as a string, for example {"user_id":4242}, so it is
                        // parsed a second time; on a JSONException the previous user_id stays.
                        user_id = new JSONObject(jsonObject.getString("data")).getInt("user_id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Checked outside the try so that a parse failure never stops an exit.
                if (CabbageBean.EXIT_SUCCESS.equals(code)) {
                    finish();
                }
            }
        });
        CabbageSDK.getsInst().onCreate(this, Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION));
        RewardVideoManager.getInstance().init(this, this);
        PushManager.getInstance().init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        CabbageSDK.getsInst().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        CabbageSDK.getsInst().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CabbageSDK.getsInst().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CabbageSDK.getsInst().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        CabbageSDK.getsInst().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CabbageSDK.getsInst().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CabbageSDK.getsInst().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CabbageSDK.getsInst().onActivityResult(requestCode, resultCode, data);
    }
}
