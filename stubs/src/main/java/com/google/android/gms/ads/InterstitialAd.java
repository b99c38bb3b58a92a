/*
 * Stand-in for Google Mobile Ads' InterstitialAd, with no ad server: loadAd makes an ad ready at
 * once, show() uses it up (logging "anuncio exibido" under the tag InterstitialAd) and the ad is
 * closed at once, calling onAdClosed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// The ad is ready at once, with no check that an ad unit id was set; Google Mobile Ads
		// refuses to load without one.
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			Log.i("InterstitialAd", "anuncio exibido");
			if (listener != null) {
				listener.onAdClosed();
			}
		}
	}
}
