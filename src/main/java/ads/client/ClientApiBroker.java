/*
 * Gives out native ad view delegates by handing the two layouts, the context and this broker to a
 * NativeAdViewDelegateCreator, together with the broker's own LocalNativeAdViewCreator. Static
 * accessors take a broker as an argument so that other code in the package can read that creator
 * and get or set the ld0 held on each broker.
 */
package ads.client;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.ld0;

// hands out the ads client's objects, made remotely where it can and in this process otherwise
public class ClientApiBroker {
    private final LocalNativeAdViewCreator creator = new LocalNativeAdViewCreator();
    private ld0 errorReporter;

    public Object createNativeAdViewDelegate(Context context, FrameLayout primaryLayout, FrameLayout secondaryLayout) {
        return new NativeAdViewDelegateCreator(this, primaryLayout, secondaryLayout, context).create(creator);
    }

    /**
     * Writes the event to the Android log at info level under the ClientApiBroker tag.
     */
    static void logEvent(Context context, String event) {
        Log.i("ClientApiBroker", event);
    }

    static LocalNativeAdViewCreator getRemoteCreator(ClientApiBroker broker) {
        return broker.creator;
    }

    static void setError(ClientApiBroker broker, ld0 errorReporter) {
        broker.errorReporter = errorReporter;
    }

    static ld0 getLogger(ClientApiBroker broker) {
        return broker.errorReporter;
    }
}
