/*
 * Server-side base that turns incoming binder transactions into calls on
 * MobileAdsSettingManagerApi, which concrete subclasses implement. U5 maps each code from 1 to 18
 * to exactly one method. For each code it reads the arguments in wire order, calls fo.c once they
 * are all read, runs the method, then writes the no-exception marker followed by any result. Codes
 * it does not know return false without touching the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.eo;
import com.google.android.gms.internal.ads.fo;
import com.google.android.gms.internal.ads.h50;
import com.google.android.gms.internal.ads.i50;
import com.google.android.gms.internal.ads.v80;
import com.google.android.gms.internal.ads.w80;

import java.util.List;

import v3.ObjectHandle;

public abstract class MobileAdsSettingManagerStub extends eo implements MobileAdsSettingManagerApi {
    public MobileAdsSettingManagerStub() {
        super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    protected final boolean U5(int code, Parcel parcel1, Parcel parcel2, int flags) {
        AdInspectorClosedListener adInspectorClosedListener;
        switch (code) {
            case 1:
                // Codes with no arguments call straight through and reply with only the
                // no-exception marker.
                start();
                parcel2.writeNoException();
                break;
            case 2:
                float volume = parcel1.readFloat();
                // In every case that reads arguments, fo.c runs after the last read and before the
                // target method.
                fo.c(parcel1);
                setVolumeLevel(volume);
                parcel2.writeNoException();
                break;
            case 3:
                String pluginName = parcel1.readString();
                fo.c(parcel1);
                setPluginName(pluginName);
                parcel2.writeNoException();
                break;
            case 4:
                boolean muted = fo.g(parcel1);
                fo.c(parcel1);
                setMuted(muted);
                parcel2.writeNoException();
                break;
            case 5:
                // The binder is turned into an object handle before the string is read. Case 6
                // reads the same two kinds of value in the opposite order.
                ObjectHandle requestContext = ObjectHandle.Stub.asInterface(parcel1.readStrongBinder());
                String requestValue = parcel1.readString();
                fo.c(parcel1);
                setRequestContext(requestContext, requestValue);
                parcel2.writeNoException();
                break;
            case 6:
                String appIdentifier = parcel1.readString();
                ObjectHandle appContext = ObjectHandle.Stub.asInterface(parcel1.readStrongBinder());
                fo.c(parcel1);
                setAppIdentifier(appIdentifier, appContext);
                parcel2.writeNoException();
                break;
            case 7:
                float f = getVolume();
                // The no-exception marker always comes before a result, so the caller can check
                // for failure before reading the value.
                parcel2.writeNoException();
                parcel2.writeFloat(f);
                break;
            case 8:
                boolean initialized = isInitialized();
                parcel2.writeNoException();
                // A boolean result goes out as an int, for example true as 1 and false as 0.
                parcel2.writeInt(initialized ? 1 : 0);
                break;
            case 9:
                String version = getVersion();
                parcel2.writeNoException();
                parcel2.writeString(version);
                break;
            case 10:
                String adUnitPath = parcel1.readString();
                fo.c(parcel1);
                setAdUnitPath(adUnitPath);
                parcel2.writeNoException();
                break;
            case 11:
                // Listener binders are converted to interfaces by each listener type's own V5
                // method before they are handed on.
                w80 videoListener = v80.V5(parcel1.readStrongBinder());
                fo.c(parcel1);
                setVideoListener(videoListener);
                parcel2.writeNoException();
                break;
            case 12:
                i50 adListener = h50.V5(parcel1.readStrongBinder());
                fo.c(parcel1);
                setAdListener(adListener);
                parcel2.writeNoException();
                break;
            case 13:
                List adapters = getAdapters();
                parcel2.writeNoException();
                parcel2.writeTypedList(adapters);
                break;
            case 14:
                AdRequestParcel adRequestParcel = (AdRequestParcel) fo.a(parcel1, AdRequestParcel.CREATOR);
                fo.c(parcel1);
                setAdRequestConfig(adRequestParcel);
                parcel2.writeNoException();
                break;
            case 15:
                initialize();
                parcel2.writeNoException();
                break;
            case 16:
                IBinder strongBinder = parcel1.readStrongBinder();
                // A null binder passes a null listener through to setInspectorClosedListener
                // instead of failing.
                if (strongBinder == null) {
                    adInspectorClosedListener = null;
                } else {
                    IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    // A listener in the same process is used directly; a listener from another
                    // process is wrapped in a proxy that forwards over the binder.
                    if (queryLocalInterface instanceof AdInspectorClosedListener) {
                        adInspectorClosedListener = (AdInspectorClosedListener) queryLocalInterface;
                    } else {
                        adInspectorClosedListener = new AdInspectorClosedListenerProxy(strongBinder);
                    }
                }
                fo.c(parcel1);
                setInspectorClosedListener(adInspectorClosedListener);
                parcel2.writeNoException();
                break;
            case 17:
                boolean appMuted = fo.g(parcel1);
                fo.c(parcel1);
                setAppMutedState(appMuted);
                parcel2.writeNoException();
                break;
            case 18:
                String customUrl = parcel1.readString();
                fo.c(parcel1);
                setCustomUrl(customUrl);
                parcel2.writeNoException();
                break;
            default:
                // Unknown codes leave both parcels untouched and report that they were not
                // handled.
                return false;
        }
        return true;
    }
}
