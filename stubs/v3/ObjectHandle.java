// Stand-in for Google Play services' object wrapper: an object handed across a binder.
package v3;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.co;

public interface ObjectHandle extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class Stub extends android.os.Binder implements ObjectHandle {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static ObjectHandle asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ObjectHandle ? (ObjectHandle) local : new Proxy(binder);
        }
    }

    final class Proxy extends co implements ObjectHandle {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
