package ads.client;

import v3.ObjectHandle;

// a native ad view delegate made in this process, over the layouts it is handed
final class NativeAdViewDelegateImpl implements NativeAdViewDelegateOwner {
    final ObjectHandle primaryLayout;
    final ObjectHandle secondaryLayout;
    boolean destroyed;

    NativeAdViewDelegateImpl() {
        this(null, null);
    }

    NativeAdViewDelegateImpl(ObjectHandle primaryLayout, ObjectHandle secondaryLayout) {
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
    }

    @Override
    public void notifyDestroyed() {
        destroyed = true;
    }
}
