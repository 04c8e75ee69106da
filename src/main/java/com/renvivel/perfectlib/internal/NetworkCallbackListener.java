/*
 * Receives callbacks for the system default network: onAvailable tells the network client from
 * InitProviders that a network is available, while onLost only logs.
 */
package com.renvivel.perfectlib.internal;

import android.net.ConnectivityManager;
import android.net.Network;

import app.prefs.Logger2;

import sdk.init.InitProviders;

public final class NetworkCallbackListener extends ConnectivityManager.NetworkCallback {
  /**
   * Set in the constructor to the trigger that created this callback and registers it.
   */
  public NetworkTrigger.NetworkCallbackTrigger owner;

  public NetworkCallbackListener(NetworkTrigger.NetworkCallbackTrigger owner) {
    this.owner = owner;
  }

  @Override
  public void onAvailable(Network network) {
    final String tag = "NetworkCallbackTrigger";
    Logger2.info(tag, "onAvailable");
    InitProviders.getNetworkClient().onNetworkAvailable();
  }

  @Override
  public void onLost(Network network) {
    final String tag = "NetworkCallbackTrigger";
    Logger2.info(tag, "onLost");
  }
}
