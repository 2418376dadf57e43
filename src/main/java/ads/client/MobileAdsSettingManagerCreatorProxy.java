package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.co;
import com.google.android.gms.internal.ads.fo;

import v3.ObjectHandle;

/**
 * Proxy used to obtain a remote mobile ads setting manager; a fixed client version is written in
 * place of the version argument.
 */
public final class MobileAdsSettingManagerCreatorProxy extends co implements IInterface {

    MobileAdsSettingManagerCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
    }

    public final IBinder newMobileAdsSettingManagerInstance(ObjectHandle context, int version) {
        // Only the context and the fixed version go out, in this order, under transaction code 1.
        Parcel data = t0();
        fo.f(data, context);
        data.writeInt(244410000);
        Parcel reply = v0(1, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        // The manager's binder is read out before the reply is recycled. It may be null.
        reply.recycle();
        return readStrongBinder;
    }
}
