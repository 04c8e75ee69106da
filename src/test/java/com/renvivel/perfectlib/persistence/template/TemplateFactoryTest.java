/*
 * Saves two lipstick templates into the live database with TemplateFactory.save on a worker
 * thread, one of them marked with a parse error. It then reads the stored rows back through
 * ItemDao and TemplateDao. The successful template must yield its segment, its download type and
 * both palette colors in the order they were added, and the failed one must leave no rows. setUp
 * first installs the application context and a fresh SdkApplication instance in their static
 * holders.
 */
package com.renvivel.perfectlib.persistence.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import android.database.sqlite.SQLiteDatabase;

import app.common.AppContext;
import app.dao.ItemDao;
import app.dao.TemplateDao;
import app.sdkconfig.SdkApplication;
import app.template.BeautyConfig;
import app.database.DatabaseOpenHelperBase;
import app.template.Item;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TemplateFactoryTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppContext.init(context, Collections.<String>emptyList());
        SdkApplication.sInstance = new SdkApplication(context);
    }

    /**
     * One segment keyed by paletteGuid carries item id "set-1", which both palette colors share,
     * so findItems on the segment's item id returns the two colors.
     */
    private static TemplateFactory.TemplateDataBuilder lipstickTemplate(String paletteGuid) {
        TemplateFactory.TemplateData data = new TemplateFactory.TemplateData();
        data.segments.add(new TemplateSegment(paletteGuid, "set-1", 2, "{}", "thumb.png", BeautyConfig.DOWNLOAD.name(),
                1.0F, true, "sku-1", "lipstick", "01", "", "{}"));
        data.paletteItems.add(new Item("set-1", "lipstick", "FF0000", "80", "DOWNLOAD", "{}", "", ""));
        data.paletteItems.add(new Item("set-1", "lipstick", "00FF00", "60", "DOWNLOAD", "{}", "", ""));
        return new TemplateFactory.TemplateDataBuilder(data);
    }

    @Test
    public void savedPaletteAndColorsReadBackThroughTheDaos() throws Exception {
        final TemplateFactory.TemplateDataBuilder ok = lipstickTemplate("palette-1");
        final TemplateFactory.TemplateDataBuilder failed = lipstickTemplate("palette-2");
        // A non-null error marks this builder as failed, and save is expected to write nothing for
        // palette-2.
        failed.error = new IllegalStateException("parse failed");

        // the SDK keeps database work off the main thread
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // The worker returns the open database so the test thread can read it after the writes.
        // get() blocks until both saves finish and rethrows any failure wrapped in an
        // ExecutionException.
        SQLiteDatabase db = worker.submit(() -> {
            SQLiteDatabase live = new DatabaseOpenHelperBase.LiveDatabaseHelper(context).getWritableDatabase();
            TemplateFactory.save(live, ok);
            TemplateFactory.save(live, failed);
            return live;
        }).get();
        worker.shutdown();

        TemplateSegment segment = ItemDao.findSegment(db, "palette-1");
        assertEquals("lipstick", segment.getTemplateName());
        assertEquals(BeautyConfig.DOWNLOAD.name(), ItemDao.getDownloadType(db, "palette-1", true));
        List<Item> colors = TemplateDao.findItems(db, segment.getItemId());
        assertEquals(2, colors.size());
        // The first color added comes back first.
        assertEquals("FF0000", colors.get(0).getColor());
        // a template whose parse failed leaves nothing behind
        assertFalse(ItemDao.exists(db, "palette-2"));
        assertNull(ItemDao.findSegment(db, "palette-2"));
    }
}
