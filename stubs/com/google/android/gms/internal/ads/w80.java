// Stand-in for Google Play services' video muted listener interface.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface w80 extends IInterface {
}
