package ads.client;

import android.os.IInterface;

/**
 * asBinder() is its only abstract method, so a lambda returning a Binder implements it.
 */
public interface VideoLifecycleCallbacks extends IInterface {
}
