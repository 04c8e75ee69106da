/*
 * Packs a TaskResult handler, a MakeupDownloadTask and an SQLiteDatabase into a Runnable whose run
 * passes all three, unchanged and in that order, to the static writeToDatabase.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.database.sqlite.SQLiteDatabase;

/**
 * Defers writeToDatabase for a handler, task and database so it can run on another thread or
 * executor.
 */
public final class DatabaseRunnable implements Runnable {
    public final MakeupDownloadTasks.MakeupDownloadTask.TaskResult handler;
    public final MakeupDownloadTasks.MakeupDownloadTask task;
    public final SQLiteDatabase database;

    public DatabaseRunnable(
            final MakeupDownloadTasks.MakeupDownloadTask.TaskResult handler,
            final MakeupDownloadTasks.MakeupDownloadTask task,
            final SQLiteDatabase database
    ) {
        this.handler = handler;
        this.task = task;
        this.database = database;
    }

    public static Runnable create(
            final MakeupDownloadTasks.MakeupDownloadTask.TaskResult handler,
            final MakeupDownloadTasks.MakeupDownloadTask task,
            final SQLiteDatabase database
    ) {
        return new DatabaseRunnable(handler, task, database);
    }

    @Override
    public void run() {
        // The fields are final and read only here, so the runnable may be executed more than once,
        // and each run repeats the same write call with the same three objects.
        MakeupDownloadTasks.MakeupDownloadTask.writeToDatabase(handler, task, database);
    }
}
