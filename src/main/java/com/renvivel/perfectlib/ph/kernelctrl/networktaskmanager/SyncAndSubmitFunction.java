/*
 * Turns a list of MakeupItem metadata into parallel downloads for a TemplateDownloadTask. apply
 * prepares each item, builds one MakeupDownloadTask per item from the owner's settings, executes
 * it on the task manager and collects its scheduled source. The tasks go to the owner's queue as
 * disposables, and the sources are zipped into one Observable. finishTasks later saves the tasks
 * held in that task/source pair.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.common.network.Keys;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.ApplyEffectUtility;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import com.renvivel.thirdparty.com.google.common.collect.Lists;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupDao;
import app.download.DownloadListeners;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SyncAndSubmitFunction implements Function {
    public NetworkTaskManager taskManager;
    public final MakeupDownloadTasks.TemplateDownloadTask owner;

    public SyncAndSubmitFunction(
            final MakeupDownloadTasks.TemplateDownloadTask owner,
            final NetworkTaskManager taskManager
    ) {
        this.owner = owner;
        this.taskManager = taskManager;
    }

    // Finishes every task of the batch; the forced look is only finished when cache-first,
    // and with a forced refresh its stored content is updated as well.
    public static void finishTasks(SyncAndSubmitFunction function, Pair pairResult) {
        // pairResult.first must be the task list built by apply; the sources in the second slot
        // are not read here.
        List<MakeupDownloadTasks.MakeupDownloadTask> list = (List<MakeupDownloadTasks.MakeupDownloadTask>) pairResult.first;
        for (int i = 0; i < list.size(); i++) {
            MakeupItem item = MakeupDownloadTasks.MakeupDownloadTask.metadataOf(list.get(i));
            // Example: with forced GUID g and cacheFirst false, the task for g is neither saved
            // nor updated, while every other task is saved.
            if (!item.getGuid().equals(MakeupDownloadTasks.TemplateDownloadTask.forcedGuidOf(function.owner))) {
                list.get(i).saveToDatabase();
            } else if (MakeupDownloadTasks.TemplateDownloadTask.cacheFirstOf(function.owner)) {
                list.get(i).saveToDatabase();
                if (MakeupDownloadTasks.TemplateDownloadTask.forceRefreshOf(function.owner)) {
                    // Both updates are keyed by the item's own GUID and run after saveToDatabase,
                    // so the stored row ends up with the item's current raw JSON and filter GUID.
                    MakeupDao.updateContent(YMKDatabase.getWritableDatabase(), item.getGuid(), item.getRawJson().toString());
                    MakeupDao.updateFilterGuid(YMKDatabase.getWritableDatabase(), item.getGuid(), item.getFilterGuid());
                }
            }
        }
    }

    @Override
    public Object apply(Object arg) throws Exception {
        List<MakeupItem> result = (List<MakeupItem>) arg;
        for (MakeupItem item : result) {
            // All items are prepared before any task is created, so every task is built from
            // prepared metadata.
            ApplyEffectUtility.prepareMakeupItem(item);
        }
        // The cancellation check sits between preparation and task creation, before this method
        // executes any task.
        owner.checkNotCancelled();
        List<MakeupDownloadTasks.MakeupDownloadTask> tasks = new ArrayList<>();
        List sources = new ArrayList<>();
        for (MakeupItem item : result) {
            // Force download is set only when the owner forces a refresh and this item is the
            // forced GUID; Objects.equals makes a null forced GUID simply match nothing.
            MakeupDownloadTasks.MakeupDownloadTask task = new MakeupDownloadTasks.MakeupDownloadTask(MakeupDownloadTasks.Builder
                    .forMetadata(item)
                    .setPriority(owner.priority)
                    .setPreload(owner.preload)
                    .setKey(Keys.StringKey.of(item.getGuid()))
                    .setNetworkExecutor(DownloadListeners.noOpListener)
                    .disableCache(false)
                    .setKeepFiles(MakeupDownloadTasks.TemplateDownloadTask.keepZipOf(owner))
                    .setVerifyZip(MakeupDownloadTasks.TemplateDownloadTask.verifyZipFileOf(owner))
                    .setCacheStrategy(owner.cacheStrategy)
                    .setImageSource(owner.imageSource)
                    .setForceDownload(
                            MakeupDownloadTasks.TemplateDownloadTask.forceRefreshOf(owner) && Objects.equals(
                                    MakeupDownloadTasks.TemplateDownloadTask.forcedGuidOf(owner), item.getGuid()
                            )
                    ));
            // Tasks and sources are appended in the same order, so index i in both lists refers to
            // the same item.
            task.execute(taskManager);
            tasks.add(task);
            sources.add(task.executeWithScheduler(MakeupDownloadTasks.TemplateDownloadTask.responseCallbackOf(owner), Schedulers.computation()));
        }
        Pair taskAndSourceParis = Pair.create(tasks, sources);
        // Lists.transform returns a lazy view, so TaskGetter converts a task to a disposable
        // whenever the queue reads that view, not at this point.
        owner.queue.addDisposableList(Lists.transform((List) taskAndSourceParis.first, TaskGetter.getInstance()));
        // zip waits for one item from every source before calling the combiner; with an empty item
        // list there are no sources to wait for.
        return Observable.zip((Iterable) taskAndSourceParis.second, ZipResultFunction.create(this, taskAndSourceParis));
    }
}
