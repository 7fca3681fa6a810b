// Stand-in for Facebook Audience Network's AdView (see Ad): no ad is fetched. loadAd answers later
// on the main thread, to the listener set by then: a non-empty placement id loads, and the view is
// a plain grey placeholder banner of the ad size's height; a null or empty one fails.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private final String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (placementId != null && !placementId.isEmpty()) {
                    adListener.onAdLoaded(AdView.this);
                } else {
                    adListener.onError(AdView.this, new AdError());
                }
            }
        });
    }

    /**
     * Does nothing here, while Audience Network's destroy releases the banner.
     */
    public void destroy() {
    }
}
