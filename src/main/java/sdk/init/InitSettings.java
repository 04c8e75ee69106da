/*
 * Holds a Gson instance built with default GsonBuilder settings and a status field fixed to the
 * name of the OK response status.
 */
package sdk.init;

import com.renvivel.common.gson.Gsonlizable;

import com.zendevia.gson.Gson;
import com.zendevia.gson.GsonBuilder;
import app.network.NetworkManager;

@Gsonlizable
public class InitSettings {

  /**
   * Defines default initializing parameters.
   */
  public static final Gson defaultConfig = new GsonBuilder().create();

  private final String status = NetworkManager.ResponseStatus.OK.name();

}
