// Stand-in for Google Mobile Ads (play-services-ads is not served, and no ad service is reached
// here): nothing to initialise.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing, where the real call starts the SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
