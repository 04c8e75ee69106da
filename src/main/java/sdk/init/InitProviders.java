/*
 * Hands out lazily created process-wide instances through nested holder classes, which the JVM
 * initializes on first access. The network client is built around the shared SdkInitHandler, so
 * reaching the client first also creates the handler.
 */
package sdk.init;

import com.renvivel.common.network.NetworkTaskManager;

public final class InitProviders {

  /**
   * Returns the shared {@link SdkInitHandler}.
   */
  public static SdkInitHandler getInitHandler() { return HandlerHolder.handler; }

  public static final class HandlerHolder {
    public static final SdkInitHandler handler = new SdkInitHandler();
  }

  /**
   * Returns the shared {@link NetworkTaskManager}.
   */
  public static NetworkTaskManager getNetworkClient() { return ClientHolder.client; }

  public static final class ClientHolder {
    public static final NetworkTaskManager client = new NetworkTaskManager(getInitHandler());
  }

}
