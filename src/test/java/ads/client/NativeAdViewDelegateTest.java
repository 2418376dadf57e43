package ads.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.IInterface;
import android.widget.FrameLayout;

import com.google.android.gms.ads.ChimeraNativeAdViewDelegateCreatorImpl;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import v3.WrappedObject;

@RunWith(RobolectricTestRunner.class)
public class NativeAdViewDelegateTest {
    final Context context = RuntimeEnvironment.getApplication();
    final FrameLayout primary = new FrameLayout(context);
    final FrameLayout secondary = new FrameLayout(context);
    final ClientApiBroker broker = new ClientApiBroker();

    @Before
    public void remoteCreatorWorks() {
        ChimeraNativeAdViewDelegateCreatorImpl.broken = false;
        ChimeraNativeAdViewDelegateCreatorImpl.received.clear();
    }

    void chimeraFlag(boolean on) {
        context.getSharedPreferences("google_ads_flags", 0).edit()
                .putBoolean("gads:chimera_native_ad_view_delegate:enabled", on).commit();
    }

    void assertWrapsBothLayouts(Object delegate) {
        NativeAdViewDelegateImpl local = (NativeAdViewDelegateImpl) delegate;
        assertSame(primary, ((WrappedObject) local.primaryLayout).object);
        assertSame(secondary, ((WrappedObject) local.secondaryLayout).object);
    }

    @Test
    public void withTheFlagOffTheBrokersCreatorMakesTheDelegate() {
        assertWrapsBothLayouts(broker.createNativeAdViewDelegate(context, primary, secondary));
        assertTrue(ChimeraNativeAdViewDelegateCreatorImpl.received.isEmpty());
        assertNull(ClientApiBroker.getLogger(broker));
    }

    @Test
    public void withTheFlagOnTheRemoteCreatorIsLoadedAndAsked() {
        chimeraFlag(true);

        IInterface delegate = (IInterface) broker.createNativeAdViewDelegate(context, primary, secondary);

        assertSame(ChimeraNativeAdViewDelegateCreatorImpl.delegate, delegate.asBinder());
        assertEquals(Arrays.asList(context, primary, secondary, 244410000), ChimeraNativeAdViewDelegateCreatorImpl.received);
        assertNull(ClientApiBroker.getLogger(broker));
    }

    @Test
    public void aFailedRemoteCreatorIsRecordedAndLoggedThenTheLocalCreatorMakesTheDelegate() {
        chimeraFlag(true);
        ChimeraNativeAdViewDelegateCreatorImpl.broken = true;

        Object delegate = broker.createNativeAdViewDelegate(context, primary, secondary);

        assertWrapsBothLayouts(delegate);
        assertNotNull(ClientApiBroker.getLogger(broker));
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("ClientApiBroker.createNativeAdViewDelegate");
        assertEquals(1, logged.size());
        assertTrue(logged.get(0).throwable instanceof NullPointerException);
    }

    @Test
    public void destroyingTheCallbackTellsItsOwner() {
        NativeAdViewDelegateImpl owner = (NativeAdViewDelegateImpl) broker.createNativeAdViewDelegate(context, primary, secondary);

        new CallbackDelegate(owner).onDestroy();

        assertTrue(owner.destroyed);
    }
}
