// Stand-in for the UC ad network SDK (cn.sirius.nga): no real ads, no network.
package cn.sirius.nga.properties;

import android.util.Log;

public class NGAInsertController implements NGAdController {
    private final NGAdListener listener;
    private boolean shown;
    private boolean cancelled;

    public NGAInsertController(NGAdListener listener) {
        this.listener = listener;
    }

    public void showAd() {
        if (cancelled || shown) {
            return;
        }
        shown = true;
        Log.d("NGASDK", "insert ad shown");
        listener.onShowAd();
    }

    public void closeAd() {
        if (!shown) {
            return;
        }
        shown = false;
        Log.d("NGASDK", "insert ad closed");
        listener.onCloseAd();
    }

    /** Ends the ad: it will not be shown again. */
    public void cancelAd() {
        cancelled = true;
    }
}
