// Stand-in for Google's sign-in options (see GoogleSignIn): only the games sign-in is asked for.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
  public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

  private GoogleSignInOptions() {}
}
