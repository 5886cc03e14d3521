package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's entry point (not served on Maven Central): initialising does
 * nothing, since no ads are fetched or shown here.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
