// Stand-in for Facebook Audience Network's AdError (see Ad): a failed load.
package com.facebook.ads;

/**
 * Carries no code or message here, unlike Audience Network's AdError.
 */
public class AdError {
}
