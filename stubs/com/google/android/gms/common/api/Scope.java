/* Stand-in for Google Play services (com.google.android.gms:play-services-base and -games), which no reachable registry
 * serves: only the members Bubble Fruit calls, with plain behaviour. */
package com.google.android.gms.common.api;

/** An OAuth 2.0 scope that a GoogleApiClient asks for; this stand-in grants every scope. */
public class Scope {
    public Scope(String scopeUri) {
    }
}
