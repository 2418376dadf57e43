// Stand-in for a Google Play services ads type that the ads client only names.
package com.google.android.gms.internal.ads;

public interface mq {
}
