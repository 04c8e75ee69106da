/*
 * Guava AsyncFunction that continues a future chain with a component check. Each
 * TemplateFactory.TemplateDataBuilder is passed with the captured MakeupDownloadTask to
 * checkComponents, and the ListenableFuture that call returns becomes the next stage.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import com.renvivel.thirdparty.com.google.common.util.concurrent.AsyncFunction;

public final class TemplateFutureMapper implements AsyncFunction {
    public final MakeupDownloadTasks.MakeupDownloadTask owner;

    public TemplateFutureMapper(final MakeupDownloadTasks.MakeupDownloadTask owner) {
        this.owner = owner;
    }

    public static AsyncFunction create(final MakeupDownloadTasks.MakeupDownloadTask owner) {
        return new TemplateFutureMapper(owner);
    }

    @Override
    public ListenableFuture apply(final Object arg) {
        // An argument of any other type makes the cast throw ClassCastException before
        // checkComponents runs.
        return MakeupDownloadTasks.MakeupDownloadTask.checkComponents(
                owner, (TemplateFactory.TemplateDataBuilder) arg
        );
    }
}
