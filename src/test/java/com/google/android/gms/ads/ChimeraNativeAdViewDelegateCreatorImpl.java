package com.google.android.gms.ads;

import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import v3.ObjectHandle;
import v3.WrappedObject;

// the remote creator of native ad view delegates, as the tests' other side: answers D5 (call 1) with its delegate
public class ChimeraNativeAdViewDelegateCreatorImpl extends Binder {
    public static boolean broken;
    public static final Binder delegate = new Binder();
    public static final List<Object> received = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
        if (broken) {
            throw new NullPointerException("no delegate");
        }
        for (int i = 0; i < 3; i++) {
            received.add(((WrappedObject) ObjectHandle.Stub.asInterface(data.readStrongBinder())).object);
        }
        received.add(data.readInt());
        reply.writeNoException();
        reply.writeStrongBinder(delegate);
        return true;
    }
}
