package jedi.cabbagesdk.module.callback;

import org.json.JSONObject;

/**
 * Receives SDK results; code is a CabbageBean type or an HTTP result, and jsonObject may be null.
 */
public interface CabbageSDKCallback {
    /**
     * Compare codes exactly: the HTTP failure code arrives as " HTTP_REQUEST_FAIL", with a leading
     * space.
     */
    void onResult(String code, JSONObject jsonObject);
}
