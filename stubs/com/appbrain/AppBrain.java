/* Stand-in for the AppBrain SDK (com.appbrain), which no reachable registry serves:
 * only the members Bubble Fruit calls, with plain behaviour. */
package com.appbrain;

import android.content.Context;

public class AppBrain {

    /** nothing to set up in this stand-in */
    public static void init(Context context) {
    }
}
