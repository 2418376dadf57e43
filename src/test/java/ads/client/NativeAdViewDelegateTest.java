/*
 * Checks how ClientApiBroker.createNativeAdViewDelegate picks a creator. With the chimera flag off
 * in the "google_ads_flags" preferences, it gets a local NativeAdViewDelegateImpl that wraps both
 * layouts. With the flag on, the creator class is loaded through the context's class loader and
 * asked for the delegate. When that class is missing or its binder is dead, the failure is logged
 * under the method's tag and the local creator makes the delegate instead.
 */
package ads.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.widget.FrameLayout;

import com.google.android.gms.ads.ChimeraNativeAdViewDelegateCreatorImpl;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import v3.WrappedObject;
import y2.RemoteLoadException;

@RunWith(RobolectricTestRunner.class)
public class NativeAdViewDelegateTest {
    final Context context = RuntimeEnvironment.getApplication();
    final FrameLayout primary = new FrameLayout(context);
    final FrameLayout secondary = new FrameLayout(context);
    /**
     * JUnit creates a new test instance for each test method, so every test starts with a broker
     * that has no logger.
     */
    final ClientApiBroker broker = new ClientApiBroker();

    // a remote creator whose process has died
    public static class DeadCreator extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws DeadObjectException {
            // Throwing on every transaction mimics a creator whose process has died.
            throw new DeadObjectException();
        }
    }

    // the app's context, with a class loader that gives the named creator as the class given, or lacks it
    Context loadingCreatorAs(Class<?> creator) {
        return new ContextWrapper(context) {
            @Override
            public ClassLoader getClassLoader() {
                // The null parent means only this override decides which class loads, and it
                // returns the given class for every name it is asked for.
                return new ClassLoader(null) {
                    @Override
                    public Class<?> loadClass(String name) throws ClassNotFoundException {
                        if (creator == null) {
                            // A null class makes every lookup fail, as if the remote creator were
                            // absent.
                            throw new ClassNotFoundException(name);
                        }
                        return creator;
                    }
                };
            }
        };
    }

    void chimeraFlag(boolean on) {
        // commit writes synchronously, so the flag is already stored when the broker reads it.
        context.getSharedPreferences("google_ads_flags", 0).edit()
                .putBoolean("gads:chimera_native_ad_view_delegate:enabled", on).commit();
    }

    void assertWrapsBothLayouts(Object delegate) {
        NativeAdViewDelegateImpl local = (NativeAdViewDelegateImpl) delegate;
        // The local delegate receives the layouts wrapped as WrappedObject, so the test unwraps
        // them before comparing identity.
        assertSame(primary, ((WrappedObject) local.primaryLayout).object);
        assertSame(secondary, ((WrappedObject) local.secondaryLayout).object);
    }

    @Test
    public void withTheFlagOffTheBrokersCreatorMakesTheDelegate() {
        assertWrapsBothLayouts(broker.createNativeAdViewDelegate(context, primary, secondary));
        // A broker whose creator succeeded has no logger.
        assertNull(ClientApiBroker.getLogger(broker));
    }

    @Test
    public void withTheFlagOnTheRemoteCreatorIsLoadedAndAsked() {
        chimeraFlag(true);

        ChimeraNativeAdViewDelegateCreatorImpl.Delegate delegate =
                (ChimeraNativeAdViewDelegateCreatorImpl.Delegate) broker.createNativeAdViewDelegate(context, primary, secondary);

        // The remote delegate holds the layouts themselves, without wrapping.
        assertSame(primary, delegate.primaryLayout);
        assertSame(secondary, delegate.secondaryLayout);
        assertNull(ClientApiBroker.getLogger(broker));
    }

    @Test
    public void aRemoteCreatorThatIsMissingOrDeadIsRecordedAndLoggedThenTheLocalCreatorMakesTheDelegate() {
        chimeraFlag(true);

        assertWrapsBothLayouts(broker.createNativeAdViewDelegate(loadingCreatorAs(null), primary, secondary));
        // The first call fails because the class cannot be loaded and the second because the
        // binder is dead; both still return a local delegate.
        assertWrapsBothLayouts(broker.createNativeAdViewDelegate(loadingCreatorAs(DeadCreator.class), primary, secondary));

        assertNotNull(ClientApiBroker.getLogger(broker));
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("ClientApiBroker.createNativeAdViewDelegate");
        // Exactly one log entry is made per failure, in call order: a RemoteLoadException for the
        // missing class, then the DeadObjectException.
        assertEquals(2, logged.size());
        assertTrue(logged.get(0).throwable instanceof RemoteLoadException);
        assertTrue(logged.get(1).throwable instanceof DeadObjectException);
    }

    @Test
    public void destroyingTheCallbackTellsItsOwner() {
        NativeAdViewDelegateImpl owner = (NativeAdViewDelegateImpl) broker.createNativeAdViewDelegate(context, primary, secondary);

        // Destroying the callback must pass through to the delegate that owns it, which sets
        // destroyed.
        new CallbackDelegate(owner).onDestroy();

        assertTrue(owner.destroyed);
    }
}
