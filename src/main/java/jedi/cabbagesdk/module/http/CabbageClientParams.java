/*
 * Builds the signed form bodies for login, payment and payment-result requests. Each builder
 * starts from deviceParams, adds its own keys, then calls signed, which must come last: it formats
 * everything added so far, appends appKey, and adds the MD5 of that text as the final SIGN pair,
 * so a pair added afterwards would not be covered. The list is then formatted once more as UTF-8
 * form text, signature included.
 */
package jedi.cabbagesdk.module.http;

import android.os.Bundle;

import com.belvino.cabbagesdk.base.CabbageBean;
import com.belvino.cabbagesdk.base.CabbageSDKAPP;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import jedi.cabbagesdk.module.util.CabbageUtil;

/**
 * @desc 发给SDK服务端的请求参数：游戏、包、渠道和设备信息，加上时间和签名
 */
public class CabbageClientParams {

	/**
	 * The order here fixes the order of the payment pairs and therefore the text that is signed; a
	 * key missing from the Bundle adds a pair with a null value.
	 */
	private static final String[] PAY_KEYS = {CabbageBean.GAME_USER_ID, CabbageBean.PAY_GOODS_ID, CabbageBean.PAY_GOODS_NAME,
			CabbageBean.PAY_AMOUNT, CabbageBean.PAY_GAME_TRADE_NO, CabbageBean.PAY_ROLE_ID, CabbageBean.PAY_ROLE_NAME,
			CabbageBean.PAY_ROLE_LEVEL, CabbageBean.PAY_SERVER_ID, CabbageBean.PAY_SERVER_NAME};

	public static String getLoginData(Bundle bundle) {
		List<CabbageKVP> params = deviceParams();
		params.add(new CabbageKVPair(CabbageBean.ACCOUNT_OPEN_ID, bundle.getString(CabbageBean.ACCOUNT_OPEN_ID)));
		params.add(new CabbageKVPair(CabbageBean.ACCESS_TOKEN, bundle.getString(CabbageBean.ACCESS_TOKEN)));
		return CabbageHttp.dataFormat(signed(params), "UTF-8");
	}

	public static String getPayData(Bundle bundle) {
		List<CabbageKVP> params = deviceParams();
		for (String key : PAY_KEYS) {
			// Bundle.get keeps whatever type the game stored, where getString would give null for
			// a non-string value such as an int amount.
			params.add(new CabbageKVPair(key, bundle.get(key)));
		}
		return CabbageHttp.dataFormat(signed(params), "UTF-8");
	}

	public static String questPayResult(Bundle bundle) {
		List<CabbageKVP> params = deviceParams();
		params.add(new CabbageKVPair(CabbageBean.JH_TRADE_NO, bundle.getString(CabbageBean.JH_TRADE_NO)));
		params.add(new CabbageKVPair(CabbageBean.PAY_TRANS_BACK_NUM, bundle.getString(CabbageBean.PAY_TRANS_BACK_NUM)));
		return CabbageHttp.dataFormat(signed(params), "UTF-8");
	}

	static List<CabbageKVP> deviceParams() {
		List<CabbageKVP> params = new ArrayList<>();
		params.add(new CabbageKVPair(CabbageBean.CABBAGE_GAME_ID, CabbageSDKAPP.gameID));
		params.add(new CabbageKVPair(CabbageBean.PACKAGE_ID, CabbageSDKAPP.packageId));
		params.add(new CabbageKVPair(CabbageBean.PACKAGE_NAME, CabbageSDKAPP.packageName));
		params.add(new CabbageKVPair(CabbageBean.THIRD_CHANNEL_ID, CabbageSDKAPP.thirdChannelFlag));
		params.add(new CabbageKVPair(CabbageBean.IMEI, CabbageSDKAPP.imei));
		params.add(new CabbageKVPair(CabbageBean.DEVICE_NUM, CabbageSDKAPP.device_num));
		params.add(new CabbageKVPair(CabbageBean.MAC, CabbageSDKAPP.mac));
		params.add(new CabbageKVPair(CabbageBean.IP, CabbageSDKAPP.ip));
		params.add(new CabbageKVPair(CabbageBean.SERIAL_NUMBER, CabbageSDKAPP.serial));
		params.add(new CabbageKVPair(CabbageBean.ANDROID_ID, CabbageSDKAPP.androidID));
		params.add(new CabbageKVPair(CabbageBean.UUID, CabbageSDKAPP.uuid));
		params.add(new CabbageKVPair(CabbageBean.DEVICE_OS, CabbageSDKAPP.device_os));
		params.add(new CabbageKVPair(CabbageBean.DEVICE_SYSTEM, CabbageSDKAPP.device_system));
		params.add(new CabbageKVPair(CabbageBean.DEVICE_FACTORY, CabbageSDKAPP.device_factory));
		params.add(new CabbageKVPair(CabbageBean.DEVICE_SCREEN, CabbageSDKAPP.device_screen));
		params.add(new CabbageKVPair(CabbageBean.NET_WORK, CabbageSDKAPP.net_work));
		params.add(new CabbageKVPair(CabbageBean.SIGN_MD5, CabbageSDKAPP.signMd5));
		// Seconds since the epoch, so two requests in the same second share this value.
		params.add(new CabbageKVPair(CabbageBean.TIMESTAMP, System.currentTimeMillis() / 1000));
		return params;
	}

	/**
	 * @desc 签名：参数串加上appKey的MD5，放在最后
	 */
	static List<CabbageKVP> signed(List<CabbageKVP> params) {
		// For example pairs formatted as a=1&b=2 with appKey k sign the text a=1&b=2k. The list
		// must accept add, as the ArrayList from deviceParams does; a fixed-size list such as one
		// from Arrays.asList would throw UnsupportedOperationException.
		String data = CabbageHttp.dataFormat(params, "UTF-8") + CabbageSDKAPP.appKey;
		params.add(new CabbageKVPair(CabbageBean.SIGN, CabbageUtil.md5(data.getBytes(StandardCharsets.UTF_8))));
		return params;
	}
}
