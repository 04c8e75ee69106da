/*
 * Stateless Guava Function that reads the texture pairs from a TemplateHelper.TemplateResult; one
 * shared INSTANCE is enough because nothing is stored between calls.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.persistence.template.TemplateHelper;
import com.renvivel.thirdparty.com.google.common.base.Function;


public final class TemplateDataMapper implements Function {
    public static final TemplateDataMapper INSTANCE = new TemplateDataMapper();

    public TemplateDataMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg) {
        return ((TemplateHelper.TemplateResult) arg).getTexturePairs();
    }
}
