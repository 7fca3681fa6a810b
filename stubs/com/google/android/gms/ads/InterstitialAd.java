// Stand-in for Google Mobile Ads' InterstitialAd (see MobileAds): only its type is used.
package com.google.android.gms.ads;

/**
 * Empty, unlike the real class, which loads and shows ads.
 */
public final class InterstitialAd {
}
