package cabbage.ad.module;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import yd.uc.ad.CabbageUC;

/**
 * Entry point of the ad module. The SDK creates a new instance for every reflective call, so
 * everything kept here is static.
 */
public class CabbageADModule {
    /**
     * Every field is static because each reflective call reaches a different instance of this
     * class.
     */
    private static final String TAG = "CabbageADModule";

    private static Context mAppContext;
    private static int mUserId;

    public void onApplication(Context context) {
        Log.d(TAG, "onApplication");
        mAppContext = context;
    }

    // The context must be an Activity; CabbageUC casts it.
    public void onHasPermission(Context context) {
        Log.d(TAG, "onHasPermission");
        CabbageUC.onCreate(context);
    }

    public void setUserId(int userId) {
        Log.d(TAG, "setUserId " + userId);
        mUserId = userId;
    }

    /**
     * Only adType 1 (rewarded video) is supported; other types are logged and ignored.
     */
    public static void onLoadAD(int adType, int userId, String scene, int count) {
        Log.d(TAG, "onLoadAD adType=" + adType + " scene=" + scene + " count=" + count);
        if (adType == 1) {
            // Loading uses the userId argument, not mUserId, and a new CabbageUC each time.
            new CabbageUC().loadAd(userId);
        } else {
            Log.d(TAG, "unsupported adType " + adType);
        }
    }

    public static void onShowRewardAD(Activity activity) {
        Log.d(TAG, "onShowRewardAD");
        // Showing runs on a different CabbageUC instance from the one that loaded.
        new CabbageUC().showRewardAD(activity);
    }
}
