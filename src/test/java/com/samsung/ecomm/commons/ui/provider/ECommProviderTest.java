/*
 * Tests the category content provider end to end. setUp wires the application holder, intent
 * actions, a database helper for provider-test.db and the stub server's config, then registers a
 * KryptonComponent and the Synced subscriber. sync loads catalogue JSON into the stub server,
 * posts a sync request through EventBus2 and blocks until the response event arrives. After that,
 * ContentResolver queries read the stored tree. tearDown unregisters the subscriber and
 * uninitializes the component so nothing carries over into later tests.
 */
package com.samsung.ecomm.commons.ui.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.samsung.ecomm.provider.CategoryContract;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.net.krypton.KryptonComponent;
import com.sec.android.milksdk.core.net.krypton.event.KryptonCatalogResponseEvent;
import com.sec.android.milksdk.core.net.krypton.event.KryptonCatalogSyncRequestEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.EventBus2;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.core.util.IntentActions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The category cursors that the category screens load by URI, after the catalogue sync has stored the stand-in
 * server's category tree.
 */
@RunWith(RobolectricTestRunner.class)
public class ECommProviderTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    public static class Synced {
        final BlockingQueue<KryptonCatalogResponseEvent> done = new LinkedBlockingQueue<>();

        @Subscribe
        public void onCatalog(KryptonCatalogResponseEvent event) {
            done.add(event);
        }
    }

    private final Synced synced = new Synced();
    private KryptonComponent catalogue;
    private ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.initialize(app);
        IntentActions.init(app);
        // The helper instance is not kept; only constructing it with this database name matters
        // here.
        new DatabaseHelper(app, "provider-test.db", null);
        ConfigStore.init(app);
        // Saves the stub server's config, so the component's catalogue requests reach the stub
        // server.
        ConfigStore.getInstance().saveConfig(server.config());
        catalogue = new KryptonComponent();
        // Registering the component lets it receive the sync request posted on the bus in sync().
        ApplicationHolder.getRegistry().register(catalogue);
        EventBus.getDefault().register(synced);
        resolver = app.getContentResolver();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(synced);
        catalogue.unInitialize();
    }

    private void sync(String catalogue) throws Exception {
        server.call("POST", "/stub/catalog", catalogue, null);
        new EventBus2().post(new KryptonCatalogSyncRequestEvent());
        // Each sync consumes one queued event, so a second sync waits for its own response. A null
        // return after ten seconds means no response arrived, and the assertion fails.
        assertNotNull(synced.done.poll(10, TimeUnit.SECONDS));
    }

    /**
     * Reads the named column from every row in order, starting from the cursor's initial position
     * before the first row, and closes the cursor when done. Callers must not move the cursor
     * first.
     */
    private static List<String> column(Cursor c, String name) {
        List<String> values = new ArrayList<>();
        while (c.moveToNext()) {
            values.add(c.getString(c.getColumnIndexOrThrow(name)));
        }
        c.close();
        return values;
    }

    @Test
    public void theServersCategoriesComeByUriAndANewSyncReplacesThem() throws Exception {
        // A one-element array lets the anonymous observer set a flag that the test then reads.
        boolean[] changed = {false};
        // The true flag means changes notified on descendant URIs also trigger onChange.
        resolver.registerContentObserver(CategoryContract.CategoryRoot.CONTENT_URI, true, new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                changed[0] = true;
            }
        });
        sync("{\"productCategories\":[{\"id\":\"mobile\",\"name\":\"Mobile\",\"stories\":[{\"id\":\"st1\",\"title\":\"Why Galaxy\"}],"
                + "\"children\":[{\"id\":\"phones\",\"name\":\"Phones\",\"children\":[{\"id\":\"s24\",\"name\":\"Galaxy S24\"},"
                + "{\"id\":\"s23\",\"name\":\"Galaxy S23\"}]}]},{\"id\":\"tv\",\"name\":\"TV\"}]}");
        // The observer's handler runs on the main looper, so onChange fires only once idle()
        // processes it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(changed[0]);

        // The root query returns only the top-level categories, Mobile then TV; the nested phones,
        // s24 and s23 never appear here.
        assertEquals(List.of("Mobile", "TV"),
                column(resolver.query(CategoryContract.CategoryRoot.CONTENT_URI, null, null, null, null), "PRODUCT_NAME"));
        // The parent category id is passed as selectionArgs[0] while selection stays null.
        Cursor children = resolver.query(CategoryContract.CategoryChildren.CONTENT_URI, null, null, new String[] {"mobile"}, null);
        children.moveToFirst();
        // Mobile has one direct child, Phones. Its row carries productChildrenCount 2 (s24 and
        // s23) and the first child's id, s24, in productChildProductId.
        assertEquals(1, children.getCount());
        assertEquals("Phones", children.getString(children.getColumnIndexOrThrow("PRODUCT_NAME")));
        assertEquals(2, children.getInt(children.getColumnIndexOrThrow("productChildrenCount")));
        assertEquals("s24", children.getString(children.getColumnIndexOrThrow("productChildProductId")));
        children.close();
        Cursor withStories = resolver.query(CategoryContract.CHILDREN_CONTENT_URI, null, null, new String[] {"mobile"}, null);
        // For mobile this URI yields one child row (Phones) plus one story row, 1 + 1 = 2, with
        // the story as the last row.
        assertEquals(2, withStories.getCount());
        withStories.moveToLast();
        assertEquals("Why Galaxy", withStories.getString(withStories.getColumnIndexOrThrow("STORY_TITLE")));
        withStories.close();

        // A second sync with only TV leaves only TV at the root. This shows that a sync replaces
        // the stored tree rather than merging into it.
        sync("{\"productCategories\":[{\"id\":\"tv\",\"name\":\"TV\"}]}");
        assertEquals(List.of("TV"),
                column(resolver.query(CategoryContract.CategoryRoot.CONTENT_URI, null, null, null, null), "PRODUCT_NAME"));
    }

    @Test
    public void childrenWithoutParentIsNullAndUnknownUriFails() {
        // Without a parent id in selectionArgs, the children query returns a null cursor instead
        // of throwing.
        assertNull(resolver.query(CategoryContract.CategoryChildren.CONTENT_URI, null, null, null, null));
        Uri unknown = Uri.parse("content://" + IntentActions.AUTHORITY + "/nothing");
        // A path that matches no provider route throws IllegalArgumentException through the
        // resolver.
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
    }
}
