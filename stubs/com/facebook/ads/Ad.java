// Stand-in for Facebook Audience Network's Ad (no ad service is reached here): what a listener is
// told about.
package com.facebook.ads;

/**
 * Empty here, unlike Audience Network's Ad, which declares methods such as destroy.
 */
public interface Ad {
}
