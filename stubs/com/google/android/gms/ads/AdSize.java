/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no reachable registry serves:
 * only the members Bubble Fruit calls, with plain behaviour. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);

    final int width;
    final int height;

    /**
     * Package-private here; the SDK's constructor is public.
     */
    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
