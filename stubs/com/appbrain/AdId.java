/* Stand-in for the AppBrain SDK (com.appbrain), which no reachable registry serves:
 * only the members Bubble Fruit calls, with plain behaviour. */
package com.appbrain;

/** Where in the app an ad is placed. */
public enum AdId {
    DEFAULT,
    EXIT
}
