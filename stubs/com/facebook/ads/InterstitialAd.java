// Stand-in for Facebook Audience Network's InterstitialAd (see Ad): only its type is used.
package com.facebook.ads;

/**
 * Empty here, so it can't load or show anything, unlike Audience Network's full-screen ad.
 */
public class InterstitialAd {
}
