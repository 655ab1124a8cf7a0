// Stand-in for the licence server's client library (see LicenseChecker): the obfuscator of the
// stored licence answers, of which the stand-in stores none.
package com.google.android.vending.licensing;

public class AESObfuscator {
  public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
  }
}
