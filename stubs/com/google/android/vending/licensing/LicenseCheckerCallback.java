// Stand-in for the licence server's client library, which no registry here serves (see
// LicenseChecker).
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
  void allow(int policyReason);

  void dontAllow(int policyReason);

  void applicationError(int errorCode);
}
