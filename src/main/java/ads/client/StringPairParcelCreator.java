/*
 * Rebuilds a StringPairParcel by reading the object header to find its end, then each field header
 * up to that position, taking id 1 as the first string and id 2 as the second and skipping any
 * other id. Strings the writer left out stay null, and checkEnd requires reading to stop exactly
 * at the end.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import q3.ParcelReader;

public final class StringPairParcelCreator implements Parcelable.Creator<StringPairParcel> {

    @Override
    public final StringPairParcel createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.fieldId(header)) {
                case 1:
                    first = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    second = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new StringPairParcel(first, second);
    }

    @Override
    public final StringPairParcel[] newArray(int size) {
        return new StringPairParcel[size];
    }
}
