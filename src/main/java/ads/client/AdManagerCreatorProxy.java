/*
 * Client-side binder proxy for the remote creator of ad managers. It packs a context handle, an ad
 * size parcel, a string and a listener into one transaction and returns the created manager's
 * binder without wrapping it.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.co;
import com.google.android.gms.internal.ads.fo;
import com.google.android.gms.internal.ads.w80;

import v3.ObjectHandle;

public final class AdManagerCreatorProxy extends co implements IInterface {

    AdManagerCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdManagerCreator");
    }

    // A fixed client version is written in place of the version argument.
    public final IBinder newAdManagerInstance(ObjectHandle context, AdSizeParcel adSettings, String str, w80 videoMutedListener, int version, int stuff) {
        // The write order below is the layout the remote side reads, so reordering these calls
        // corrupts the request.
        Parcel data = t0();
        fo.f(data, context);
        fo.d(data, adSettings);
        data.writeString(str);
        fo.f(data, videoMutedListener);
        // The version parameter is never read; only the stuff parameter is sent as given.
        data.writeInt(244410000);
        data.writeInt(stuff);
        // Sends transaction code 2 and takes only a binder from the reply.
        Parcel reply = v0(2, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        // The reply is recycled only after the binder has been read, because a recycled parcel can
        // no longer be read.
        reply.recycle();
        return readStrongBinder;
    }
}
