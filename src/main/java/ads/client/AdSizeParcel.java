/*
 * Holds an ad size as a width, a height and a format string, and writes them as fields 1, 2 and 3
 * inside one parcelled object. Reading goes through AdParcelCreator; the proxy test recovers 320,
 * 50 and "320x50_mb" with it.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import q3.ParcelWriter;
import q3.ParcelableBase;

public final class AdSizeParcel extends ParcelableBase {
    public static final Parcelable.Creator<AdSizeParcel> CREATOR = new AdParcelCreator();

    public final int width;
    public final int height;
    public final String formatString;

    public AdSizeParcel(int width, int height, String formatString) {
        this.width = width;
        this.height = height;
        this.formatString = formatString;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns the start position, and endObject needs that position to close the
        // object once the three fields are written.
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, this.width);
        ParcelWriter.writeInt(parcel, 2, this.height);
        ParcelWriter.writeString(parcel, 3, this.formatString, false);
        ParcelWriter.endObject(parcel, start);
    }
}
