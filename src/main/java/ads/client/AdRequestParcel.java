/*
 * Writes itself as an object header closed straight away by its end, with no fields between.
 * Reading skips whatever fields lie between the header and the end position, so a parcel with any
 * content still gives a fresh instance.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import q3.ParcelReader;
import q3.ParcelWriter;
import q3.ParcelableBase;

// the request configuration handed to the settings manager; it carries no field the client reads
public final class AdRequestParcel extends ParcelableBase {
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new Parcelable.Creator<AdRequestParcel>() {
        @Override
        public AdRequestParcel createFromParcel(Parcel parcel) {
            int end = ParcelReader.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                // Skipping by the field's own header keeps unknown or newer fields from throwing
                // the read out of step.
                ParcelReader.skipField(parcel, ParcelReader.readFieldHeader(parcel));
            }
            // Runs after the loop to confirm that the skips landed on the end position the header
            // gave.
            ParcelReader.checkEnd(parcel, end);
            return new AdRequestParcel();
        }

        @Override
        public AdRequestParcel[] newArray(int size) {
            return new AdRequestParcel[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.endObject(parcel, ParcelWriter.beginObject(parcel));
    }
}
