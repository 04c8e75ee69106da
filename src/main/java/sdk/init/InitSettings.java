package sdk.init;

import com.renvivel.common.gson.Gsonlizable;

import app.config.Config;
import app.config.ConfigBuilder;
import app.network.NetworkManager;

@Gsonlizable
public class InitSettings {

  /**
   * Defines default initializing parameters.
   */
  public static final Config defaultConfig = new ConfigBuilder().build();

  /**
   * Serialized status string, taken from the OK response status name.
   */
  private final String status = NetworkManager.ResponseStatus.OK.name();

}
