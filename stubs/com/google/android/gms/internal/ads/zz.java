// Stand-in for Google Play services' native ad view delegate creator: turns a binder into an a00, whose D5 is call 1.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import v3.ObjectHandle;

public final class zz {
    static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator";

    public static a00 V5(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof a00 ? (a00) local : new Proxy(binder);
    }

    static final class Proxy extends co implements a00 {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }

        @Override
        public IBinder D5(ObjectHandle context, ObjectHandle primaryLayout, ObjectHandle secondaryLayout, int version) throws RemoteException {
            Parcel data = t0();
            fo.f(data, context);
            fo.f(data, primaryLayout);
            fo.f(data, secondaryLayout);
            data.writeInt(version);
            Parcel reply = call(1, data);
            IBinder delegate = reply.readStrongBinder();
            reply.recycle();
            return delegate;
        }
    }
}
