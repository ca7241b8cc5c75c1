/*
 * Looks up a resource id by type and name in the app package; 0 means not found.
 */
package com.belvino.cabbagesdk.base;

import android.content.Context;

public class ExitDialogRESFinder {
	public static int getDialogId( Context context, String type, String name ) {
		int rid = 0;
		try {
			rid = context.getResources().getIdentifier(name, type, context.getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rid;
	}
}
