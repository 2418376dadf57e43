// Stand-in for the Google Mobile Ads response info, over the ads client's response info.
package m2;

import ads.client.ResponseInfoApi;

public final class AdResponseInfo {
    public final ResponseInfoApi api;

    private AdResponseInfo(ResponseInfoApi api) {
        this.api = api;
    }

    public static AdResponseInfo from(ResponseInfoApi api) {
        return api == null ? null : new AdResponseInfo(api);
    }
}
