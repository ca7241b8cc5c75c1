/*
 * Reports a first activation by posting the signed device parameters to the activation endpoint;
 * the answer code and body are only logged under the tag JEDI_XCC and nothing is returned.
 */
package jedi.cabbagesdk.module.http;

import android.content.Context;

import org.json.JSONObject;

import jedi.cabbagesdk.module.callback.CabbageSDKCallback;
import jedi.cabbagesdk.module.util.CabbageLog;

/**
 * @desc 首次激活上报
 */
public class CabbageGameReport {

	public static void reportFirstActivation(Context context) {
		new CabbageHttp().sendPost("https://sdk-server.example/api/game/activation", CabbageClientParams.signed(CabbageClientParams.deviceParams()), new CabbageSDKCallback() {
			@Override
			public void onResult(String code, JSONObject jsonObject) {
				CabbageLog.debug("JEDI_XCC", "first activation " + code + " " + jsonObject);
			}
		});
	}
}
