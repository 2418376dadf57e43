// Stand-in for Google Play services' initialization listener interface.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface i50 extends IInterface {
}
