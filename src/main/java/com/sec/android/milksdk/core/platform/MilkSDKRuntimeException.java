package com.sec.android.milksdk.core.platform;

/**
 * A class representing a run-time exception from the Milk SDK.
 */
public class MilkSDKRuntimeException extends RuntimeException {

  /**
   * Unchecked, so callers need not declare it.
   */
  public MilkSDKRuntimeException(String message) {
    super(message);
  }

}
