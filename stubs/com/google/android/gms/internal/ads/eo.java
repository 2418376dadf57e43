// Stand-in for Google Play services' binder stub base: checks the interface token, then hands the call on.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class eo extends Binder implements IInterface {
    private final String descriptor;

    public eo(String descriptor) {
        this.descriptor = descriptor;
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        return U5(code, data, reply, flags);
    }

    protected abstract boolean U5(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}
