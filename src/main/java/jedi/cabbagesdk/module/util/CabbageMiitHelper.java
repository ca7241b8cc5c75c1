/*
 * Asks the MSA SDK for device identifiers and passes them on as one text. getDeviceIds starts the
 * request with this object as listener and only logs the returned code; the ids arrive later in
 * OnSupport, which hands the updater given at construction one line each for the support flag,
 * OAID, VAID and AAID.
 */
package jedi.cabbagesdk.module.util;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * @desc 通过MSA SDK获取设备标识（OAID、VAID、AAID）
 */
public class CabbageMiitHelper implements IIdentifierListener {

    private AppIdsUpdater appIdsUpdater;

    public CabbageMiitHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, this);
        CabbageLog.debug("CabbageMiitHelper", "InitSdk code =" + code);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // A null supplier gives three empty ids, so the text is still sent, with support false or
        // true as reported.
        String oaid = supplier == null ? "" : supplier.getOAID();
        String vaid = supplier == null ? "" : supplier.getVAID();
        String aaid = supplier == null ? "" : supplier.getAAID();
        String ids = "support: " + isSupport + "\nOAID: " + oaid + "\nVAID: " + vaid + "\nAAID: " + aaid;
        if (appIdsUpdater != null) {
            appIdsUpdater.onIdsValid(ids);
        }
    }

    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }
}
