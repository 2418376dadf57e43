package ads.client;

// told when the ad view it watches is destroyed
public abstract class LifecycleCallbackBase {

    /**
     * Implementations pass this on; CallbackDelegate's onDestroy sets its owner's destroyed flag.
     */
    public abstract void onDestroy();
}
