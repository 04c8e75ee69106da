/*
 * Defers one call to SkuDataForProtocol.IdcContentZipRequest.processTemplate as a Runnable. It
 * holds the request and template builder until an executor or scheduler runs it.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.template.TemplateFactory;

public final class ApplierStartTask implements Runnable {
    public final SkuDataForProtocol.IdcContentZipRequest applier;
    public final TemplateFactory.TemplateDataBuilder template;

    public ApplierStartTask(SkuDataForProtocol.IdcContentZipRequest applier, TemplateFactory.TemplateDataBuilder template) {
        this.applier = applier;
        this.template = template;
    }

    public static Runnable create(SkuDataForProtocol.IdcContentZipRequest applier, TemplateFactory.TemplateDataBuilder template) {
        return new ApplierStartTask(applier, template);
    }

    @Override
    public void run() {
        // Both fields are passed on unchanged, and each call to run processes the template again.
        SkuDataForProtocol.IdcContentZipRequest.processTemplate(applier, template);
    }
}
