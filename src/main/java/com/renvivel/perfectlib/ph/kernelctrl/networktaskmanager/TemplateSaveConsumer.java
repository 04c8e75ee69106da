/*
 * RxJava success callback that calls onSkusDownloaded with the Guava SettableFuture and
 * TemplateDataBuilder captured at construction, so the builder fixed before the SKU downloads is
 * the one that reaches that method.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.persistence.template.TemplateFactory;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;

public final class TemplateSaveConsumer implements Consumer {
    public final SettableFuture future;
    public final TemplateFactory.TemplateDataBuilder template;

    public TemplateSaveConsumer(
            final SettableFuture future,
            final TemplateFactory.TemplateDataBuilder template
    ) {
        this.future = future;
        this.template = template;
    }

    public static Consumer create(
            final SettableFuture future,
            final TemplateFactory.TemplateDataBuilder template
    ) {
        return new TemplateSaveConsumer(future, template);
    }

    @Override
    public void accept(final Object value) throws Exception {
        // The emitted value is never read; the call is made once for each item delivered to this
        // consumer.
        MakeupDownloadTasks.MakeupDownloadTask.onSkusDownloaded(future, template);
    }
}
