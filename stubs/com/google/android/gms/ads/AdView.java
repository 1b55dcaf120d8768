/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no reachable registry serves:
 * only the members Bubble Fruit calls, with plain behaviour. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/** A banner that, once loaded, shows its ad unit as a line of text. */
public class AdView extends TextView {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        setText(adUnitId + " " + adSize.width + "x" + adSize.height);
    }
}
