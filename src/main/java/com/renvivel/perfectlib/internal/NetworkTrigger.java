/*
 * Registers and unregisters a listener for the system default network. create returns the
 * callback-based trigger wrapped in SafeTrigger, whose methods catch every Throwable from the
 * delegate and log it, so callers never see registration errors. NetworkCallbackTrigger holds a
 * single NetworkCallbackListener, so unregister removes the same callback that register added.
 */
package com.renvivel.perfectlib.internal;

import android.content.Context;
import android.net.ConnectivityManager;

import app.common.AppContext;

import app.prefs.Logger2;

import java.util.Objects;

public abstract class NetworkTrigger {
  public static NetworkTrigger create() {
    return new SafeTrigger(new NetworkCallbackTrigger());
  }

  public abstract void register();
  public abstract void unregister();

  public static final class NetworkCallbackTrigger extends NetworkTrigger {
    public final ConnectivityManager.NetworkCallback callback;

    public NetworkCallbackTrigger() {
      Logger2.info("NetworkCallbackTrigger", "NetworkCallbackTrigger");
      callback = new NetworkCallbackListener(this);
    }

    @Override
    public void register() {
      // A missing connectivity service becomes a NullPointerException here, which SafeTrigger
      // catches and logs.
      Objects.requireNonNull((ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
          .registerDefaultNetworkCallback(callback);
    }

    @Override
    public void unregister() {
      // Android throws IllegalArgumentException when unregistering a callback that was never
      // registered; through SafeTrigger, that is logged instead.
      Objects.requireNonNull((ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
          .unregisterNetworkCallback(callback);
    }
  }

  public static final class SafeTrigger extends NetworkTrigger {
    public final NetworkTrigger delegate;

    public SafeTrigger(NetworkTrigger delegate) {
      this.delegate = delegate;
    }

    @Override
    public void register() {
      final String tag = "SafeTrigger";
      try {
        delegate.register();
        Logger2.info(tag, "register success");
      } catch (Throwable ignore) {
        Logger2.errorWithCause(tag, "register failed", ignore);
      }
    }

    @Override
    public void unregister() {
      final String tag = "SafeTrigger";
      try {
        delegate.unregister();
        Logger2.info(tag, "unregister success");
      } catch (Throwable ignore) {
        Logger2.errorWithCause(tag, "unregister failed", ignore);
      }
    }
  }
}
