// Stand-in for the UC ad network SDK (cn.sirius.nga): no real ads, no network.
package cn.sirius.nga;

import android.app.Activity;

import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;
import cn.sirius.nga.properties.NGAdListener;

import java.util.Map;

public class NGASDK {
    private static final int ERROR_NOT_INIT = 1;
    private static final int ERROR_NO_POS_ID = 2;

    private boolean initialized;

    NGASDK() {
    }

    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    public void init(Activity activity, Map<String, Object> config, InitCallback callback) {
        Object appId = config == null ? null : config.get("appId");
        initialized = isValidId(appId == null ? null : appId.toString());
        if (initialized) {
            callback.success();
        } else {
            callback.fail(new IllegalArgumentException("appId is missing"));
        }
    }

    public void loadAd(NGAProperties properties) {
        NGAdListener listener = properties.getListener();
        if (listener == null) {
            return;
        }
        listener.onRequestAd();
        if (!initialized) {
            listener.onErrorAd(ERROR_NOT_INIT, "sdk not initialized");
            return;
        }
        if (!isValidId(properties.getPosId())) {
            listener.onErrorAd(ERROR_NO_POS_ID, "posId is missing");
            return;
        }
        NGAdController controller;
        if (properties instanceof NGAVideoProperties) {
            controller = new NGAVideoController((NGAVideoListener) listener);
        } else {
            controller = new NGAInsertController(listener);
        }
        listener.onReadyAd(controller);
    }

    private static boolean isValidId(String id) {
        return id != null && !id.isEmpty() && !id.equals("null");
    }
}
