/*
 * Reads the IMEI of SIM slots 0 and 1 and the MEID from the telephony service, turning any
 * Exception, such as a SecurityException without phone-state permission or a NullPointerException
 * when no service is returned, into a null result.
 */
package jedi.cabbagesdk.module.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * @desc 读取IMEI和MEID；无权限或无此值时返回null
 */
public class CabbageGetImeiUtil {

    public static String getImei1(Context context) {
        try {
            return telephony(context).getImei(0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getImei2(Context context) {
        try {
            return telephony(context).getImei(1);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMeid(Context context) {
        try {
            return telephony(context).getMeid();
        } catch (Exception e) {
            return null;
        }
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
