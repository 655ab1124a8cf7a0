// Stand-in for Google Play Games' client (see Games): it keeps the view that its popups would
// show on.
package com.google.android.gms.games;

import android.view.View;

public final class GamesClient {
  private static View viewForPopups;

  GamesClient() {}

  public void setViewForPopups(View view) {
    viewForPopups = view;
  }

  public static View getViewForPopups() {
    return viewForPopups;
  }
}
