/*
 * Implements ResponseInfoApi over an IBinder registered with the IResponseInfo descriptor. Each
 * getter passes its fixed call code (1 to 6) and t0()'s result to v0, reads one value from the
 * reply Parcel, then recycles the reply before returning. The list is built with
 * createTypedArrayList, and the Bundle and the single adapter response go through fo.a with the
 * matching CREATOR.
 */
package ads.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.co;
import com.google.android.gms.internal.ads.fo;

import java.util.List;

// the response info of an ad, read from the remote side; its calls are numbered in ResponseInfoApi's order
public final class ResponseInfoProxy extends co implements ResponseInfoApi {

    ResponseInfoProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IResponseInfo");
    }

    @Override
    public final String getResponseId() {
        return readString(1);
    }

    @Override
    public final String getMediationId() {
        return readString(2);
    }

    @Override
    public final List getAdapterResponses() {
        Parcel reply = v0(3, t0());
        // createTypedArrayList gives null when the reply holds a null list; otherwise it holds one
        // AdapterResponseParcel per entry.
        List adapterResponses = reply.createTypedArrayList(AdapterResponseParcel.CREATOR);
        reply.recycle();
        return adapterResponses;
    }

    @Override
    public final Bundle getAdResponseExtras() {
        Parcel reply = v0(4, t0());
        Bundle extras = (Bundle) fo.a(reply, Bundle.CREATOR);
        reply.recycle();
        return extras;
    }

    @Override
    public final String getMediationName() {
        return readString(5);
    }

    @Override
    public final AdapterResponseParcel getAdapterResponse() {
        Parcel reply = v0(6, t0());
        AdapterResponseParcel adapterResponse = (AdapterResponseParcel) fo.a(reply, AdapterResponseParcel.CREATOR);
        reply.recycle();
        return adapterResponse;
    }

    /**
     * Used for codes 1, 2 and 5; the string is read before recycle because the Parcel may be
     * reused once recycled.
     */
    private String readString(int code) {
        Parcel reply = v0(code, t0());
        String value = reply.readString();
        reply.recycle();
        return value;
    }
}
