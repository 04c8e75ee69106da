package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.persistence.template.TemplateFactory;

import functions.ValuePredicate;

/**
 * Shared stateless predicate that keeps only ID_SYSTEM download components.
 */
public final class IsIdSystemComponentPredicate implements ValuePredicate {
    public static final IsIdSystemComponentPredicate INSTANCE = new IsIdSystemComponentPredicate();

    public static ValuePredicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return IdSystemDataHelper.isIdSystemComponent((TemplateFactory.DownloadComponent) obj);
    }
}
