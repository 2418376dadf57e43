/*
 * Parcels as an empty object: only a header and its end, with no fields between them. Unpacking
 * reads the header to learn where the object stops, discards every field up to that point, checks
 * that the read position matches, and then returns a new instance.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import q3.ParcelReader;
import q3.ParcelWriter;
import q3.ParcelableBase;

// what one adapter answered to an ad request; it carries no field the client reads
public final class AdapterResponseParcel extends ParcelableBase {
    public static final Parcelable.Creator<AdapterResponseParcel> CREATOR = new Parcelable.Creator<AdapterResponseParcel>() {
        @Override
        public AdapterResponseParcel createFromParcel(Parcel parcel) {
            int end = ParcelReader.readObjectHeader(parcel);
            // The loop stops at the end position rather than counting fields, so an empty object
            // or an object with any number of fields reads the same way.
            while (parcel.dataPosition() < end) {
                ParcelReader.skipField(parcel, ParcelReader.readFieldHeader(parcel));
            }
            ParcelReader.checkEnd(parcel, end);
            return new AdapterResponseParcel();
        }

        @Override
        public AdapterResponseParcel[] newArray(int size) {
            return new AdapterResponseParcel[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.endObject(parcel, ParcelWriter.beginObject(parcel));
    }
}
