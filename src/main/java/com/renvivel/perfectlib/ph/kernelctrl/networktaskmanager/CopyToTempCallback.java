/*
 * A chain step that runs after unpacking. It deletes the captured zip file and passes its input on
 * unchanged.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.com.google.common.base.Function;

import java.io.File;

import app.prefs.FileUtils;

/**
 * After the look zip has been unpacked into the temp folder: the zip itself is no longer needed and
 * is deleted; the unpacked folder is handed on.
 */
public final class CopyToTempCallback implements Function {
    public final MakeupDownloadTasks.MakeupDownloadTask task;
    public final File zip;

    public CopyToTempCallback(final MakeupDownloadTasks.MakeupDownloadTask task, final File zip) {
        this.task = task;
        this.zip = zip;
    }

    /**
     * The deletion happens before the value is handed on, so later steps never find the zip on
     * disk.
     */
    @Override
    public Object apply(final Object unzipped) {
        FileUtils.delete(zip);
        return unzipped;
    }
}
