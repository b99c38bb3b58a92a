/*
 * Stand-in for Google Play services' ConnectionResult. The GoogleApiClient stand-in never fails,
 * so this only carries an error code and offers no resolution.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {
	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	public boolean hasResolution() {
		// This is fixed at false here; Play services answers true when a resolution is attached.
		return false;
	}

	public void startResolutionForResult(Activity activity, int requestCode)
			throws IntentSender.SendIntentException {
		throw new IntentSender.SendIntentException("sem resolução");
	}

	public int getErrorCode() {
		return errorCode;
	}
}
