/*
 * Wraps a remote binder as VideoLifecycleCallbacks and hands the binder and the
 * IVideoLifecycleCallbacks descriptor to co.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.co;

public final class VideoLifecycleCallbacksProxy extends co implements VideoLifecycleCallbacks {

    VideoLifecycleCallbacksProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
    }
}
