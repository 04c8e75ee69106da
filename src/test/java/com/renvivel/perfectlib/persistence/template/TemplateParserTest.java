/*
 * Writes a small makeup template XML into a temporary folder and parses it with
 * TemplateParser.parse3 on a worker thread. It saves the result with TemplateFactory.save and
 * reads the palettes back through ItemDao and TemplateDao. Each palette element must become a
 * segment named after its enclosing lipstick element, and each color element an item carrying the
 * color_intensities entry at the same position. The parser and save share one builder: the parser
 * fills it, and save writes what it holds.
 */
package com.renvivel.perfectlib.persistence.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.common.AppContext;
import app.dao.ItemDao;
import app.dao.TemplateDao;
import app.database.DatabaseOpenHelperBase;
import app.sdkconfig.SdkApplication;
import app.template.BeautyConfig;
import app.template.Item;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TemplateParserTest {
    /**
     * TemporaryFolder creates a new directory for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppContext.init(context, Collections.<String>emptyList());
        SdkApplication.sInstance = new SdkApplication(context);
    }

    @Test
    public void lipstickPaletteIsParsedIntoThePaletteAndColorTables() throws Exception {
        File dir = folder.newFolder("template");
        // palette-1 has two colors and intensities "80,60", paired by position. palette-2 has one
        // color and no sku_guid or color_number attribute.
        Files.write(new File(dir, "makeup_template.xml").toPath(), ("<makeup><lipstick><palettes>"
                + "<palette guid=\"palette-1\" sku_guid=\"sku-1\" color_intensities=\"80,60\" color_number=\"01\">"
                + "<colors><color>FF0000</color><color>00FF00</color></colors></palette>"
                + "<palette guid=\"palette-2\" color_intensities=\"50\"><colors><color>0000FF</color></colors></palette>"
                + "</palettes></lipstick></makeup>").getBytes(StandardCharsets.UTF_8));

        // the SDK keeps database work off the main thread
        ExecutorService worker = Executors.newSingleThreadExecutor();
        SQLiteDatabase db = worker.submit(() -> {
            SQLiteDatabase live = new DatabaseOpenHelperBase.LiveDatabaseHelper(context).getWritableDatabase();
            TemplateFactory.TemplateDataBuilder builder = new TemplateFactory.TemplateDataBuilder(new TemplateFactory.TemplateData());
            // TemplateSource takes the folder path ending in "/" and the template's file name as
            // separate arguments.
            new TemplateParser(live, new TemplateFactory.TemplateSource(dir.getAbsolutePath() + "/", "makeup_template.xml",
                    BeautyConfig.DOWNLOAD), builder).parse3();
            // Checked inside the worker so that a parse error fails the test before anything is
            // saved; the AssertionError reaches the test through get() as an ExecutionException.
            assertNull(builder.error);
            TemplateFactory.save(live, builder);
            return live;
        }).get();
        worker.shutdown();

        TemplateSegment palette = ItemDao.findSegment(db, "palette-1");
        assertEquals("lipstick", palette.getTemplateName());
        List<Item> colors = TemplateDao.findItems(db, palette.getItemId());
        assertEquals(2, colors.size());
        assertEquals("FF0000", colors.get(0).getColor());
        // "80" is the first value of color_intensities, matched to the first color.
        assertEquals("80", colors.get(0).getIntensity());
        // palette-2 is stored with its single color even though it lacks the optional attributes.
        assertEquals(1, TemplateDao.findItems(db, ItemDao.findSegment(db, "palette-2").getItemId()).size());
    }
}
