package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the mobile ads service: it starts nothing and shows no ads. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
    }
}
