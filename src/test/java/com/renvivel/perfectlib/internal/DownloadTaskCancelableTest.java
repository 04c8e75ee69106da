/*
 * Checks DownloadTaskCancelable's cancel rules. cancel disposes everything added, anything added
 * later is disposed at once, and throwIfCanceled throws LightweightException after a cancel. The
 * NOP instance ignores cancel and never reports canceled.
 */
package com.renvivel.perfectlib.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renvivel.thirdparty.io.reactivex.disposables.Disposable;
import com.renvivel.thirdparty.io.reactivex.disposables.Disposables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskCancelableTest {

    @Test
    public void cancelDisposesEverythingAddedAndLaterChecksThrowButTheNoOpInstanceNeverCancels() {
        DownloadTaskCancelable task = new DownloadTaskCancelable("sync");
        Disposable first = Disposables.empty();
        task.addDisposables(first);
        assertFalse(task.isCanceled());
        // Before cancel this returns normally.
        task.throwIfCanceled();

        task.cancel();

        assertTrue(first.isDisposed());
        // with no download handles recorded, a disposed task counts as canceled
        assertTrue(task.isCanceled());
        // what is added after the cancel is disposed at once
        Disposable late = Disposables.empty();
        task.addDisposables(late);
        assertTrue(late.isDisposed());
        try {
            task.throwIfCanceled();
            fail();
        } catch (LightweightException expected) {
        }

        // NOP accepts disposables and cancel without effect, so a caller holding it can treat it
        // like a real task.
        DownloadTaskCancelable.NOP.addDisposables(Disposables.empty());
        DownloadTaskCancelable.NOP.cancel();
        assertFalse(DownloadTaskCancelable.NOP.isCanceled());
        DownloadTaskCancelable.NOP.throwIfCanceled();
    }
}
