/*
 * Rebuilds an AdSizeParcel from a parcel of tagged fields. It reads the object header to find
 * where the object ends, then reads each field by its id until that position is reached.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import q3.ParcelReader;

public final class AdParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        String formatString = null;
        int width = 0;
        int height = 0;
        // Fields may arrive in any order, and any field that is absent keeps its default. For
        // example, a parcel that holds only field 3 yields width 0 and height 0 with the string.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.fieldId(header)) {
                case 1:
                    width = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    height = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    formatString = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped, so extra fields added by a writer do not
                    // break reading.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new AdSizeParcel(width, height, formatString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdSizeParcel[size];
    }
}
