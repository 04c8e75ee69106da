/*
 * Stateless shared RxJava predicate that keeps only SystemItem elements whose kind is ID_SYSTEM;
 * getDownloadIdSystemSingle uses it so only ID-system components reach DownloadComponentMapper for
 * download.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.persistence.template.TemplateFactory;

import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class IsIdSystemComponentPredicate implements Predicate {
    public static final IsIdSystemComponentPredicate INSTANCE = new IsIdSystemComponentPredicate();

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return IdSystemDataHelper.isIdSystemComponent((TemplateFactory.SystemItem) obj);
    }
}
