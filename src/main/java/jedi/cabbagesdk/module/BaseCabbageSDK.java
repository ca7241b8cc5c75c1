package jedi.cabbagesdk.module;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import jedi.cabbagesdk.module.model.CabbageSDKACHV;

/**
 * The calls the game makes on the SDK; results reach the game through CabbageSDKCallback.
 */
public interface BaseCabbageSDK {
    void login();

    void pay(Bundle bundle);

    void submitACHV(CabbageSDKACHV cabbageSDKACHV);

    /**
     * The outcome comes back as a callback code; AppActivity finishes itself on EXIT_SUCCESS.
     */
    void exitApp();

    void logout();

    void startCpaturer(Bitmap bitmap);

    void verify(Activity mActivity);
}
