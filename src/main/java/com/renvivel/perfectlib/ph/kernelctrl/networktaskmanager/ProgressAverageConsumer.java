package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.DownloadKeys;
import com.renvivel.common.network.KeyValuePair;

import callback.Consumer;

/**
 * Progress callback for the owner's download items.
 */
public final class ProgressAverageConsumer implements Consumer {
    public MakeupDownloadTasks.TemplateDownloadTask owner;

    public ProgressAverageConsumer(final MakeupDownloadTasks.TemplateDownloadTask owner) {
        this.owner = owner;
    }

    // Stores the reported progress on the matching item, then publishes the size-weighted average of all items.
    @Override
    public void accept(Object value) throws Exception {
        // A value that is not a KeyDoublePair throws ClassCastException before any progress is
        // changed.
        KeyValuePair item = (KeyValuePair.KeyDoublePair) value;
        double totalProgress = 0;
        int totalSize = 0;
        // Every item is included in the weighted sum, not only the one updated, so the average
        // covers all items. For example, sizes 100 and 300 at progress 1.0 and 0.0 give 100 / 400
        // = 0.25.
        for (int i = 0; i < MakeupDownloadTasks.TemplateDownloadTask.getProgressItems(owner).size(); i++) {
            if (DownloadKeys.StringKey.of(MakeupDownloadTasks.TemplateDownloadTask.getProgressItems(owner).get(i).getName()).equals(item.getKey())) {
                MakeupDownloadTasks.TemplateDownloadTask.getProgressItems(owner).get(i).setProgress((Double) item.getValue());
            }
            // The item is updated before it is summed, so the new value already counts in this
            // pass.
            totalProgress += MakeupDownloadTasks.TemplateDownloadTask.getProgressItems(owner).get(i).getProgress3() * MakeupDownloadTasks.TemplateDownloadTask.getProgressItems(owner).get(i).getSize();
            totalSize += MakeupDownloadTasks.TemplateDownloadTask.getProgressItems(owner).get(i).getSize();
        }
        // An empty list or all zero sizes would divide by zero, so the progress becomes 0 instead.
        if (totalSize > 0) {
            totalProgress = totalProgress / totalSize;
        } else {
            totalProgress = 0;
        }
        MakeupDownloadTasks.TemplateDownloadTask.updateProgress(owner, totalProgress);
        // The value published is whatever getProgress returns after updateProgress, not
        // totalProgress itself.
        MakeupDownloadTasks.TemplateDownloadTask.publishProgress(owner, MakeupDownloadTasks.TemplateDownloadTask.getProgress(owner));
    }
}
