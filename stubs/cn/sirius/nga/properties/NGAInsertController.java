// Stand-in for the UC ad network SDK (cn.sirius.nga): no real ads, no network.
package cn.sirius.nga.properties;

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
        listener.onShowAd();
    }

    public void closeAd() {
        if (cancelled || !shown) {
            return;
        }
        shown = false;
        listener.onCloseAd();
    }

    public void cancelAd() {
        cancelled = true;
        shown = false;
    }
}
