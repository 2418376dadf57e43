/*
 * Builds NativeAdViewDelegateImpl objects in this process: create wraps both FrameLayouts into
 * ObjectHandles with WrappedObject.wrap and passes them to newNativeAdViewDelegate, which stores
 * them in the new delegate.
 */
package ads.client;

import android.content.Context;
import android.widget.FrameLayout;

import v3.ObjectHandle;
import v3.WrappedObject;

// makes native ad view delegates in this process
public class LocalNativeAdViewCreator {

    public Object newNativeAdViewDelegate(ObjectHandle primaryLayout, ObjectHandle secondaryLayout) {
        return new NativeAdViewDelegateImpl(primaryLayout, secondaryLayout);
    }

    public Object create(Context context, FrameLayout primaryLayout, FrameLayout secondaryLayout) {
        return newNativeAdViewDelegate(WrappedObject.wrap(primaryLayout), WrappedObject.wrap(secondaryLayout));
    }
}
