// Stand-in for Google Play services' initialization listener: turns a binder into a i50.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class h50 {
    static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IInitializationListener";

    public static i50 V5(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof i50 ? (i50) local : new Proxy(binder);
    }

    static final class Proxy extends co implements i50 {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
