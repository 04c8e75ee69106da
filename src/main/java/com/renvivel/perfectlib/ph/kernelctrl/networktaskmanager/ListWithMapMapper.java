/*
 * Guava Function that completes a template from an incoming List. It hands the makeup parser,
 * template builder and extras map captured at construction to applyChildFiles along with that
 * List, and returns whatever applyChildFiles returns.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupTemplateParser;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;


import java.util.List;
import java.util.Map;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final class ListWithMapMapper implements Function {
    public final MakeupTemplateParser makeupConfig;
    public final TemplateFactory.TemplateDataBuilder templateConfig;
    /**
     * The map is held by reference, so any changes made to it before apply runs are visible to
     * applyChildFiles.
     */
    public final Map extras;

    public ListWithMapMapper(
            final MakeupTemplateParser makeupConfig,
            final TemplateFactory.TemplateDataBuilder templateConfig,
            final Map extras
    ) {
        this.makeupConfig = makeupConfig;
        this.templateConfig = templateConfig;
        this.extras = extras;
    }

    public static Function create(
            final MakeupTemplateParser makeupConfig,
            final TemplateFactory.TemplateDataBuilder templateConfig,
            final Map extras
    ) {
        return new ListWithMapMapper(makeupConfig, templateConfig, extras);
    }

    @Override
    public Object apply(final Object arg) {
        // The argument is cast to a raw List, so any other type throws ClassCastException before
        // applyChildFiles runs.
        return MakeupDownloadTasks.MakeupDownloadTask.applyChildFiles(makeupConfig, templateConfig, extras, (List) arg);
    }
}
