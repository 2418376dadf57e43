// Stand-in for Google Play services' video muted listener: turns a binder into a w80.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class v80 {
    static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IVideoMutedListener";

    public static w80 V5(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof w80 ? (w80) local : new Proxy(binder);
    }

    static final class Proxy extends co implements w80 {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
