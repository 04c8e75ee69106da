/*
 * Works out at class load which optional SDK modules are packaged, by reflectively instantiating a
 * fixed class name for each and keeping the instance, or null when the module is absent. Static
 * fields initialise in textual order: first the module fields, then the support flags derived from
 * them, then the static block that logs every flag. verifyModuleVersions walks the loaded modules
 * and throws VersionMismatchError when one reports a version name other than the required one.
 */
package com.renvivel.perfectlib.internal;

import android.text.TextUtils;

import com.renvivel.perfectlib.exceptions.VersionMismatchError;

import app.prefs.Logger2;

/** Detects which optional SDK modules are present. */
public final class ModuleConfig {
  /**
   * Returns null instead of throwing for every failure. A missing class is the normal
   * absent-module case and is logged only at info level; every other failure is logged as an
   * error.
   */
  public static ModuleProvider loadModule(final String className) {
    final String exceptionMessage;
    try {
      // The cast sits inside the try, so a class that exists but does not implement ModuleProvider
      // raises ClassCastException, which is caught below and logged as a failed constructor call
      // naming ClassCastException.
      return (ModuleProvider) Class.forName(className).getDeclaredConstructor().newInstance();
    }
    catch (ClassNotFoundException e) {
      Logger2.info("ModuleConfig", "[getProvider] No " + className + " definition found");
      return null;
    }
    catch (NoSuchMethodException e) {
      // Reached when the class has no no-argument constructor at all. getDeclaredConstructor also
      // finds a private one, but newInstance then fails with IllegalAccessException, which lands
      // in the Throwable branch.
      exceptionMessage = "[getProvider] No default constructor for " + className;
    }
    catch (Throwable e) {
      // Any other error, including an exception thrown inside the module's own constructor, is
      // reported only by the simple name of its exception class.
      exceptionMessage = "[getProvider] Failed to invoke default constructor of " + className
              + " because of " + e.getClass().getSimpleName();
    }

    Logger2.error("ModuleConfig", exceptionMessage);
    return null;
  }

  /**
   * Reads the static module fields set during class initialisation and checks each present module
   * in the listed order, stopping at the first mismatch.
   */
  public static void verifyModuleVersions() {
    for (ModuleProvider moduleProvider : new ModuleProvider[] {
            faceTrackingModule,
            cosmeticModule,
            effectProfileModule,
            handlerCoreModule,
            productHandlerModule,
            recommendationHandlerModule,
            shadeFinderModule,
            skinCareModule,
            faceAttributeModule,
            handModule,
            handProfileModule,
            tutorialModule,
            hairStylistModule,
            accessoryModule,
            accessoryProfileModule
    }) {
      // Absent modules are skipped, but a present one must match the literal exactly, so a version
      // name of 5.18.1 alone fails; TextUtils.equals also treats a null version name as a
      // mismatch.
      if (moduleProvider != null
          && !TextUtils.equals("5.18.1.100151640", moduleProvider.getVersionName())) {
        throw new VersionMismatchError(
                "Expected module version of '"
                + moduleProvider.getModuleName()
                + "' is 5.18.1.100151640 but "
                + moduleProvider.getVersionName());
      }
    }
  }

  /**
   * Implemented by each optional module so that its version can be checked against the core.
   */
  public interface ModuleProvider {
    /** Version of the module; it must equal the core version. */
    String getVersionName();

    /** Name shown in the version mismatch message. */
    String getModuleName();
  }

  /** Optional modules, null when the module is absent. */
  public static final ModuleProvider faceTrackingModule =
      loadModule("com.renvivel.perfectlib.internal." + "ModuleFaceTracking");

  /**
   * Each field below follows the same pattern: a fixed class name in this package, loaded once
   * when ModuleConfig initialises.
   */
  public static final ModuleProvider cosmeticModule =
      loadModule("com.renvivel.perfectlib.internal." + "ModuleCosmetic");

  public static final ModuleProvider effectProfileModule =
      loadModule("com.renvivel.perfectlib.internal." + "ModuleEffectProfile");

  public static final ModuleProvider handlerCoreModule =
      loadModule("com.renvivel.perfectlib.internal." + "ModuleHandlerCore");

  public static final ModuleProvider productHandlerModule =
      loadModule("com.renvivel.perfectlib.internal." + "ModuleProductHandler");

