package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import y2.BinderConverter;

/**
 * Turns a binder into an {@link AdManagerCreatorProxy}, reusing the local interface when it is
 * already one.
 */
public final class AdManagerCreatorConverter implements BinderConverter {

  @Override
  public final Object convert(Object binder) {
    IBinder iBinder = (IBinder) binder;
    // A null binder gives null rather than a proxy wrapped around nothing.
    if (iBinder == null) {
      return null;
    }

    // A binder owned by this process returns its local object, which is reused as is. Any other
    // binder gets a new proxy.
    IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator");
    return iInterface instanceof AdManagerCreatorProxy
            ? (AdManagerCreatorProxy) iInterface
            : new AdManagerCreatorProxy(iBinder);
  }
}
