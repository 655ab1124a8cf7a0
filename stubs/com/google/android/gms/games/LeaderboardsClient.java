// Stand-in for Google Play Games' leaderboards (see Games): each leaderboard, kept in the app's
// preferences, holds the best score sent to it; the leaderboards screen is an intent that the
// device would answer.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class LeaderboardsClient {
  public static final String ACTION_SHOW_LEADERBOARDS = "stand_in.games.SHOW_LEADERBOARDS";

  private final SharedPreferences leaderboards;

  LeaderboardsClient(Activity activity) {
    leaderboards = activity.getApplicationContext()
        .getSharedPreferences("leaderboards_stand_in", Context.MODE_PRIVATE);
  }

  public void submitScore(String leaderboardId, long score) {
    if (score > getBestScore(leaderboardId)) {
      leaderboards.edit().putLong(leaderboardId, score).apply();
    }
  }

  /** -1 when no score was sent to the leaderboard. */
  public long getBestScore(String leaderboardId) {
    return leaderboards.getLong(leaderboardId, -1);
  }

  public Task<Intent> getAllLeaderboardsIntent() {
    return Tasks.forResult(new Intent(ACTION_SHOW_LEADERBOARDS));
  }
}
