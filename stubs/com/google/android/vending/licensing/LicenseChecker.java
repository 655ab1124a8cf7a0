// Stand-in for the licence server's client library, which no registry here serves. The licence
// server cannot be reached from here, so every check is refused.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
  private final ServerManagedPolicy policy;

  public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
    this.policy = policy;
  }

  public synchronized void checkAccess(LicenseCheckerCallback callback) {
    callback.dontAllow(policy.refuse());
  }

  public synchronized void onDestroy() {
  }
}
