/*
 * Mirrors the Activity callbacks so a host Activity can forward each one, as AppActivity does
 * after its own super call.
 */
package jedi.cabbagesdk.module;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

/**
 * Lifecycle calls the game's Activity forwards to the SDK.
 */
public interface SDKActivityLifecycle {
    /**
     * AppActivity passes the runtime permission names here.
     */
    void onCreate(Activity activity, List<String> permissions);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
