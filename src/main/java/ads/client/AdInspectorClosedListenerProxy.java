/*
 * Wraps the given IBinder as an AdInspectorClosedListener, passing it and the
 * IOnAdInspectorClosedListener descriptor string to its superclass.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.co;

public final class AdInspectorClosedListenerProxy extends co implements AdInspectorClosedListener {

    AdInspectorClosedListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }
}
