/*
 * Reads a string meta-data value from the app's own manifest. The sentinel "ERROR" stands for a
 * missing package, missing meta-data, or a missing or empty key.
 */
package com.belvino.cabbagesdk.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class CabbageMetaFinder {

    public static String getMetaDataVal( Context context, String name ) {
        PackageManager manager = context.getPackageManager();
        String ret = "ERROR";
        try {
            ApplicationInfo applicationInfo = manager.getApplicationInfo( context.getPackageName(), PackageManager.GET_META_DATA );
            Bundle metaData = applicationInfo.metaData;
            // getString returns null for a value that is not a String, such as an integer, so that
            // case also ends as "ERROR".
            ret = metaData == null ? null : metaData.getString( name );
            if ( ret == null || ret.isEmpty() ) {
                ret = "ERROR";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
