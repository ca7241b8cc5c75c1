/*
 * Ad events travel two ways here: the setX methods hand a fixed event name to the single
 * registered CabbageADCallback, if there is one, and sendEventToServer posts one event as form
 * parameters to the ad event endpoint. The server report mixes static game, package and channel
 * values from CabbageSDKAPP with the caller's user, event, ad type, platform and ad id, and only
 * logs the answer. The two paths share no state, so a caller that wants both must call both.
 */
package cabbage.ad.report;

import com.belvino.cabbagesdk.base.CabbageSDKAPP;

import java.util.ArrayList;
import java.util.List;

import jedi.cabbagesdk.module.callback.CabbageSDKCallback;
import jedi.cabbagesdk.module.http.CabbageHttp;
import jedi.cabbagesdk.module.http.CabbageKVP;
import jedi.cabbagesdk.module.http.CabbageKVPair;
import jedi.cabbagesdk.module.util.CabbageLog;

import org.json.JSONObject;

/**
 * Passes ad events to the registered callback and reports them to the SDK server.
 */
public class CabbageADUtil {
    private static final String TAG = "CabbageADUtil";
    private static final String AD_EVENT_URL = "https://sdk-server.example/api/ad/event";

    // Only one callback is kept; a later setCallback replaces the earlier one.
    private static CabbageADCallback mCallback;

    public static void setCallback(CabbageADCallback callback) {
        mCallback = callback;
    }

    public static void setADLoadSuccess() {
        sendCallback("AD_LOAD_SUCCESS");
    }

    public static void setADDisplayed() {
        sendCallback("AD_DISPLAYED");
    }

    public static void setADClose() {
        sendCallback("AD_CLOSE");
    }

    public static void setADReward() {
        sendCallback("AD_REWARD");
    }

    private static void sendCallback(String type) {
        // Read into a local first so that a setCallback(null) on another thread between the check
        // and the call cannot turn into a NullPointerException.
        CabbageADCallback callback = mCallback;
        if (callback != null) {
            callback.callback(type);
        }
    }

    /**
     * Event codes: 1 click, 2 show, 3 completed, 4 close. The result is only logged.
     */
    public static void sendEventToServer(int userId, int event, int adType, String platform, String adId) {
        List<CabbageKVP> params = new ArrayList<CabbageKVP>();
        params.add(new CabbageKVPair("game_id", CabbageSDKAPP.gameID));
        params.add(new CabbageKVPair("package_id", CabbageSDKAPP.packageId));
        params.add(new CabbageKVPair("channel", CabbageSDKAPP.thirdChannelFlag));
        params.add(new CabbageKVPair("user_id", userId));
        params.add(new CabbageKVPair("event", event));
        params.add(new CabbageKVPair("ad_type", adType));
        params.add(new CabbageKVPair("platform", platform));
        params.add(new CabbageKVPair("ad_id", adId));
        // Seconds, not milliseconds: for example 12345678 ms becomes 12345.
        params.add(new CabbageKVPair("time", System.currentTimeMillis() / 1000));

        new CabbageHttp().sendPost(AD_EVENT_URL, params, new CabbageSDKCallback() {
            @Override
            public void onResult(String code, JSONObject jsonObject) {
                CabbageLog.debug(TAG, "sendEventToServer " + code + " " + jsonObject);
            }
        });
    }
}
