/*
 * Adds nothing to IInterface, so an implementer only has to supply asBinder.
 */
package ads.client;

import android.os.IInterface;

public interface AdInspectorClosedListener extends IInterface {
}
