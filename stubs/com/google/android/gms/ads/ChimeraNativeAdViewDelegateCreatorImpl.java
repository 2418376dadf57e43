// Stand-in for Google Play services' module that creates native ad view delegates: answers D5 (call 1) with a delegate over the layouts it is handed.
package com.google.android.gms.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import v3.ObjectHandle;
import v3.WrappedObject;

public class ChimeraNativeAdViewDelegateCreatorImpl extends Binder {

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
        Object[] received = new Object[3]; // the context and the two layouts
        for (int i = 0; i < 3; i++) {
            received[i] = ((WrappedObject) ObjectHandle.Stub.asInterface(data.readStrongBinder())).object;
        }
        data.readInt();
        reply.writeNoException();
        reply.writeStrongBinder(new Delegate(received[1], received[2]));
        return true;
    }

    // the native ad view delegate made for two layouts
    public static final class Delegate extends Binder implements IInterface {
        public final Object primaryLayout;
        public final Object secondaryLayout;

        Delegate(Object primaryLayout, Object secondaryLayout) {
            this.primaryLayout = primaryLayout;
            this.secondaryLayout = secondaryLayout;
            attachInterface(this, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
