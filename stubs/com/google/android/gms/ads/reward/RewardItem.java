/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no reachable registry serves:
 * only the members Bubble Fruit calls, with plain behaviour. */
package com.google.android.gms.ads.reward;

/**
 * A class here; in the SDK, RewardItem is an interface.
 */
public class RewardItem {
    private final String type;
    private final int amount;

    RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
