/*
 * Abstract base for an SDK adapter. Subclasses supply the account, payment, verification, exit and
 * capture actions and the Activity lifecycle hooks. The base holds one listener and passes
 * subclass results to it through onCabbageCallBack. Results sent before a listener is set, or
 * after unregistering, are dropped without notice. Logging goes through debug and is gated by
 * IS_DEBUG.
 */
package com.belvino.cabbagesdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

public abstract class CabbageBaseSDK {
    /**
     * @desc 是否需要日志打印
     */
    public static boolean IS_DEBUG = true;

    private CabbageSDKListener cabbageSDKListener;

    /**
     * Rejects null with a NullPointerException, so clearing must go through
     * unRegisterCabbageSDKListener; a second call replaces the earlier listener.
     */
    public final void setCabbageSDKListener(CabbageSDKListener cabbageSDKListener) {
        if ( cabbageSDKListener == null ) {
            throw new NullPointerException("CabbageSDKListener can not be null!");
        }
        this.cabbageSDKListener = cabbageSDKListener;
    }

    /**
     * The null check turns callbacks made before registration or after unregistering into no-ops.
     */
    public final void onCabbageCallBack(String type, Bundle data) {
        if (cabbageSDKListener != null) {
            cabbageSDKListener.onCallBack(type, data);
        }
    }

    public final void unRegisterCabbageSDKListener() {
        this.cabbageSDKListener = null;
    }
    public abstract void init(Context context);

    public abstract void doExitApp();

    public abstract void doSubmitACHV(Bundle bundle);

    public abstract void doVerify(Activity context);

    public abstract void doLogout();

    public abstract void doPay(Bundle bundle);

    public abstract void doLogin();

    public abstract void onRestart();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
    /**
     * @desc 专门用于日志打印
     */
    public static final void debug ( String tag, String str ) {
        // IS_DEBUG is public and mutable, so turning it off silences all later output from every
        // subclass.
        if ( IS_DEBUG ) {
           Log.d(tag, str);
        }
    }

    /**
     * @desc 支付结果监听
     */
    public abstract Bundle serverPayResult();

    /**
     * @desc 其他渠道订单数据
     */
    public abstract String getChannelOrderData();

    public abstract void startCpaturer(Bitmap bitmap);
}
