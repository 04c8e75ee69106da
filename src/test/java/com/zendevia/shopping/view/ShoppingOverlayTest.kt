/*
 * Builds the shopping feature in a private DI scope and follows one product through the overlay.
 * The product is hydrated by the host's hydration listener, the product-list sheet shows the
 * hydrated name, and a CTA click reaches the host callback with product id, unit id, URL and the
 * hydrated product. The test scope supplies the context, purchase tracker, feed info, embed id and
 * locale that the shopping modules need. The host image loader goes into the global scope under
 * its qualifier. tearDown clears the listeners on the Shopping singleton and removes the scope and
 * module, since they outlive the test.
 */
package com.zendevia.shopping.view

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zendevia.common.feed.Video
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.common.product.BusinessStore
import com.zendevia.common.product.CurrencyCode
import com.zendevia.common.product.Money
import com.zendevia.common.product.Product
import com.zendevia.common.product.ProductUnit
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.PurchaseTracker
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.functions.module
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import android.widget.ImageView
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.ScopeRegistry
import com.zendevia.shopping.Shopping
import com.zendevia.shopping.ShoppingResources
import com.zendevia.shopping.shoppingFeatureModule
import com.zendevia.shopping.shoppingFeatureScopedModule
import com.zendevia.uikit.util.impressions.impressionsModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ShoppingOverlayTest {

    /**
     * The overlay is given this scope's scopeId and looks up the shopping objects through it.
     */
    private val scope = DiScope("shopping-overlay-test")

    // The host app's image loader (the SDK's own needs its cache core); it loads nothing.
    private val hostImageLoader = module {
        // Registered under the host qualifier string, as a stub that loads nothing.
        singleProvide(ImageLoader::class.java, "HOST_APP_IMAGE_LOADER_QUALIFIER") {
            object : ImageLoader {
                override fun invalidateDiskCacheIfNeeded() = Unit
                override fun load(imageUrl: String, imageView: ImageView, imageLoaderConfig: ImageLoaderConfig) = Unit
            }
        }
    }

    @After
    fun tearDown() {
        // The shopping module and its ShoppingImpl are process-wide singletons: leave no listener.
        (scope.provideOrNull(createKey("", Shopping::class.java), ParametersHolder()))?.run {
            setOnProductHydrationListener(null)
            setOnCtaButtonClicked(null)
        }
        ScopeRegistry.unregister(scope)
        // Removes the same module instance the test added, so the global scope is left as it was.
        GlobalDiScope.modules.remove(hostImageLoader)
    }

    @Test
    fun bottomSheetListsTheHydratedProductsAndItsCtaCallsTheHost() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Sets a Material Components theme on the activity before the overlay's views are
        // inflated.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        scope.module {
            singleProvide(Context::class.java, "") { activity.applicationContext }
            singleProvide(PurchaseTracker::class.java, "") {
                object : PurchaseTracker {
                    override suspend fun trackPurchase(
                        orderId: String, value: Double?, currencyCode: String?,
                        countryCode: String?, additionalInfo: Map<String, String>,
                    ) = Unit
                }
            }
            singleProvide(FeedResourceInfoProvider::class.java, "") { FeedResourceInfoProvider(null) }
            // The String provided under the qualifier embedInstanceId.
            singleProvide(String::class.java, "embedInstanceId") { "embed-1" }
            singleProvide(LocaleProvider::class.java, "") { LocaleProvider { Locale.US } }
        }
        GlobalDiScope.module(hostImageLoader)
        scope.modules(shoppingFeatureModule, shoppingFeatureScopedModule(), impressionsModule)
        // Registered so the overlay can find this scope by the id it is given below.
        ScopeRegistry.register(scope)
        val shopping = scope.provide(createKey("", Shopping::class.java), ParametersHolder())
        // The listener renames the first product and then calls completeHydration;
        // requestHydration returns that hydrated list.
        shopping.setOnProductHydrationListener { products, hydrator, _ ->
            hydrator.hydrate(products.first().id!!) { name("Trail shoe, hydrated") }
            hydrator.completeHydration()
        }
        val ctaClicks = mutableListOf<String>()
        shopping.setOnCtaButtonClicked { productId, unitId, url, _, product ->
            ctaClicks += "$productId/$unitId/$url/${product?.name}"
        }

        val overlay = ShoppingOverlay(activity)
        activity.setContentView(overlay)
        overlay.setParentScopeId(scope.scopeId)
        val product = product("p1", "Trail shoe")
        // The video carries the same product that is passed as the product list.
        overlay.prepare(video(product), listOf(product), parentLifecycle = activity.lifecycle, fragmentManager = activity.supportFragmentManager)
        // requestHydration suspends, so runBlocking waits for the listener's result before the
        // products are updated.
        val hydrated = runBlocking { overlay.requestHydration(listOf(product)) }
        overlay.updateProducts(hydrated)
        // Each idle runs the main-thread work that the previous call posted before the next step.
        shadowOf(Looper.getMainLooper()).idle()
        overlay.openProductList()
        shadowOf(Looper.getMainLooper()).idle()

        // Every text starting with "Trail shoe" must be the hydrated name, so the original name is
        // shown nowhere.
        assertEquals(listOf("Trail shoe, hydrated"), texts(overlay).filter { it.startsWith("Trail shoe") })

        // A card click opens the product details, whose CTA button is clicked below.
        overlay.onProductCardClicked(hydrated.first())
        shadowOf(Looper.getMainLooper()).idle()
        // The clock moves 1 s so the CTA click passes the button's click filter, as in
        // ShoppingCtaButtonTest.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        overlay.findViewById<View>(ShoppingResources.id.btn_cta)!!.findViewById<Button>(ShoppingResources.id.button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The expected entry joins product id, unit id, unit URL and product name, which proves
        // the callback gets the hydrated product.
        assertEquals(listOf("p1/u1/https://shop.test/p1/Trail shoe, hydrated"), ctaClicks)
    }

    /**
     * Collects the texts of every TextView in the tree, depth first, including Buttons, since
     * Button extends TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * One unit u1 at 59 USD with a URL built from the product id; unitsImages holds one null
     * because the unit has no image.
     */
    private fun product(id: String, name: String) = Product(
        id = id, internalId = "internal-$id", name = name, currency = "USD", description = null,
        attributeNames = emptyList(),
        units = listOf(ProductUnit("u1", "One size", Money(59.0, CurrencyCode.USD), null, "https://shop.test/$id", emptyList(), null)),
        unitsImages = listOf(null), images = emptyList(), mainProductImage = null, hidePrice = false,
        businessStore = BusinessStore("store-1", "Store"), customCTATitleTranslation = null, hidePrimaryCTA = null,
        customCTATarget = null, customCTAUrl = null, customCTATitle = null, hidden = false,
    )

    /**
     * A Video with only the fields the overlay needs set, and the given product as its only
     * product.
     */
    private fun video(product: Product) = Video(
        id = "v1", variant = "default", feedResource = null, shareUrl = null, caption = "", isFrameless = false,
        posterId = null, posterUrl = "", playbackUrl = null, width = null, height = null, logo = null,
        products = listOf(product), channelId = null, callToAction = null, duration = null, badge = null,
        engagementUrl = "", hashtags = emptyList(), interactions = emptyList(), videoSubtitles = emptyList(),
        vastTag = null, ctaButtonType = null,
    )
}
