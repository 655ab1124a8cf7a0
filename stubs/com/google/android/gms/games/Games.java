// Stand-in for Google Play Games, which no registry here serves: the clients that the screens
// ask for. See GamesClient and LeaderboardsClient.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {
  private Games() {}

  public static GamesClient getGamesClient(Activity activity, GoogleSignInAccount account) {
    return new GamesClient();
  }

  public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
    return new LeaderboardsClient(activity);
  }
}
