/*
 * Runnable wrapper so filterDownloadedIds can pass its IdSystemInfo records to
 * DbUtils.runTaskInTransaction; run merges each element into the writable database, and an empty
 * collection writes nothing.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import java.util.Collection;

public final class InsertCollectionRunnable implements Runnable {
    public final Collection collection;

    public InsertCollectionRunnable(Collection collection) {
        this.collection = collection;
    }

    public static Runnable create(Collection collection) {
        return new InsertCollectionRunnable(collection);
    }

    @Override
    public final void run() {
        IdSystemDataHelper.insertAllToDb(this.collection);
    }
}
