/*
 * Converts a MakeupItem.ReferenceElement into a template record by calling toTemplateRecord with
 * the MakeupDownloadTask captured at construction.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.thirdparty.com.google.common.base.Function;


public final class MakeupSaveMapper implements Function {
    public final MakeupDownloadTasks.MakeupDownloadTask task;

    public MakeupSaveMapper(final MakeupDownloadTasks.MakeupDownloadTask task) {
        this.task = task;
    }

    public static Function create(final MakeupDownloadTasks.MakeupDownloadTask task) {
        return new MakeupSaveMapper(task);
    }

    @Override
    public Object apply(final Object arg) {
        // Nothing is cached, so each call of apply runs toTemplateRecord again, even for an
        // element already converted.
        return MakeupDownloadTasks.MakeupDownloadTask.toTemplateRecord(task, (MakeupItem.ReferenceElement) arg);
    }
}
