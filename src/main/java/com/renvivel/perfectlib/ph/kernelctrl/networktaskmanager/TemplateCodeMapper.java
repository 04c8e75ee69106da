/*
 * Stateless Guava Function that reads the palette pairs from a TemplateHelper.TemplateResult; one
 * shared INSTANCE is enough because nothing is stored between calls.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.persistence.template.TemplateHelper;
import com.renvivel.thirdparty.com.google.common.base.Function;


public final class TemplateCodeMapper implements Function {
    public static final TemplateCodeMapper INSTANCE = new TemplateCodeMapper();

    public TemplateCodeMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object arg) {
        return ((TemplateHelper.TemplateResult) arg).getPalettePairs();
    }
}
