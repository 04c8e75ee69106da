/*
 * Exercises ConfigStore, a singleton that is set up by init and reached through getInstance.
 * saveConfig merges JSON keys into a config that is persisted in SharedPreferences under
 * PREFS_NAME and KEY_CONFIG and notifies registered DataSetObservers. A later init builds a new
 * instance that reads the saved text back, and treats unparsable text as an empty config. The
 * typed getters parse values stored as text and fall back to the caller's default.
 */
package com.sec.android.milksdk.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.database.DataSetObserver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ConfigStore.init(app);
    }

    @Test
    public void saveConfigMergesKeysIntoTheStoredConfig() throws Exception {
        ConfigStore store = ConfigStore.getInstance();
        // Keys merge instead of replacing the whole config: after both saves "host" is still "a"
        // and "port" has become 2.
        store.saveConfig(new JSONObject("{\"host\":\"a\",\"port\":1}"));
        store.saveConfig(new JSONObject("{\"port\":2}"));

        assertEquals("a", store.getString("host", null));
        assertEquals(2, store.getInt("port", 0));
    }

    @Test
    public void aFreshInstanceReadsTheSavedConfigBack() throws Exception {
        ConfigStore first = ConfigStore.getInstance();
        first.saveConfig(new JSONObject("{\"port\":8080}"));

        // Calling init again replaces the singleton, so the second instance can only get port 8080
        // from what the first one persisted.
        ConfigStore.init(app);
        ConfigStore second = ConfigStore.getInstance();

        assertNotSame(first, second);
        assertEquals(8080, second.getInt("port", 0));
    }

    @Test
    public void anUnreadableSavedConfigCountsAsNone() {
        // commit writes synchronously, so the init below is sure to read this text.
        app.getSharedPreferences(ConfigStore.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(ConfigStore.KEY_CONFIG, "{not json").commit();

        ConfigStore.init(app);

        assertNull(ConfigStore.getInstance().get("port"));
    }

    @Test
    public void saveConfigNotifiesObservers() throws Exception {
        // A one-element array lets the anonymous observer increment a count that the test can
        // still read afterwards.
        int[] changes = {0};
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        };
        // Observers are registered statically, so unregistering in finally keeps this one from
        // counting saves in other tests.
        ConfigStore.registerObserver(observer);
        try {
            ConfigStore.getInstance().saveConfig(new JSONObject("{\"k\":1}"));
        } finally {
            ConfigStore.unregisterObserver(observer);
        }

        // A single saveConfig produces exactly one onChanged call.
        assertEquals(1, changes[0]);
    }

    @Test
    public void typedGettersReadNumbersAndBooleansStoredAsText() throws Exception {
        ConfigStore store = ConfigStore.getInstance();
        // Surrounding spaces and upper case are tolerated: " 30000 " reads as 30000L and "TRUE"
        // reads as true.
        store.saveConfig(new JSONObject("{\"timeout\":\" 30000 \",\"enabled\":\"TRUE\"}"));

        assertEquals(30000L, store.getLong("timeout", 0L));
        assertTrue(store.getBoolean("enabled", false));
    }

    @Test
    public void typedGettersGiveTheDefaultForMissingOrUnreadableValues() throws Exception {
        ConfigStore store = ConfigStore.getInstance();
        // "abc" cannot be parsed as an int and "yes" is not read as true, so both getters return
        // the defaults passed in.
        store.saveConfig(new JSONObject("{\"port\":\"abc\",\"enabled\":\"yes\"}"));

        assertEquals(7, store.getInt("missing", 7));
        assertEquals(7, store.getInt("port", 7));
        assertFalse(store.getBoolean("enabled", false));
    }
}
