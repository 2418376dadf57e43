/*
 * Reads the default Google sign-in account from a private SharedPreferences file through one
 * lazily created shared instance. loadAccount first reads the stored account id, then reads the
 * value stored under a key built from a prefix and that id, and hands it to GoogleSignInAccount.n.
 * A missing id, a missing value or a JSONException all give null. A static lock guards creating
 * the instance, and a per-instance lock guards each read.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

/**
 * Very simple shared-pref cache for reading the default Google sign-in account.
 */
public class SignInCache {
  private static final Lock globalLock = new ReentrantLock();
  private static SignInCache instance;
  private final SharedPreferences prefs;
  private final Lock prefsLock = new ReentrantLock();

  SignInCache(Context context) {
    this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
  }

  public static SignInCache getInstance(Context context) {
    Objects.requireNonNull(context);
    globalLock.lock();
    try {
      if (instance == null) {
        // Keeps the application context rather than the caller's, because the instance outlives
        // any one caller.
        instance = new SignInCache(context.getApplicationContext());
      }
      return instance;
    } finally {
      globalLock.unlock();
    }
  }

  private static final String buildKey(String key, String tail) {
    // For example, ("googleSignInAccount", "abc") gives "googleSignInAccount:abc".
    return key + ":" + tail;
  }

  protected final String readString(String key) {
    this.prefsLock.lock();
    try {
      return this.prefs.getString(key, null);
    } finally {
      this.prefsLock.unlock();
    }
  }

  public GoogleSignInAccount loadAccount() {
    String accountId = readString("defaultGoogleSignInAccount");
    // Null and "" both count as no stored account.
    if (TextUtils.isEmpty(accountId)) {
      return null;
    }
    String value = readString(buildKey("googleSignInAccount", accountId));
    if (value != null) {
      try {
        return GoogleSignInAccount.n(value);
      } catch (JSONException jsonException) {
      }
    }
    return null;
  }
}
