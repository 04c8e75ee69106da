package com.renvivel.perfectlib;

/**
 * Stateless shared mapper from an action result to its SKU guid.
 */
public final class ProfileMapper implements Helpers.ConfigFunction {
    public static final ProfileMapper instance = new ProfileMapper();

    public static Helpers.ConfigFunction getInstance() {
        return instance;
    }

    @Override
    public final Object apply(final Object object) {
        return ContentPreloader.getSkuGuid((DataModels.ActionResult)object);
    }
}
