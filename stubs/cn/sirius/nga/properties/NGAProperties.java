// Stand-in for the UC ad network SDK (cn.sirius.nga): no real ads, no network.
package cn.sirius.nga.properties;

import android.app.Activity;

public abstract class NGAProperties {
    private final String posId;
    protected NGAdListener listener;

    protected NGAProperties(Activity activity, String appId, String posId) {
        this.posId = posId;
    }

    public String getPosId() {
        return posId;
    }

    public NGAdListener getListener() {
        return listener;
    }
}
