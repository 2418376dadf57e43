/*
 * A Binder interface that reads a video ad's aspect ratio, current time and duration, and sets or
 * reads back its lifecycle callbacks.
 */
package ads.client;

import android.os.IInterface;

public interface VideoController extends IInterface {

    VideoLifecycleCallbacks getVideoLifecycleCallbacks();

    void setVideoLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks);

    float getAspectRatio();

    float getCurrentTime();

    float getDuration();
}
