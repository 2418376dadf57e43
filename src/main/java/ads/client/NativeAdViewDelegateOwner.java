/*
 * Lets a delegate learn that its view is gone; NativeAdViewDelegateImpl records this by setting
 * its destroyed flag.
 */
package ads.client;

public interface NativeAdViewDelegateOwner {

    void notifyDestroyed();
}
