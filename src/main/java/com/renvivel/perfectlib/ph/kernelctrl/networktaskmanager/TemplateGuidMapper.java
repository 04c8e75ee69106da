/*
 * An RxJava mapping step that turns each template item of a stream into its GUID; an element of
 * any other type throws ClassCastException.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.io.reactivex.functions.Function;
import com.renvivel.perfectlib.persistence.template.TemplateItem;

/**
 * The GUID of a template item.
 */
public final class TemplateGuidMapper implements Function {

    public TemplateGuidMapper() {
    }

    public static Function create() {
        return new TemplateGuidMapper();
    }

    @Override
    public Object apply(final Object arg) {
        return ((TemplateItem) arg).getGuid();
    }
}
