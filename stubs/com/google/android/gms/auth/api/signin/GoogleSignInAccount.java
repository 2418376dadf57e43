// Stand-in for Google Play services' signed-in account, read back from the JSON it is stored as.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {
    public final String email;

    private GoogleSignInAccount(String email) {
        this.email = email;
    }

    public static GoogleSignInAccount n(String json) throws JSONException {
        return new GoogleSignInAccount(new JSONObject(json).optString("email", null));
    }
}
