/*
 * Rebuilds a ResponseInfoParcel by reading the object header to learn where it ends, then reading
 * one field header after another until that position. Ids map as follows: 1 is the code, 2 the
 * message, 3 the domain, 4 a nested ResponseInfoParcel cause read with this same creator type, and
 * 5 a binder. Other ids are skipped by their length, and fields the writer left out keep their
 * defaults of 0 or null.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import q3.ParcelReader;

public final class ResponseInfoParcelCreator implements Parcelable.Creator<ResponseInfoParcel> {

    @Override
    public final ResponseInfoParcel createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        int code = 0;
        String message = null;
        String domain = null;
        ResponseInfoParcel cause = null;
        IBinder responseBinder = null;
        // When an id appears twice, the later read overwrites the earlier value, so the last one
        // wins.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.fieldId(header)) {
                case 1:
                    code = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    message = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    domain = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    cause = ParcelReader.readParcelable(parcel, header, ResponseInfoParcel.CREATOR);
                    break;
                case 5:
                    responseBinder = ParcelReader.readBinder(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Fails the read unless the fields finished exactly at end.
        ParcelReader.checkEnd(parcel, end);
        return new ResponseInfoParcel(code, message, domain, cause, responseBinder);
    }

    @Override
    public final ResponseInfoParcel[] newArray(int size) {
        return new ResponseInfoParcel[size];
    }
}
