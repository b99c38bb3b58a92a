/* Stand-in for Google Play services' Api: only names an API that a GoogleApiClient asks for. */
package com.google.android.gms.common.api;

public class Api {
}
