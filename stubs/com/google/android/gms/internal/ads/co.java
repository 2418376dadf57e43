// Stand-in for Google Play services' binder proxy base: calls the remote side through its binder.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class co implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    public co(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    // a request parcel that starts with the interface token
    protected final Parcel t0() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    // sends the call and returns the reply, past the remote side's exception
    protected final Parcel v0(int code, Parcel data) {
        try {
            return call(code, data);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    // the same, for a caller that declares a failed call as the RemoteException it is
    protected final Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } finally {
            data.recycle();
        }
    }

    // sends the call, expecting no result
    protected final void K0(int code, Parcel data) {
        v0(code, data).recycle();
    }
}
