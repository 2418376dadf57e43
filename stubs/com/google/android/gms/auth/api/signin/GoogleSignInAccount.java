// Stand-in for Google Play services' signed-in account, read back from the JSON it is stored as.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {
    public final String id;
    public final String email;
    public final String displayName;

    private GoogleSignInAccount(String id, String email, String displayName) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
    }

    public static GoogleSignInAccount n(String json) throws JSONException {
        JSONObject account = new JSONObject(json);
        return new GoogleSignInAccount(account.optString("id", null), account.optString("email", null),
                account.optString("displayName", null));
    }
}
