/* Stand-in for Google Play services (com.google.android.gms:play-services-base and -games), which no reachable registry
 * serves: only the members Bubble Fruit calls, with plain behaviour. */
package com.google.android.gms.common.api;

/** The token of an API that a GoogleApiClient is built with. */
public class Api {
}
