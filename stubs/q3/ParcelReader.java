// Stand-in for Google Play services' parcel reader, for what ParcelWriter writes: unknown fields are skipped.
package q3;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelReader {

    // returns where the object ends
    public static int readObjectHeader(Parcel parcel) {
        int length = parcel.readInt();
        return parcel.dataPosition() + length;
    }

    // the field's id; readFieldLength follows it
    public static int readFieldHeader(Parcel parcel) {
        return parcel.readInt();
    }

    /**
     * Returns the whole int because this stub writes each id as its own int; Google Play services'
     * reader takes the id from the header's low 16 bits.
     */
    public static int fieldId(int header) {
        return header;
    }

    public static int readInt(Parcel parcel, int header) {
        readFieldLength(parcel);
        return parcel.readInt();
    }

    public static String readString(Parcel parcel, int header) {
        readFieldLength(parcel);
        return parcel.readString();
    }

    public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = readFieldLength(parcel);
        return parcel.dataPosition() == end ? null : creator.createFromParcel(parcel);
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        readFieldLength(parcel);
        return parcel.readStrongBinder();
    }

    public static void skipField(Parcel parcel, int header) {
        parcel.setDataPosition(readFieldLength(parcel));
    }

    public static void checkEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    // returns where the field ends
    private static int readFieldLength(Parcel parcel) {
        return readObjectHeader(parcel);
    }
}
