/* Stand-in for the AppBrain SDK (com.appbrain), which no reachable registry serves:
 * only the members Bubble Fruit calls, with plain behaviour. */
package com.appbrain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/** Shows the interstitial as a dialog; when the user closes it, finishes the activity given to setFinishOnExit. */
public class InterstitialBuilder {
    private AdId adId = AdId.DEFAULT;
    private Activity finishOnExit;

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setAdId(AdId adId) {
        this.adId = adId;
        return this;
    }

    public InterstitialBuilder setFinishOnExit(Activity activity) {
        finishOnExit = activity;
        return this;
    }

    public boolean show(Context context) {
        Dialog ad = new Dialog(context);
        ad.setTitle("AppBrain " + adId);
        ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (finishOnExit != null) finishOnExit.finish();
            }
        });
        ad.show();
        // Always true here; the SDK returns false when no interstitial could be shown.
        return true;
    }
}
