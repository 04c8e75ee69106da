/*
 * A single stateless instance casts each input to TemplateHelper.TemplateResult and returns its
 * pattern pairs; ComponentValidator uses it with transformAndConcat to flatten those pairs into
 * one list.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.persistence.template.TemplateHelper;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final class TemplateMapper implements Function {

    public static final TemplateMapper INSTANCE = new TemplateMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object object) {
        return ((TemplateHelper.TemplateResult) object).getPatternPairs();
    }

}
