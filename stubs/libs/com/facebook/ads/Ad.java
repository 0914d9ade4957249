/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that is not served here.
 * Only the members the app calls; no ad is fetched.
 */
package com.facebook.ads;

/**
 * Any ad; listeners get the ad that called them.
 */
public interface Ad {
}
