/*
 * Client proxy for a remote video controller. Reading the lifecycle callbacks sends code 11 and
 * wraps the returned binder: it returns null when there is none, the local object when it is in
 * the same process, and a proxy otherwise. Setting the callbacks sends code 8. The aspect ratio,
 * current time and duration getters throw a NullPointerException whenever they are called.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.co;
import com.google.android.gms.internal.ads.fo;

public final class VideoControllerProxy extends co implements VideoController {
    @Override
    public final VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
        // The request carries no arguments; only the callbacks binder is read from the reply.
        Parcel reply = v0(11, t0());
        IBinder iBinder = reply.readStrongBinder();
        VideoLifecycleCallbacks videoLifecycleCallbacks;
        if (iBinder == null) {
            videoLifecycleCallbacks = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
            videoLifecycleCallbacks =
                    queryLocalInterface instanceof VideoLifecycleCallbacks ? (VideoLifecycleCallbacks) queryLocalInterface
                            : new VideoLifecycleCallbacksProxy(iBinder);
        }
        // The reply is recycled only after the binder has been read and wrapped.
        reply.recycle();
        return videoLifecycleCallbacks;
    }

    @Override
    public final void setVideoLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks) {
        Parcel data = t0();
        fo.f(data, videoLifecycleCallbacks);
        // Unlike the getter, this sends through K0 and reads no reply.
        K0(8, data);
    }

    VideoControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoController");
    }

    @Override
    public final float getAspectRatio() {
        throw null;
    }

    @Override
    public final float getCurrentTime() {
        throw null;
    }

    @Override
    public final float getDuration() {
        throw null;
    }
}
