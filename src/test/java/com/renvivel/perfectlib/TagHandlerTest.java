/*
 * Checks that, with no licence granted, TagHandler.syncServer and listGroups both fail with the
 * licence message. It also checks that syncServer then returns the no-op cancelable instead of a
 * live task.
 */
package com.renvivel.perfectlib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TagHandlerTest {

    @Test
    public void withoutALicenceTheTagSyncAndListsStopAtTheLicenceCheck() {
        // the stand-in server grants no licence, so no functionality is available
        List<Throwable> errors = new ArrayList<>();
        Cancelable task = TagHandler.getInstance().syncServer(new TagHandler.SyncServerCallback() {
            @Override public void progress(double progress) { }
            @Override public void onSuccess() { }
            @Override public void onFailure(Throwable throwable) { errors.add(throwable); }
        });
        TagHandler.getInstance().listGroups(TagType.LIPSTICK, new TagHandler.ListGroupsCallback() {
            @Override public void onSuccess(List<TagGroup> groups) { }
            @Override public void onFailure(Throwable throwable) { errors.add(throwable); }
        });
        // Failures are posted to the main looper. Idling it runs both callbacks before the count
        // is checked, and they arrive in call order.
        ShadowLooper.idleMainLooper();

        assertEquals(2, errors.size());
        assertEquals("Doesn't have a valid license.", errors.get(0).getMessage());
        assertEquals("Doesn't have a valid license.", errors.get(1).getMessage());
        // assertEquals against NOP shows no download task was started for the refused sync.
        assertEquals(com.renvivel.perfectlib.internal.DownloadTaskCancelable.NOP, task);
    }
}
