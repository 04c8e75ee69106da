package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.persistence.template.TemplateFactory;

/**
 * Ignores its input and produces the task result from the captured request and builder.
 */
public final class ComponentMapper implements qi.a_2 {

    public static qi.a_2 create(
            ComponentDownloader.MakeupDownloadTask request, TemplateFactory.TemplateDataBuilder data) {
        return new ComponentMapper(request, data);
    }

    public final ComponentDownloader.MakeupDownloadTask request;
    public final TemplateFactory.TemplateDataBuilder data;

    public ComponentMapper(ComponentDownloader.MakeupDownloadTask request, TemplateFactory.TemplateDataBuilder data) {
        this.request = request;
        this.data = data;
    }

    @Override
    public Object apply(Object object) {
        // The input value is discarded, so only the captured builder's state ends up in the
        // result.
        return ComponentDownloader.MakeupDownloadTask.newResult(request, data);
    }

}
