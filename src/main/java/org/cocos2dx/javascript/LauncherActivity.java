package org.cocos2dx.javascript;

import android.content.Intent;

import jedi.cabbagesdk.module.proxy.SplashActivity;

/**
 * The launcher: the SDK's splash, then the game.
 */
public class LauncherActivity extends SplashActivity {

    @Override
    public void onSplashFinish() {
        startActivity(new Intent(this, AppActivity.class));
        // Finishing removes the splash, so Back from the game does not return to it.
        finish();
    }
}
