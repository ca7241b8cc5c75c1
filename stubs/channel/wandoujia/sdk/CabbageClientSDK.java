// Stand-in for the channel's sign-in and billing SDK (services that are not rebuilt here). It
// answers through onCabbageCallBack like the channel would. Billing answers unpaid; only a test's
// own call to setPaymentsPaid makes a payment go through. The lifecycle calls it gets are logged.
package channel.wandoujia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.belvino.cabbagesdk.base.CabbageBaseSDK;
import com.belvino.cabbagesdk.base.CabbageBean;
import com.belvino.cabbagesdk.base.CabbageExit;
import com.belvino.cabbagesdk.base.CabbageSDKAPP;
import com.belvino.cabbagesdk.base.CabbageSDKListener;

import java.util.UUID;

public class CabbageClientSDK extends CabbageBaseSDK {
    private static final String TAG = "CabbageClientSDK";
    private static CabbageClientSDK instance;
    private static boolean paymentsPaid = false;
    private Context context;
    private Bundle lastOrder;
    private Bundle paidOrder;
    private Bundle roleData;
    private int transCount = 0;

    public static synchronized CabbageClientSDK getInstance() {
        if (instance == null) {
            instance = new CabbageClientSDK();
        }
        return instance;
    }

    /** For tests only: the player pays every order from now on. */
    public static void setPaymentsPaid(boolean paid) {
        paymentsPaid = paid;
    }

    /** The role data last handed to doSubmitACHV. */
    public Bundle getRoleData() {
        return roleData;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void doLogin() {
        // The channel account of this device: the device's id and a fresh token.
        Bundle account = new Bundle();
        account.putString(CabbageBean.ACCOUNT_OPEN_ID, CabbageSDKAPP.uuid);
        account.putString(CabbageBean.ACCESS_TOKEN, UUID.randomUUID().toString());
        onCabbageCallBack(CabbageBean.LOGIN_SUCCESS, account);
    }

    @Override
    public void doPay(Bundle bundle) {
        lastOrder = new Bundle(bundle);
        Bundle result = new Bundle();
        if (paymentsPaid) {
            paidOrder = new Bundle(bundle);
            paidOrder.putString(CabbageBean.PAY_TRANS_BACK_NUM, "WDJ" + (++transCount));
            result.putString(CabbageBean.PAY_TRANS_BACK_NUM, paidOrder.getString(CabbageBean.PAY_TRANS_BACK_NUM));
            onCabbageCallBack(CabbageBean.PAY_SUCCESS, result);
        } else {
            paidOrder = null;
            result.putString(CabbageBean.PAY_TRANS_BACK_CODE, "-1");
            result.putString(CabbageBean.PAY_TRANS_BACK_MSG, "not paid");
            onCabbageCallBack(CabbageBean.PAY_FAIL, result);
        }
    }

    @Override
    public Bundle serverPayResult() {
        return paidOrder;
    }

    @Override
    public String getChannelOrderData() {
        return lastOrder == null ? null : lastOrder.getString(CabbageBean.SDK_INFO);
    }

    @Override
    public void doExitApp() {
        new CabbageExit(context, new CabbageSDKListener() {
            @Override
            public void onCallBack(String type, Bundle msg) {
                Bundle data = null;
                if (CabbageBean.EXIT_SUCCESS.equals(type)) {
                    data = new Bundle();
                    data.putString(CabbageBean.EXIT_EXISTED, "0");
                }
                onCabbageCallBack(type, data);
            }
        }).show();
    }

    @Override
    public void doSubmitACHV(Bundle bundle) {
        roleData = bundle;
    }

    @Override
    public void doVerify(Activity context) {
        onCabbageCallBack(CabbageBean.VERIFY_RESULT, new Bundle());
    }

    @Override
    public void doLogout() {
        onCabbageCallBack(CabbageBean.LOGOUT_SUCCESS, null);
    }

    @Override
    public void startCpaturer(Bitmap bitmap) {
        onCabbageCallBack(CabbageBean.START_CAPTURER, null);
    }

    @Override
    public void onRestart() {
        debug(TAG, "onRestart");
    }

    @Override
    public void onStart() {
        debug(TAG, "onStart");
    }

    @Override
    public void onStop() {
        debug(TAG, "onStop");
    }

    @Override
    public void onPause() {
        debug(TAG, "onPause");
    }

    @Override
    public void onResume() {
        debug(TAG, "onResume");
    }

    @Override
    public void onDestroy() {
        debug(TAG, "onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        debug(TAG, "onNewIntent " + intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        debug(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
