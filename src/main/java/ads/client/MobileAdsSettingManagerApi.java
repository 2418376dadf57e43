/*
 * Declares the remote mobile ads settings manager: app volume and mute state, initialization,
 * identifiers, listeners, request configuration and adapter listing. MobileAdsSettingManagerStub
 * maps incoming transaction codes onto these methods.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.i50;
import com.google.android.gms.internal.ads.w80;

import java.util.List;

import v3.ObjectHandle;

public interface MobileAdsSettingManagerApi extends IInterface {
    void setAppMutedState(boolean muted);

    /**
     * The stub reads this string before the handle, while setRequestContext receives the handle
     * first.
     */
    void setAppIdentifier(String str, ObjectHandle handle);

    void setCustomUrl(String str);

    float getVolume();

    void initialize();

    void setPluginName(String str);

    void setVolumeLevel(float f);

    void setRequestContext(ObjectHandle handle, String str);

    void setMuted(boolean muted);

    String getVersion();

    void setAdUnitPath(String str);

    void setAdListener(i50 adListener);

    void setVideoListener(w80 videoListener);

    void setInspectorClosedListener(AdInspectorClosedListener adInspectorClosedListener);

    void setAdRequestConfig(AdRequestParcel adRequestParcel);

    boolean isInitialized();

    void start();

    /**
     * The stub writes this list with writeTypedList, so every element must be Parcelable.
     */
    public List getAdapters();
}
