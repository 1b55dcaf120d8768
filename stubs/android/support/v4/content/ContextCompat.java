/* Stand-in for the member of the Android support library (com.android.support:support-compat) that r7, the only
 * support library a reachable registry serves, lacks. */
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        // Unlike the support library, a null permission is not rejected.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
