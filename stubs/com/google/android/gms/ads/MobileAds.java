/*
 * Stand-in for the ad service's entry point (no registry serves it): initialising does
 * nothing, since no ads are fetched or shown here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
