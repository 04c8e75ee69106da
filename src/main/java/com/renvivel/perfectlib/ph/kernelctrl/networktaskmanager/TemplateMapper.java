package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.persistence.template.IdSystemParser;

/**
 * A stateless singleton that pulls the pattern pairs out of a parsed template result.
 */
public final class TemplateMapper implements qi.a_2 {

    public static final TemplateMapper INSTANCE = new TemplateMapper();

    public static qi.a_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object object) {
        return ((IdSystemParser.TemplateResult) object).getPatternPairs();
    }

}
