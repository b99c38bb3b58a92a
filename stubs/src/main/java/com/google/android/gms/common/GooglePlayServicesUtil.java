/*
 * Stand-in for Google Play services' GooglePlayServicesUtil: there is no built-in error dialog,
 * so getErrorDialog returns null and the caller shows its own alert.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;

public class GooglePlayServicesUtil {
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return null;
	}
}
