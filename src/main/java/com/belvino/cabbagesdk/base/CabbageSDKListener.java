/*
 * Takes each SDK result as a type string plus a Bundle, which may be null.
 */
package com.belvino.cabbagesdk.base;

import android.os.Bundle;

public interface CabbageSDKListener {
	void onCallBack(String type, Bundle msg);
}
