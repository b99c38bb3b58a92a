/*
 * Stand-in for Google Play services' GoogleApiClient (sign-in to Play Games), which no registry
 * here serves. connect() signs a local player in at once and calls onConnected; the player's
 * leaderboards and achievements live in the app's own preferences (see Games).
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final Context context;
		private ConnectionCallbacks callbacks;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			this.callbacks = callbacks;
			return this;
		}

		/**
		 * The listener is dropped here; Play services calls it when connecting fails.
		 */
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		public Builder addApi(Api api) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(context, callbacks);
		}
	}

	private final Context context;
	private final ConnectionCallbacks callbacks;
	private boolean connected;

	private GoogleApiClient(Context context, ConnectionCallbacks callbacks) {
		this.context = context.getApplicationContext();
		this.callbacks = callbacks;
	}

	public Context getContext() {
		return context;
	}

	public void connect() {
		if (!connected) {
			connected = true;
			if (callbacks != null) {
				// This runs inside connect() here; Play services connects asynchronously and calls
				// back later.
				callbacks.onConnected(null);
			}
		}
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