  public static final ModuleProvider recommendationHandlerModule =
      loadModule("com.renvivel.perfectlib.internal." + "ModuleRecommendationHandler");

  public static final ModuleProvider shadeFinderModule =
      loadModule("com.renvivel.perfectlib.internal." + "ModuleShadeFinder");

  public static final ModuleProvider skinCareModule =
      loadModule("com.renvivel.perfectlib.internal." + "ModuleSkinCare");

  public static final ModuleProvider faceAttributeModule =
      loadModule("com.renvivel.perfectlib.internal." + "ModuleFaceAttribute");

  public static final ModuleProvider handModule =
      loadModule("com.renvivel.perfectlib.internal." + "ModuleHand");

  public static final ModuleProvider handProfileModule =
      loadModule("com.renvivel.perfectlib.internal." + "ModuleHandProfile");

  public static final ModuleProvider tutorialModule =
      loadModule("com.renvivel.perfectlib.internal." + "ModuleTutorial");

  public static final ModuleProvider hairStylistModule =
      loadModule("com.renvivel.perfectlib.internal." + "ModuleHairStylist");

  public static final ModuleProvider accessoryModule =
      loadModule("com.renvivel.perfectlib.internal." + "ModuleAccessory");

  public static final ModuleProvider accessoryProfileModule =
      loadModule("com.renvivel.perfectlib.internal." + "ModuleAccessoryProfile");

  /** Whether each module is available. */
  public static final boolean supportFaceTracking = faceTrackingModule != null;
  /**
   * The flags are declared after the module fields so that each reads an initialised value; moved
   * above them, every flag would see null and be false.
   */
  public static final boolean supportMakeup = cosmeticModule != null;
  public static final boolean supportShadeFinder = shadeFinderModule != null;
  public static final boolean supportSkinCare3 = skinCareModule != null;
  public static final boolean supportEffectProfile = effectProfileModule != null;
  public static final boolean supportHandlerCore = handlerCoreModule != null;
  public static final boolean supportProductHandler = productHandlerModule != null;
  public static final boolean supportRecommendationHandler = recommendationHandlerModule != null;
  public static final boolean supportFaceAttribute = faceAttributeModule != null;
  public static final boolean supportHand = handModule != null;
  public static final boolean supportHandProfile = handProfileModule != null;
  public static final boolean supportTutorial = tutorialModule != null;
  public static final boolean supportHairStylist = hairStylistModule != null;
  public static final boolean supportAccessory = accessoryModule != null;
  public static final boolean supportAccessoryProfile = accessoryProfileModule != null;

  static {
    // Runs after all the fields above, so the logged values are the final ones.
    Logger2.info("ModuleConfig", "SUPPORT_FACE_TRACKING=" + supportFaceTracking);
    Logger2.info("ModuleConfig", "SUPPORT_MAKEUP=" + supportMakeup);
    Logger2.info("ModuleConfig", "SUPPORT_SHADE_FINDER=" + supportShadeFinder);
    Logger2.info("ModuleConfig", "SUPPORT_SKIN_CARE_3=" + supportSkinCare3);
    Logger2.info("ModuleConfig", "SUPPORT_EFFECT_PROFILE=" + supportEffectProfile);
    Logger2.info("ModuleConfig", "SUPPORT_HANDLER_CORE=" + supportHandlerCore);
    Logger2.info("ModuleConfig", "SUPPORT_PRODUCT_HANDLER=" + supportProductHandler);
    Logger2.info("ModuleConfig", "SUPPORT_RECOMMENDATION_HANDLER=" + supportRecommendationHandler);
    Logger2.info("ModuleConfig", "SUPPORT_FACE_ATTRIBUTE=" + supportFaceAttribute);
    Logger2.info("ModuleConfig", "SUPPORT_HAND=" + supportHand);
    Logger2.info("ModuleConfig", "SUPPORT_HAND_PROFILE=" + supportHandProfile);
    Logger2.info("ModuleConfig", "SUPPORT_TUTORIAL=" + supportTutorial);
    Logger2.info("ModuleConfig", "SUPPORT_HAIR_STYLIST=" + supportHairStylist);
    Logger2.info("ModuleConfig", "SUPPORT_ACCESSORY=" + supportAccessory);
    Logger2.info("ModuleConfig", "SUPPORT_ACCESSORY_PROFILE=" + supportAccessoryProfile);
  }
}
