package ads.client;

import com.google.android.gms.internal.ads.dw;

// the ads client's flags, as their source gives them
public final class ClientSettingsHolder {
    private static final ClientSettingsHolder instance = new ClientSettingsHolder();

    public static ClientSettingsHolder getInstance() {
        return instance;
    }

    public Object get(dw flag) {
        return flag.value();
    }
}
