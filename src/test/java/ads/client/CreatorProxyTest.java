/*
 * Tests two creator proxies by standing a local Binder in for the remote creator. Its onTransact
 * enforces the interface token, then records the transaction code and each argument in the order
 * it reads them, and replies with a known binder. The tests then check that the proxy returns that
 * binder and that the recorded list matches the expected one. A third test checks that the
 * converter reuses a local interface and otherwise makes a new proxy.
 */
package ads.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.fo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import v3.ObjectHandle;
import v3.WrappedObject;

@RunWith(RobolectricTestRunner.class)
public class CreatorProxyTest {
    static final String AD_MANAGER_CREATOR = "com.google.android.gms.ads.internal.client.IAdManagerCreator";

    /**
     * This is the binder that each fake creator replies with; assertSame proves that the proxy
     * returns it rather than a copy.
     */
    final Binder answer = new Binder();
    final List<Object> received = new ArrayList<>();
    /**
     * Wrapping the string gives an ObjectHandle; the fake creator's asInterface call returns that
     * same handle, so it can be compared by equality.
     */
    final ObjectHandle context = WrappedObject.wrap("context");

    @Test
    public void adManagerCreatorSendsItsArgumentsAndReturnsTheAnsweredBinder() {
        Binder creator = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(AD_MANAGER_CREATOR);
                received.add(code);
                received.add(ObjectHandle.Stub.asInterface(data.readStrongBinder()));
                // Reads must follow the same sequence the proxy used when writing, because a
                // Parcel is read strictly in order; here the size comes back through
                // AdSizeParcel.CREATOR.
                AdSizeParcel size = (AdSizeParcel) fo.a(data, AdSizeParcel.CREATOR);
                received.addAll(Arrays.asList(size.width, size.height, size.formatString, data.readString(),
                        data.readStrongBinder(), data.readInt(), data.readInt()));
                fo.c(data);
                reply.writeNoException();
                reply.writeStrongBinder(answer);
                return true;
            }
        };

        IBinder manager = new AdManagerCreatorProxy(creator).newAdManagerInstance(
                context, new AdSizeParcel(320, 50, "320x50_mb"), "unit-id", null, 1, 2);

        assertSame(answer, manager);
        // Transaction code 2 is expected. In place of the 1 the call passed, the expected list
        // holds 244410000, followed by the passed 2.
        assertEquals(Arrays.asList(2, context, 320, 50, "320x50_mb", "unit-id", null, 244410000, 2), received);
    }

    @Test
    public void settingManagerCreatorSendsItsArgumentsAndReturnsTheAnsweredBinder() {
        Binder creator = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
                received.addAll(Arrays.asList(code, ObjectHandle.Stub.asInterface(data.readStrongBinder()), data.readInt()));
                reply.writeNoException();
                reply.writeStrongBinder(answer);
                return true;
            }
        };

        IBinder manager = new MobileAdsSettingManagerCreatorProxy(creator).newMobileAdsSettingManagerInstance(context, 1);

        assertSame(answer, manager);
        // This creator is reached with transaction code 1, and it too is expected to receive
        // 244410000 rather than the 1 that was passed.
        assertEquals(Arrays.asList(1, context, 244410000), received);
    }

    @Test
    public void converterReusesTheLocalInterfaceElseMakesAProxy() {
        AdManagerCreatorConverter converter = new AdManagerCreatorConverter();
        // A null binder converts to null rather than to a proxy.
        assertNull(converter.convert(null));

        Binder local = new Binder();
        AdManagerCreatorProxy inProcess = new AdManagerCreatorProxy(local);
        // Attaching the proxy under the creator descriptor is what lets the converter return that
        // same object instead of wrapping the binder.
        local.attachInterface(inProcess, AD_MANAGER_CREATOR);
        assertSame(inProcess, converter.convert(local));

        Binder remote = new Binder();
        // A binder with no attached interface gets a new proxy whose asBinder is that same binder.
        assertSame(remote, ((AdManagerCreatorProxy) converter.convert(remote)).asBinder());
    }
}
