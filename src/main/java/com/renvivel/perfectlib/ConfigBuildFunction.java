/*
 * Adapts MakeupCamInternal.buildFromBuilder to a shared, stateless Function, so a configuration
 * builder can be mapped to the result it builds.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final class ConfigBuildFunction implements Function {
  public static final ConfigBuildFunction INSTANCE;

  public ConfigBuildFunction() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  static {
    INSTANCE = new ConfigBuildFunction();
  }

  @Override
  public final Object apply(Object obj) {
    // Any input that is not an ApplyEffectCtrl.ConfigurationBuilder fails with ClassCastException.
    return MakeupCamInternal.buildFromBuilder((ApplyEffectCtrl.ConfigurationBuilder) obj);
  }
}
