package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;

import transform.Function3;

/**
 * Turns each ReferenceElement into a new template entry for the captured task.
 */
public final class MakeupSaveMapper implements Function3 {
    public final MakeupDownloadTasks.MakeupDownloadTask task;

    public MakeupSaveMapper(final MakeupDownloadTasks.MakeupDownloadTask task) {
        this.task = task;
    }

    public static Function3 create(final MakeupDownloadTasks.MakeupDownloadTask task) {
        return new MakeupSaveMapper(task);
    }

    @Override
    public Object apply(final Object arg) {
        return MakeupDownloadTasks.MakeupDownloadTask.newTemplateEntry(task, (MakeupItem.ReferenceElement) arg);
    }
}
