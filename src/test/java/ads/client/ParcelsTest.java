package ads.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import m2.AdErrorInfo;
import m2.LoadErrorInfo;
import q3.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {

    // writes the parcelable and what follows it, then reads the parcelable back
    static <T> T roundTrip(Parcelable parcelable, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        // The 77 is read back only if the creator stops exactly at the parcelable's end, neither
        // short of it nor past it.
        parcel.writeInt(77);
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        assertEquals(77, parcel.readInt());
        return read;
    }

    @Test
    public void parcelsComeBackAsTheyWereWritten() {
        AdSizeParcel size = roundTrip(new AdSizeParcel(320, 50, "320x50_mb"), AdSizeParcel.CREATOR);
        assertEquals(320, size.width);
        assertEquals(50, size.height);
        assertEquals("320x50_mb", size.formatString);

        StringPairParcel pair = roundTrip(new StringPairParcel("key", "com.example"), StringPairParcel.CREATOR);
        assertEquals("key", pair.firstValue);
        assertEquals("com.example", pair.secondValue);

        Binder response = new Binder();
        // A cause with null cause and binder checks that nulls survive the round trip.
        ResponseInfoParcel cause = new ResponseInfoParcel(2, "network", "com.google.android.gms.ads", null, null);
        ResponseInfoParcel error = roundTrip(new ResponseInfoParcel(3, "no fill", "ads", cause, response), ResponseInfoParcel.CREATOR);
        assertEquals(3, error.code);
        assertEquals("no fill", error.message);
        assertEquals("ads", error.domain);
        // Read in the same process, the binder comes back as the same object.
        assertSame(response, error.responseBinder);
        assertEquals(2, error.cause.code);
        assertEquals("network", error.cause.message);
        assertNull(error.cause.cause);
        assertNull(error.cause.responseBinder);
    }

    @Test
    public void unknownFieldsAreSkipped() {
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeString(parcel, 1, "first", false);
        // Id 9 is no field of StringPairParcel; its int must be skipped and id 2 still found after
        // it.
        ParcelWriter.writeInt(parcel, 9, 1234);
        ParcelWriter.writeString(parcel, 2, "second", false);
        ParcelWriter.endObject(parcel, start);
        parcel.setDataPosition(0);

        StringPairParcel pair = StringPairParcel.CREATOR.createFromParcel(parcel);

        assertEquals("first", pair.firstValue);
        assertEquals("second", pair.secondValue);
    }

    @Test
    public void responseInfoParcelGivesTheErrorWithItsCauseAndResponse() {
        ResponseInfoParcel cause = new ResponseInfoParcel(2, "network", "com.google.android.gms.ads", null, null);
        Binder response = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
                reply.writeNoException();
                // Call 1 is getResponseId; any other code is answered with null.
                reply.writeString(code == 1 ? "response-7" : null);
                return true;
            }
        };
        ResponseInfoParcel parcel = new ResponseInfoParcel(3, "no fill", "ads", cause, response);

        AdErrorInfo error = parcel.getAdErrorInfo();
        assertEquals(3, error.code);
        assertEquals("no fill", error.message);
        assertEquals("ads", error.domain);
        assertEquals("network", error.cause.message);

        // toResponseInfo copies code, domain and cause, and asks the binder for the response id.
        LoadErrorInfo loadError = parcel.toResponseInfo();
        assertEquals(3, loadError.code);
        assertEquals("ads", loadError.domain);
        assertEquals(2, loadError.cause.code);
        assertEquals("com.google.android.gms.ads", loadError.cause.domain);
        assertEquals("response-7", loadError.responseInfo.api.getResponseId());

        // With neither cause nor binder, both come back null rather than failing.
        LoadErrorInfo alone = new ResponseInfoParcel(1, "internal", "ads", null, null).toResponseInfo();
        assertNull(alone.cause);
        assertNull(alone.responseInfo);
    }
}
