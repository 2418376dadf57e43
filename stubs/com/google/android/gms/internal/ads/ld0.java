// Stand-in for Google Play services' crash reporter: writes what it is given to the log.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class ld0 {

    public static ld0 c(Context context) {
        return new ld0();
    }

    public void log(Throwable error, String where) {
        Log.e(where, "reported", error);
    }
}
