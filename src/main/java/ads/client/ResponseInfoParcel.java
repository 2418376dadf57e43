/*
 * Parcelable record of a response error: a code, a message, a domain, an optional nested cause and
 * an optional binder to response information. It converts to AdErrorInfo or to LoadErrorInfo. The
 * cause is flattened to one level, so the cause's own cause and binder are dropped. For
 * serialization it writes its five fields under ids 1 to 5.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import m2.AdErrorInfo;
import m2.AdResponseInfo;
import m2.LoadErrorInfo;
import q3.ParcelWriter;
import q3.ParcelableBase;

public final class ResponseInfoParcel extends ParcelableBase {
    public static final Parcelable.Creator<ResponseInfoParcel> CREATOR = new ResponseInfoParcelCreator();
    public final int code;
    public final String message;
    public final String domain;
    /**
     * Unlike the code, message and domain, the cause and the binder can be replaced after
     * construction.
     */
    public ResponseInfoParcel cause;
    public IBinder responseBinder;

    public ResponseInfoParcel(int code, String message, String domain, ResponseInfoParcel cause, IBinder responseBinder) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.responseBinder = responseBinder;
    }

    /**
     * @return the error info for this code and message, with its cause when there is one.
     */
    public final AdErrorInfo getAdErrorInfo() {
        // Only the direct cause is converted. A chain A to B to C gives A with cause B, and C is
        // lost.
        AdErrorInfo adErrorCause = null;
        if (cause != null) {
            adErrorCause = new AdErrorInfo(cause.code, cause.message, cause.domain);
        }
        return new AdErrorInfo(code, message, domain, adErrorCause);
    }

    /**
     * Builds the same error and cause as getAdErrorInfo, plus response information taken from the
     * binder.
     */
    public final LoadErrorInfo toResponseInfo() {
        AdErrorInfo adErrorCause = null;
        if (cause != null) {
            adErrorCause = new AdErrorInfo(cause.code, cause.message, cause.domain);
        }

        ResponseInfoApi responseInfo = null;
        if (responseBinder != null) {
            // A binder from the same process yields its local ResponseInfoApi; otherwise the
            // binder is wrapped in a proxy.
            IInterface iInterface = responseBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            responseInfo = iInterface instanceof ResponseInfoApi ? (ResponseInfoApi) iInterface : new ResponseInfoProxy(responseBinder);
        }

        // With no binder, AdResponseInfo.from receives null.
        return new LoadErrorInfo(code, message, domain, adErrorCause, AdResponseInfo.from(responseInfo));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The field ids written here must match the ids the creator reads back.
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, this.code);
        ParcelWriter.writeString(parcel, 2, this.message, false);
        ParcelWriter.writeString(parcel, 3, this.domain, false);
        // The cause is written as a nested parcelable under id 4 and uses the same flags as this
        // object.
        ParcelWriter.writeParcelable(parcel, 4, this.cause, flags, false);
        ParcelWriter.writeBinder(parcel, 5, this.responseBinder, false);
        ParcelWriter.endObject(parcel, start);
    }
}
