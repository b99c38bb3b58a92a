/*
 * Stand-in for Google Play Billing, with no store: every purchase answers unpaid (USER_CANCELED).
 * Only a test's own call to setTestResponse(OK) makes it answer paid; the app never calls it.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public class BillingClient {
	public static final int OK = 0;
	public static final int USER_CANCELED = 1;

	public interface PurchasesUpdatedListener {
		void onPurchasesUpdated(int responseCode, String productId);
	}

	private static int testResponse = USER_CANCELED;

	public static void setTestResponse(int responseCode) {
		testResponse = responseCode;
	}

	private final PurchasesUpdatedListener listener;

	public BillingClient(Context context, PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	public void launchBillingFlow(Activity activity, String productId) {
		// Answers at once, on the caller's thread, with no purchase screen, unlike Play Billing,
		// which reports the result later.
		listener.onPurchasesUpdated(testResponse, productId);
	}
}
