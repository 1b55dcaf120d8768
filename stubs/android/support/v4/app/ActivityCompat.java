/* Stand-in for the member of the Android support library (com.android.support:support-compat) that r7, the only
 * support library a reachable registry serves, lacks; it takes the place of r7's own ActivityCompat, whose members
 * neither r7 nor Bubble Fruit calls. */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
