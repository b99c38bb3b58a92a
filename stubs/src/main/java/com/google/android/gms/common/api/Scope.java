/* Stand-in for Google Play services' Scope: an OAuth scope name that a GoogleApiClient asks for. */
package com.google.android.gms.common.api;

public class Scope {
	public Scope(String scopeUri) {
	}
}
