/*
 * Keeps a template download's overall progress in step with per-file updates arriving as
 * KeyDoublePair values. The matching progress item on the owner is updated, a total is recomputed
 * over every item, and the total is stored on the owner and then reported.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.Keys;
import com.renvivel.common.network.Pair2;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ProgressAverageConsumer implements Consumer {
    public MakeupDownloadTasks.TemplateDownloadTask owner;

    public ProgressAverageConsumer(final MakeupDownloadTasks.TemplateDownloadTask owner) {
        this.owner = owner;
    }

    // Stores the reported progress on the matching item, then publishes the size-weighted average of all items.
    @Override
    public void accept(Object value) throws Exception {
        Pair2.KeyDoublePair item = (Pair2.KeyDoublePair) value;
        double totalProgress = 0;
        int totalSize = 0;
        for (int i = 0; i < MakeupDownloadTasks.TemplateDownloadTask.progressItemsOf(owner).size(); i++) {
            // The item name is wrapped in a StringKey before it is compared. A key with no
            // matching item updates nothing, but the total is still recomputed and reported.
            if (Keys.StringKey.of(MakeupDownloadTasks.TemplateDownloadTask.progressItemsOf(owner).get(i).getName()).equals(item.getKey())) {
                MakeupDownloadTasks.TemplateDownloadTask.progressItemsOf(owner).get(i).setProgress(item.getValue());
            }
            // Example: sizes 100 and 300 with progress 0.5 and 1.0 give (50 + 300) / 400 = 0.875.
            totalProgress += MakeupDownloadTasks.TemplateDownloadTask.progressItemsOf(owner).get(i).getProgress() * MakeupDownloadTasks.TemplateDownloadTask.progressItemsOf(owner).get(i).getSize();
            totalSize += MakeupDownloadTasks.TemplateDownloadTask.progressItemsOf(owner).get(i).getSize();
        }
        // With no items, or with every size zero, the total is set to 0 instead of dividing by
        // zero.
        if (totalSize > 0) {
            totalProgress = totalProgress / totalSize;
        } else {
            totalProgress = 0;
        }
        MakeupDownloadTasks.TemplateDownloadTask.setProgressValue(owner, totalProgress);
        // The reported value is read back from the owner after it is stored, so reporting always
        // sees the value just computed.
        MakeupDownloadTasks.TemplateDownloadTask.reportProgress(owner, MakeupDownloadTasks.TemplateDownloadTask.progressValueOf(owner));
    }
}
