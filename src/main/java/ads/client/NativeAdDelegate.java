/*
 * Holder whose getNativeAdSource method throws a NullPointerException on every call.
 */
package ads.client;

import com.google.android.gms.internal.ads.pz;

import m2.NativeAdSourceHolder;

public final class NativeAdDelegate implements NativeAdSourceHolder {

    public final pz getNativeAdSource() {
        throw null;
    }
}
