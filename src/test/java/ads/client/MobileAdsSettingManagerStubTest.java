/*
 * Drives a MobileAdsSettingManagerStub subclass through transact with hand-built parcels, the way
 * a remote caller would. SettingManager records each argument in calls and returns fixed values
 * from its getters. The first test checks that each transaction code reaches its method and that
 * replies carry the results. The second test checks that an unknown code, a wrong token and
 * surplus data are all refused before any method records anything.
 */
package ads.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.fo;
import com.google.android.gms.internal.ads.i50;
import com.google.android.gms.internal.ads.w80;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import v3.ObjectHandle;
import v3.WrappedObject;

@RunWith(RobolectricTestRunner.class)
public class MobileAdsSettingManagerStubTest {
    static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager";

    // a settings manager that keeps what it is told
    static class SettingManager extends MobileAdsSettingManagerStub {
        /**
         * Arguments are appended in call order, which is why the assertions can index into this
         * list by position.
         */
        final List<Object> calls = new ArrayList<>();

        @Override public void setAppMutedState(boolean muted) { calls.add("appMuted " + muted); }
        @Override public void setAppIdentifier(String str, ObjectHandle handle) { calls.add(str); calls.add(handle); }
        @Override public void setCustomUrl(String str) { calls.add(str); }
        @Override public float getVolume() { return 0.25f; }
        @Override public void initialize() { calls.add("initialize"); }
        @Override public void setPluginName(String str) { calls.add(str); }
        @Override public void setVolumeLevel(float f) { calls.add(f); }
        @Override public void setRequestContext(ObjectHandle handle, String str) { calls.add(handle); calls.add(str); }
        @Override public void setMuted(boolean muted) { calls.add("muted " + muted); }
        @Override public String getVersion() { return "24.4.0"; }
        @Override public void setAdUnitPath(String str) { calls.add(str); }
        @Override public void setAdListener(i50 adListener) { calls.add(adListener); }
        @Override public void setVideoListener(w80 videoListener) { calls.add(videoListener); }
        @Override public void setInspectorClosedListener(AdInspectorClosedListener listener) { calls.add(listener); }
        @Override public void setAdRequestConfig(AdRequestParcel adRequestParcel) { calls.add(adRequestParcel); }
        @Override public boolean isInitialized() { return true; }
        @Override public void start() { calls.add("start"); }
        @Override public List getAdapters() { return Arrays.asList(new StringPairParcel("adapter", "1.0")); }
    }

    final SettingManager manager = new SettingManager();

    Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        // Writing leaves the parcel's position at its end, so the data is rewound before the stub
        // reads the token and arguments.
        data.setDataPosition(0);
        manager.transact(code, data, reply, 0);
        // Rethrows any exception the stub wrote into the reply, so a failure shows up at the
        // caller in this test.
        reply.readException();
        return reply;
    }

    static Parcel request() {
        Parcel data = Parcel.obtain();
        // Every request starts with the manager's descriptor token, which the stub checks before
        // it reads anything else.
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    @Test
    public void eachCallReachesItsMethodAndRepliesCarryTheResults() throws RemoteException {
        Parcel data = request();
        data.writeFloat(0.5f);
        // Code 2 carries the float 0.5, and it shows up as the first entry in calls.
        call(2, data);
        data = request();
        data.writeString("app-id");
        ObjectHandle context = WrappedObject.wrap("context");
        fo.f(data, context);
        // Code 6 carries a string followed by a handle, and both are recorded in that order.
        call(6, data);
        data = request();
        data.writeInt(1);
        // Code 17 reads the int 1 as true, which is recorded as "appMuted true".
        call(17, data);
        data = request();
        fo.d(data, new AdRequestParcel());
        // Code 14 unparcels an AdRequestParcel, code 16 a listener binder, and code 15 takes no
        // arguments and records "initialize".
        call(14, data);
        data = request();
        Binder listener = new Binder();
        data.writeStrongBinder(listener);
        call(16, data);
        call(15, request());

        assertEquals(Arrays.asList(0.5f, "app-id", context, "appMuted true"), manager.calls.subList(0, 4));
        assertTrue(manager.calls.get(4) instanceof AdRequestParcel);
        // The stub wraps the received binder as an AdInspectorClosedListener, and asBinder gives
        // back the original binder.
        assertSame(listener, ((AdInspectorClosedListener) manager.calls.get(5)).asBinder());
        assertEquals("initialize", manager.calls.get(6));

        assertEquals(0.25f, call(7, request()).readFloat(), 0);
        // Code 8 answers the boolean true, which arrives in the reply as the int 1.
        assertEquals(1, call(8, request()).readInt());
        assertEquals("24.4.0", call(9, request()).readString());
        // Code 13 replies with a typed list that is read back through StringPairParcel.CREATOR.
        List<StringPairParcel> adapters = call(13, request()).createTypedArrayList(StringPairParcel.CREATOR);
        assertEquals("adapter", adapters.get(0).firstValue);
        assertEquals("1.0", adapters.get(0).secondValue);
    }

    @Test
    public void unknownCodesAndWrongTokensAreRefused() throws RemoteException {
        Parcel data = request();
        data.setDataPosition(0);
        // An unknown code makes transact return false instead of throwing.
        assertFalse(manager.transact(99, data, Parcel.obtain(), 0));

        Parcel wrongToken = Parcel.obtain();
        wrongToken.writeInterfaceToken("some.other.Interface");
        // A token that names another interface makes the call throw SecurityException.
        assertThrows(SecurityException.class, () -> call(1, wrongToken));

        Parcel extra = request();
        extra.writeString("path");
        extra.writeInt(7);
        // Code 10 with a string plus an extra int is refused with BadParcelableException. The
        // calls list is still empty afterwards, so none of these three requests reached a method
        // that records.
        assertThrows(BadParcelableException.class, () -> call(10, extra));
        assertTrue(manager.calls.isEmpty());
    }
}
