/*
 * Read side of an ad response: its ids, mediation details, adapter responses and extras.
 * ResponseInfoParcel reaches a remote instance through this interface.
 */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface ResponseInfoApi extends IInterface {
    public String getResponseId();

    public String getMediationId();

    List getAdapterResponses();

    Bundle getAdResponseExtras();

    public String getMediationName();

    public AdapterResponseParcel getAdapterResponse();
}
