/*
 * Parcelable that holds two strings and writes them as tagged fields 1 and 2, in the order they
 * were passed to the constructor.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import q3.ParcelWriter;
import q3.ParcelableBase;

public final class StringPairParcel extends ParcelableBase {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new StringPairParcelCreator();

    public final String firstValue;
    public final String secondValue;

    /**
     * The first argument becomes field 1 and the second becomes field 2, so swapping them at a
     * call site swaps them on the wire.
     */
    public StringPairParcel(String localPublicKey, String packageName) {
        firstValue = localPublicKey;
        secondValue = packageName;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeString(parcel, 1, this.firstValue, false);
        ParcelWriter.writeString(parcel, 2, this.secondValue, false);
        ParcelWriter.endObject(parcel, start);
    }
}
