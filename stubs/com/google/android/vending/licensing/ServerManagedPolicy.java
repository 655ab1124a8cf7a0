// Stand-in for the licence server's client library (see LicenseChecker): the policy that records
// the server's answer, here always a refusal.
package com.google.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {
  public static final int NOT_LICENSED = 1;

  public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
  }

  int refuse() {
    return NOT_LICENSED;
  }
}
