/*
 * Wraps a download task and a template data builder captured at creation as a Guava Function whose
 * result is MakeupDownloadTask.toTaskResult for that pair, so the final task result can be
 * produced as a mapping step.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.persistence.template.TemplateFactory;

public final class ComponentMapper implements com.renvivel.thirdparty.com.google.common.base.Function {

    public static com.renvivel.thirdparty.com.google.common.base.Function create(
            MakeupDownloadTasks.MakeupDownloadTask request, TemplateFactory.TemplateDataBuilder data) {
        return new ComponentMapper(request, data);
    }

    public final MakeupDownloadTasks.MakeupDownloadTask request;
    public final TemplateFactory.TemplateDataBuilder data;

    public ComponentMapper(MakeupDownloadTasks.MakeupDownloadTask request, TemplateFactory.TemplateDataBuilder data) {
        this.request = request;
        this.data = data;
    }

    @Override
    public Object apply(Object object) {
        // The incoming argument is discarded, so the output depends only on the two fields set in
        // the constructor.
        return MakeupDownloadTasks.MakeupDownloadTask.toTaskResult(request, data);
    }

}
