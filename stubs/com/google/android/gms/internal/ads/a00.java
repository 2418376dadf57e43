// Stand-in for Google Play services' native ad view delegate creator interface.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import v3.ObjectHandle;

public interface a00 extends IInterface {
    IBinder D5(ObjectHandle context, ObjectHandle primaryLayout, ObjectHandle secondaryLayout, int version) throws RemoteException;
}
