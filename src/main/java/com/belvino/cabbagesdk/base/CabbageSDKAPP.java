/*
 * Process-wide static values that request builders read at send time. CabbageClientParams puts the
 * game, package, channel and device fields into every signed request, appKey only enters the
 * signature, and CabbageADUtil sends gameID, packageId and thirdChannelFlag with ad events. Fields
 * without an initializer stay null until assigned.
 */
package com.belvino.cabbagesdk.base;

/**
 * @desc SDK运行时的全局数据：清单的配置、渠道和设备信息
 */
public class CabbageSDKAPP {
    public static String gameID;
    public static String appKey;
    public static String packageId;
    public static String packageName;
    public static String thirdChannelID;
    public static String thirdChannelFlag;
    public static String is_show_debug_ui = "false";

    public static String imei;
    public static String device_num;
    public static String mac;
    public static String ip;
    public static String serial;
    public static String androidID;
    public static String uuid;
    public static String device_os;
    public static String device_system;
    public static String device_factory;
    public static String device_screen;
    public static String net_work;
    public static String signMd5;

    public static String sPromoter;
    public static String sChannel;
    public static boolean isNeed2Report = false;
}
