package ads.client;

// the ways to make a native ad view delegate, tried in turn
abstract class NativeAdViewDelegateBase {

    protected abstract Object createNativeAdViewDelegate();

    public abstract Object createLocalDelegate(LocalNativeAdViewCreator localCreator);

    public abstract Object createRemoteDelegate();

    // the remote creator first, then the local one, then a plain delegate
    final Object create(LocalNativeAdViewCreator localCreator) {
        Object delegate = createRemoteDelegate();
        if (delegate == null) {
            delegate = createLocalDelegate(localCreator);
        }
        if (delegate == null) {
            delegate = createNativeAdViewDelegate();
        }
        return delegate;
    }
}
