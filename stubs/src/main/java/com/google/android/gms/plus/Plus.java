/* Stand-in for Google Play services' Plus: only the API name that the sign-in asks for. */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;

public final class Plus {
	public static final Api API = new Api();
}
