// Stand-in for Google Play services' native ad view delegate: turns a binder into the delegate.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class vz {
    static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate";

    public static IInterface V5(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local != null ? local : new co(binder, DESCRIPTOR);
    }
}
