/*
 * Callback interface with a single no-argument method, onFinish.
 */
package com.belvino.cabbagesdk.base;

public interface CabbageAuthorizeCallback {
    void onFinish();
}
