// Stand-in for Google's sign-in service (play-services-auth signs in only through Google Play
// services on a device, which Robolectric has not). The signed-in account is kept in the app's
// own preferences until signOut(); an interactive sign-in is answered by the activity result that
// the device's sign-in screen gives, with the account's e-mail in EXTRA_ACCOUNT_EMAIL.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
  public static final String EXTRA_ACCOUNT_EMAIL = "stand_in.sign_in.ACCOUNT_EMAIL";

  static final String ACCOUNT_KEY = "account";

  private static Context context;

  private GoogleSignIn() {}

  public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
    context = activity.getApplicationContext();
    return new GoogleSignInClient();
  }

  public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
    String email = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT_EMAIL);
    if (email == null) {
      return Tasks.forException(new IllegalStateException("The sign-in screen gave no account."));
    }
    preferences().edit().putString(ACCOUNT_KEY, email).apply();
    return Tasks.forResult(new GoogleSignInAccount(email));
  }

  static SharedPreferences preferences() {
    return context.getSharedPreferences("google_sign_in_stand_in", Context.MODE_PRIVATE);
  }
}
