// Stand-in for Google's sign-in client (see GoogleSignIn): silent sign-in finds the kept account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {
  /** The action of the device's sign-in screen. */
  public static final String ACTION_SIGN_IN = "stand_in.sign_in.SIGN_IN";

  GoogleSignInClient() {}

  public Intent getSignInIntent() {
    return new Intent(ACTION_SIGN_IN);
  }

  public Task<GoogleSignInAccount> silentSignIn() {
    String email = GoogleSignIn.preferences().getString(GoogleSignIn.ACCOUNT_KEY, null);
    if (email == null) {
      return Tasks.forException(new IllegalStateException("No account is signed in."));
    }
    return Tasks.forResult(new GoogleSignInAccount(email));
  }

  public Task<Void> signOut() {
    GoogleSignIn.preferences().edit().remove(GoogleSignIn.ACCOUNT_KEY).apply();
    return Tasks.forResult(null);
  }
}
