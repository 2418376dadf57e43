// Stand-in for Google Play services' ads flags: each flag is read from the app's "google_ads_flags" preferences.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class dw {
    public static final dw Ba = new dw("gads:chimera_native_ad_view_delegate:enabled", false);

    private static SharedPreferences flags;
    private final String key;
    private final boolean defaultValue;

    private dw(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static void a(Context context) {
        flags = context.getSharedPreferences("google_ads_flags", 0);
    }

    public Object value() {
        return flags == null ? defaultValue : flags.getBoolean(key, defaultValue);
    }
}
