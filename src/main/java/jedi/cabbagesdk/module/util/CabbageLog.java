/*
 * Wraps android.util.Log so that every message checks CabbageConf.showLog at the moment of the
 * call; the forms without a tag log under CabbageSDK.
 */
package jedi.cabbagesdk.module.util;

import android.util.Log;

import jedi.cabbagesdk.module.conf.CabbageConf;

/**
 * @desc SDK日志，CabbageConf.showLog关闭时不打印
 */
public class CabbageLog {
    private static final String TAG = "CabbageSDK";

    public static void debug(String tag, String msg) {
        if (CabbageConf.showLog) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void error(String msg) {
        if (CabbageConf.showLog) {
            Log.e(TAG, msg);
        }
    }
}
