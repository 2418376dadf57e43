// Stand-in for Google Play services' base of the parcels written in the field-tagged format of ParcelWriter.
package q3;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
