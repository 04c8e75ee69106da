/*
 * Names three connection states: no network, mobile, or Wi-Fi.
 */
package com.sec.android.milksdk.core.platform.network;

public enum NetworkType {
  NONE,
  MOBILE,
  WIFI
}
