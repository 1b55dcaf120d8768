/* Stand-in for Google Play services (com.google.android.gms:play-services-base and -games), which no reachable registry
 * serves: only the members Bubble Fruit calls, with plain behaviour. */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

/** Why a connection failed; this stand-in has no resolution to offer. */
public class ConnectionResult {
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("no resolution for error " + errorCode);
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + "}";
    }
}
