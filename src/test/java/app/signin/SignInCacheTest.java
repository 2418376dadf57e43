/*
 * Checks that loadAccount reads the default account id from the "com.google.android.gms.signin"
 * preferences and then the JSON stored under "googleSignInAccount:" plus that id. It returns null
 * when no id is stored, when the id has no entry, and when the entry does not parse.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInCacheTest {

    @Test
    public void loadsTheStoredDefaultAccountAndNullWithoutAGoodOne() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
        SignInCache cache = SignInCache.getInstance(context);

        assertNull(cache.loadAccount());

        prefs.edit().putString("defaultGoogleSignInAccount", "42").commit();
        // An id whose account entry is missing still gives null.
        assertNull(cache.loadAccount());

        prefs.edit().putString("googleSignInAccount:42", "{\"id\":\"42\",\"email\":\"ann@example.com\"}").commit();
        assertEquals("ann@example.com", cache.loadAccount().email);

        prefs.edit().putString("googleSignInAccount:42", "{not json").commit();
        assertNull(cache.loadAccount());
    }
}
