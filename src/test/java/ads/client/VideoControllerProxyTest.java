/*
 * Checks that VideoControllerProxy sends lifecycle callbacks to a remote controller and gets them
 * back. The fake controller keeps the binder from code 8 and returns it for code 11, so a get
 * after a set goes through the same round trip a real process would. Remote callbacks return as a
 * proxy over the original binder; callbacks attached locally return as the same object.
 */
package ads.client;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoControllerProxyTest {

    // the remote video controller: keeps the callbacks it is given (call 8) and gives them back (call 11)
    static class RemoteVideoController extends Binder {
        IBinder callbacks;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface("com.google.android.gms.ads.internal.client.IVideoController");
            if (code == 8) {
                callbacks = data.readStrongBinder();
            }
            // The no-exception header comes first in every reply, and the proxy reads it before
            // any result.
            reply.writeNoException();
            if (code == 11) {
                reply.writeStrongBinder(callbacks);
            }
            return true;
        }
    }

    @Test
    public void setsTheCallbacksRemotelyAndGetsThemBack() {
        RemoteVideoController remote = new RemoteVideoController();
        VideoControllerProxy controller = new VideoControllerProxy(remote);
        // Before any set, code 11 replies with a null binder, and the proxy turns that into null.
        assertNull(controller.getVideoLifecycleCallbacks());

        Binder remoteCallbacks = new Binder();
        controller.setVideoLifecycleCallbacks(new VideoLifecycleCallbacksProxy(remoteCallbacks));
        assertSame(remoteCallbacks, remote.callbacks);
        // The binder that comes back is wrapped again, so only its asBinder, not the proxy object,
        // matches what was set.
        assertSame(remoteCallbacks, controller.getVideoLifecycleCallbacks().asBinder());

        Binder localBinder = new Binder();
        VideoLifecycleCallbacks local = () -> localBinder;
        // Attaching the interface under the callbacks descriptor lets the binder resolve to the
        // local object, so the get returns the same instance.
        localBinder.attachInterface(local, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
        controller.setVideoLifecycleCallbacks(local);
        assertSame(local, controller.getVideoLifecycleCallbacks());
    }
}
