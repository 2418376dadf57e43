/*
 * Provides three ways to get a native ad view delegate for a pair of frame layouts. The local path
 * passes both wrapped layouts to a local creator. The fallback logs an event and builds a
 * NativeAdViewDelegateImpl. The remote path first passes the context to dw.a, then reads the dw.Ba
 * setting to choose between the broker's remote creator and a creator loaded by class name. If
 * loading or calling the loaded creator fails, the error is recorded on the broker, the exception
 * is logged, and null is returned.
 */
package ads.client;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.a00;
import com.google.android.gms.internal.ads.dw;
import com.google.android.gms.internal.ads.ld0;
import com.google.android.gms.internal.ads.vz;
import com.google.android.gms.internal.ads.zz;

import v3.WrappedObject;
import y2.RemoteCreatorLoader;
import y2.RemoteLoadException;

/**
 * Creates a native ad view delegate, through the remote creator when the flag is on and through
 * the broker otherwise.
 */
final class NativeAdViewDelegateCreator extends NativeAdViewDelegateBase {

  final FrameLayout primaryLayout;
  final FrameLayout secondaryLayout;
  final Context context;
  final ClientApiBroker clientBroker;

  NativeAdViewDelegateCreator(
      ClientApiBroker clientApiBroker,
      FrameLayout primaryLayout,
      FrameLayout secondaryLayout,
      Context context) {
    this.primaryLayout = primaryLayout;
    this.secondaryLayout = secondaryLayout;
    this.context = context;
    this.clientBroker = clientApiBroker;
  }

  @Override
  protected final Object createNativeAdViewDelegate() {
    // The event is logged before the fallback delegate is built, so every fallback creation is
    // counted.
    ClientApiBroker.logEvent(context, "native_ad_view_delegate");
    return new NativeAdViewDelegateImpl();
  }

  @Override
  public final Object createLocalDelegate(LocalNativeAdViewCreator localCreator) {
    // The primary layout is always passed first and the secondary second.
    return localCreator.newNativeAdViewDelegate(
        WrappedObject.wrap(primaryLayout), WrappedObject.wrap(secondaryLayout));
  }

  @Override
  public final Object createRemoteDelegate() {
    dw.a(context);
    if (!(Boolean) ClientSettingsHolder.getInstance().get(dw.Ba)) {
      // The broker's creator receives the raw context and layouts, while the loaded creator below
      // receives wrapped ones.
      return ClientApiBroker.getRemoteCreator(clientBroker).create(context, primaryLayout, secondaryLayout);
    }
    try {
      // The lambda turns the loaded binder into a creator interface, and D5 then returns a binder
      // that vz.V5 turns into a delegate.
      IBinder iBinder = ((a00) RemoteCreatorLoader.load(context, "com.google.android.gms.ads.ChimeraNativeAdViewDelegateCreatorImpl",
          binder -> zz.V5((IBinder) binder))).D5(
          WrappedObject.wrap(context),
          WrappedObject.wrap(primaryLayout),
          WrappedObject.wrap(secondaryLayout),
          244410000);
      return vz.V5(iBinder);
    } catch (RemoteLoadException | RemoteException | NullPointerException e) {
      // The value from ld0.c for this context is stored on the broker as its error.
      ClientApiBroker.setError(clientBroker, ld0.c(context));
      ClientApiBroker.getLogger(clientBroker).log(e, "ClientApiBroker.createNativeAdViewDelegate");
    }
    // This is reached only after a caught failure in the loaded-creator path.
    return null;
  }
}
