/*
 * Builds a lipstick SKU whose metadata comes from the server and whose palette and pattern come
 * from a template parsed from a temporary folder. It then checks that the SKU info's VTO detail
 * returns that palette, its colours and its pattern. Setup mirrors the other server tests: fresh
 * database helpers, config reload, locale, domains and a completed init future. The database and
 * parse work runs inside a Single on the io scheduler, and the detail queries are awaited through
 * a helper that pumps the main looper.
 */
package com.renvivel.perfectlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.perfectlib.persistence.template.TemplateParser;
import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import com.sec.android.milksdk.StubServerRule;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DatabaseOpenHelperBase;
import app.helper.LibraryInitializer;
import app.network.NetworkManager;
import app.sdkconfig.SdkApplication;
import app.sdkconfig.SdkConfigLoader;
import app.sku.Sku;
import app.sku.SkuItem;
import app.sku.SkuMetadata;
import app.sku2.FeatureTypeRegistry;
import app.template.BeautyConfig;
import sdk.init.InitProviders;
import sdk.model.InitResponse;

/** The details of a SKU the server serves hand back its palette (colours of its template) and the palette's pattern. */
@RunWith(RobolectricTestRunner.class)
public class VtoDetailTest {

    @Rule
    public final StubServerRule server = new StubServerRule("stubs/server/TryOnServer.java");
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @After
    public void forgetTheInit() {
        InitProviders.getInitHandler().initFuture = null;
        DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.close();
    }

    @Test
    public void lipstickDetailGivesItsPaletteAndPattern() throws Exception {
        new SdkApplication(RuntimeEnvironment.getApplication()).init();
        DatabaseOpenHelperBase.UnionDatabaseHelper union = DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE;
        union.close();
        union.builtInHelper = new DatabaseOpenHelperBase.BuiltInDatabaseHelper(SdkApplication.getInstance());
        union.liveHelper = new DatabaseOpenHelperBase.LiveDatabaseHelper(SdkApplication.getInstance());
        SdkConfigLoader.reloadFrom(false, "src/main/assets/perfectlib/config.json");
        LibraryInitializer.setLocale("en_US");
        LibraryInitializer.setCountry("US");
        InitResponse init = new InitResponse(new JSONObject(server.call("GET", "/service/sdk/init", null, null)));
        NetworkManager.updateDomains(init);
        InitProviders.getInitHandler().initFuture = Futures.immediateFuture(init);

        // a lipstick SKU on the server, and its template (the content of its download): one palette for its item, with a pattern
        server.call("POST", "/stub/sku", "{\"type\":\"lipstick\",\"guid\":\"lip-sku-1\",\"name\":\"Red Lip\"}", null);
        File dir = folder.newFolder("template");
        // The palette's guid, lip-sku-1-item, matches the item guid the server gives for
        // lip-sku-1, because palettes are looked up by item guid. Its pattern_guid ties it to
        // lip-pattern-1, defined above.
        Files.write(new File(dir, "makeup_template.xml").toPath(), ("<makeup><lipstick>"
                + "<patterns><pattern guid=\"lip-pattern-1\" sku_guid=\"lip-sku-1\" thumbnail=\"gloss.png\"><name><def>Gloss</def></name></pattern></patterns>"
                + "<palettes><palette guid=\"lip-sku-1-item\" sku_guid=\"lip-sku-1\" color_intensities=\"80,60\">"
                + "<colors><color>FF0000</color><color>00FF00</color></colors><patterns><pattern_guid>lip-pattern-1</pattern_guid></patterns>"
                + "</palette></palettes>"
                + "</lipstick></makeup>").getBytes(StandardCharsets.UTF_8));
        // The thumbnail the pattern names is written as a one-byte file, so it exists beside the
        // template.
        Files.write(new File(dir, "gloss.png").toPath(), new byte[] {1});
        // getOrThrow raises the request's failure, if any, and iterator().next() takes the single
        // SKU asked for.
        SkuMetadata metadata = FeatureTypeRegistry.requestSkuMetadataByGuid(Collections.singletonList("lip-sku-1"), 1,
                new FeatureTypeRegistry.SkuRequestOptions.Builder().build()).subscribeOn(Schedulers.io()).blockingGet()
                .getOrThrow().iterator().next();
        // Parsing writes to the database, so it runs on the io scheduler and is awaited. parse3
        // fills the builder, insertTemplate stores it, and the SKU info is built from the summary
        // and the first item.
        SkuInfo skuInfo = Single.fromCallable(() -> {
            TemplateFactory.TemplateDataBuilder builder = new TemplateFactory.TemplateDataBuilder(new TemplateFactory.TemplateData());
            new TemplateParser(YMKDatabase.getWritableDatabase(), new TemplateFactory.TemplateSource(dir.getAbsolutePath() + "/",
                    "makeup_template.xml", BeautyConfig.DOWNLOAD), builder).parse3();
            TemplateFactory.insertTemplate(builder);
            Sku sku = metadata.toSummary();
            SkuItem item = new SkuItem(sku.getSkuGuid(), metadata.items.get(0));
            ProductInfo product = new ProductInfo(PerfectEffect.LIPSTICK, sku.getSkuGuid(), sku, Configuration.ImageSource.URL);
            SkuInfo info = SkuInfo.create(product, item.getItemGuid(), item);
            // Adding the info to its product links the two, so the detail can reach productInfo,
            // as checked below.
            product.addSkus(Collections.singletonList(info));
            return info;
        }).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("Red Lip", skuInfo.vtoDetail.productInfo.getName());

        // The method reference hands the callback straight to getPalettes; the helper throws if
        // the query fails.
        List<VtoPalette> palettes = await(skuInfo.getVtoDetail()::getPalettes);
        assertEquals(1, palettes.size());
        assertEquals("lip-sku-1-item", palettes.get(0).getGuid());
        // Each hex colour gains a full alpha byte (FF0000 becomes 0xFFFF0000), and the order
        // follows the color elements.
        assertEquals(Arrays.asList(0xFFFF0000, 0xFF00FF00), palettes.get(0).getColors());

        List<VtoPattern> patterns = await(palettes.get(0)::getPatterns);
        assertEquals(1, patterns.size());
        assertEquals("lip-pattern-1", patterns.get(0).getGuid());
        // The pattern's name comes from the def child of its name element.
        assertEquals("Gloss", patterns.get(0).getName());
    }

    /** Runs a detail query and waits for its callback on the main thread. */
    private static <T extends VtoObject> List<T> await(java.util.function.Consumer<VtoObject.Callback<T>> query) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        query.accept(new VtoObject.Callback<T>() {
            @Override
            public void onSuccess(List<T> list) {
                result.set(list);
            }

            @Override
            public void onFailure(Throwable throwable) {
                result.set(throwable);
            }
        });
        // Waits up to 500 rounds of 10 ms, about five seconds, idling the main looper each time. A
        // failure is rethrown as an AssertionError carrying its cause, and a timeout returns null.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        return (List<T>) result.get();
    }
}
