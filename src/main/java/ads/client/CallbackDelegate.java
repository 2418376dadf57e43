/*
 * Lifecycle callback that forwards only destroy events to the delegate it was given at
 * construction.
 */
package ads.client;

public final class CallbackDelegate extends LifecycleCallbackBase {
    private final NativeAdViewDelegateOwner delegate;

    public CallbackDelegate(NativeAdViewDelegateOwner delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onDestroy() {
        delegate.notifyDestroyed();
    }
}
