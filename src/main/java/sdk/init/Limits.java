/*
 * Caps a version number: clampedVersion yields 2, the smaller of MAX_SDK_INIT_VERSION and 19.
 */
package sdk.init;

public final class Limits {

  static final int MAX_SDK_INIT_VERSION = 2;

  public static int clampedVersion() {
    return Math.min(MAX_SDK_INIT_VERSION, 19);
  }

}
