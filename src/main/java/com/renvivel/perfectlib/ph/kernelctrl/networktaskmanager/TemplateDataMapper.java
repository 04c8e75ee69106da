package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.persistence.template.TemplateHelper;

import transform.Function3;

/**
 * Stateless mapper from a TemplateResult to its texture pairs; the input must be a TemplateResult
 * or the cast throws.
 */
public final class TemplateDataMapper implements Function3 {
    public static final TemplateDataMapper INSTANCE = new TemplateDataMapper();

    public TemplateDataMapper() {
    }

    public static Function3 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg) {
        return ((TemplateHelper.TemplateResult) arg).getTexturePairs();
    }
}
