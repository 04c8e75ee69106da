/*
 * Tests StoredNotificationHelper, which stores a notification's data map together with a flag and
 * reads it back. getStoredNotifications returns every stored row, and getNotifications returns
 * only those stored with the flag true, newest first. setPeek persists a peek state for each row.
 */
package com.sec.android.milksdk.core.db.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sec.android.milksdk.core.db.model.greenDaoModel.StoredNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StoredNotificationHelperTest {

    private final StoredNotificationHelper notifications = StoredNotificationHelper.getInstance();

    @Before
    public void open() {
        new DatabaseHelper(RuntimeEnvironment.getApplication(), "notification-test.db", null);
    }

    /**
     * Builds a message data map; title and type are the only keys the tests compare.
     */
    private static Map<String, String> data(String title, String type) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("type", type);
        return data;
    }

    @Test
    public void storedMessageDataIsReadBackAndMatchesTheSameMessage() {
        // The notification is stored with the flag false, and the session is cleared so the map is
        // rebuilt from the table and not returned from memory.
        notifications.storeNotification(data("Sale", "push"), false);
        DatabaseHelper.getDaoSession().clear();

        List<StoredNotification> stored = notifications.getStoredNotifications();
        assertEquals(1, stored.size());
        // The map reads back equal to a fresh map with the same entries. The entity does not equal
        // a map whose type differs, and a new notification starts unread.
        assertTrue(stored.get(0).getData().equals(data("Sale", "push")));
        assertFalse(stored.get(0).equals(data("Sale", "inapp")));
        assertFalse(stored.get(0).getIsRead());
    }

    @Test
    public void inAppNotificationsComeNewestFirstAndKeepTheirPeekState() {
        notifications.storeNotification(data("First", "inapp"), true);
        notifications.storeNotification(data("Push", "push"), false);
        notifications.storeNotification(data("Second", "inapp"), true);

        // Of the three stored, the two stored with true come back, with Second ahead of First
        // because it was stored later. The push entry is left out.
        List<StoredNotification> inApp = notifications.getNotifications();
        assertEquals(2, inApp.size());
        assertEquals("Second", inApp.get(0).getData().get("title"));

        // Only the entry passed is changed: after rereading, Second is peeked and First is not.
        notifications.setPeek(inApp.get(0), true);
        DatabaseHelper.getDaoSession().clear();
        assertTrue(notifications.getNotifications().get(0).getPeek());
        assertFalse(notifications.getNotifications().get(1).getPeek());
    }
}
