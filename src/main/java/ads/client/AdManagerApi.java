/*
 * Declares the operations of a remote ad manager, reached through the binder interface it extends.
 * It covers ad size and option setters, listener registration, lifecycle calls (pause, resume,
 * destroy, stopLoading), loading with a callback, and state and metadata queries. Callers usually
 * set the ad unit, sizes and listeners before calling loadAd, but no call order is enforced here.
 */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.internal.ads.hf0;
import com.google.android.gms.internal.ads.mq;
import com.google.android.gms.internal.ads.wc0;
import com.google.android.gms.internal.ads.zc0;
import com.google.android.gms.internal.ads.zw;

import v3.ObjectHandle;

public interface AdManagerApi extends IInterface {

    void setAdSizes(AdSizeParcel adSizes);

    /**
     * Returns the same parcel type that setAdSizes accepts, so a size can be read back in the form
     * it was set.
     */
    AdSizeParcel getAdMetadata();

    boolean isLoading();

    boolean isReady();

    boolean isTestMode();

    /**
     * Gives the ad unit as an object handle, while getAdUnitIdString gives it as text.
     */
    ObjectHandle getAdUnitIdValue();

    String getAdUnitIdString();

    boolean isAdLoadable(AdLoadRequest request);

    void setImmersiveMode(boolean immersiveModeEnabled);

    void stopLoading();

    AdClickListener getAdClickListener();

    String getMediationAdapterName();

    ResponseInfoApi getResponseInfo();

    Bundle getExtras();

    void resume();

    void pause();

    String getAdSizeString();

    void showAd();

    void destroy();

    void setAdSettings(AdSizeParcel adSettings);

    AdSizeParcel getAdMetadata2();

    void setRewardedListener(hf0 rewardedListener);

    void setAdParams(AdParamsParcel params);

    void setDisplayContext(ObjectHandle displayContext);

    void setManualImpressions(boolean manualImpressionsEnabled);

    void setAdClickListener(AdClickListener adClickListener);

    void setAdEventListener(AdEventListener adEventListener);

    void setAdOptions(AdOptionsParcel adOptions);

    void setNativeAdListener(wc0 nativeAdListener);

    void setNativeAdWithId(zc0 nativeAdListener, String str);

    void setAdInspectorListener(mq adInspectorListener);

    void setAppEventListener(AppEventListener appEventListener);

    void setMediationAdapter(String mediationAdapter);

    void setOnPaidEventListener(OnPaidEventListener onPaidEventListener);

    void setAdUnitId(String adUnitId);

    /**
     * Results are reported through the callback rather than a return value.
     */
    public void loadAd(AdLoadRequest request, AdLoadCallback adLoadCallback);

    void setCorrelator(CorrelatorParcel correlator);

    VideoController getVideoController();

    void setVideoCallback(zw videoCallback);

    void setVideoOptions(VideoOptionsParcel videoOptions);

    void setFullScreenListener(FullScreenListener listener);
}
