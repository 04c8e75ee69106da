/*
 * Renders the product page's section adapter in a RecyclerView and checks what each section type
 * shows: the title and its price line, the sales pitch with its HTML tags removed, the variant
 * groups with their nested option lists, and the care plan cards. The adapter and its two section
 * listeners are fields used by every test, and both listeners append to picked, so a test can read
 * in order what reached the page. page() submits the four sections and lays out the outer list.
 * Each nested list must then be laid out again by itself before its children exist. One test calls
 * the variant section's SKU lookup directly, with no views.
 */
package com.samsung.shop.adapters.pdp

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.adapters.pdp.listeners.ProductDetailActionsListener
import com.samsung.shop.adapters.pdp.viewholders.ProductSamsungCareSectionActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductVariantSectionActionListener
import com.samsung.shop.data.model.pdp.ProductSamsungCarePlan
import com.samsung.shop.data.model.pdp.ProductSamsungCareSection
import com.samsung.shop.data.model.pdp.ProductSectionSalesPitch
import com.samsung.shop.data.model.pdp.ProductSectionTitle
import com.samsung.shop.data.model.pdp.ProductSectionVariant
import com.samsung.shop.data.model.pdp.ProductVariant
import com.samsung.shop.data.model.pdp.ProductVariantGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The product page's sections as its list shows them: each section shows its data, a tap on a variant reaches the page. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailSectionsAdapterTest {

    /**
     * JUnit makes a new instance of the class for each test, so the activity, the adapter and
     * picked all start fresh.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val picked = mutableListOf<String>()
    /**
     * showFabButton does nothing; only the variant and care plan callbacks are recorded.
     */
    private val adapter = ProductDetailSectionsAdapter(object : ProductDetailActionsListener {
        override fun showFabButton(position: Int) {}
    }).apply {
        productVariantSectionActionListener = object : ProductVariantSectionActionListener {
            // Each variant change is recorded by its value, such as "256 GB".
            override fun OnVariantItemChanged(productVariant: ProductVariant) {
                picked.add(productVariant.variantValue)
            }
        }
        // Plan selection and price updates are recorded under fixed markers, so their order can be
        // compared.
        productSamsungCareSectionActionListener = object : ProductSamsungCareSectionActionListener {
            override fun updatePriceBasedOnPlansAndOffersApplied() { picked.add("price") }
            override fun onSamsungCarePlanSelected() { picked.add("plan") }
            override fun onSamsungCarePlanKnowMore() {}
        }
    }
    /**
     * The plans are kept in a field so that tests can read isSelected on the same objects the care
     * section binds.
     */
    private val plans = listOf(
        ProductSamsungCarePlan(displayName = "1 year", salePrice = 999f, planExclusions = listOf(), planInclusions = listOf(), samsungCareProductId = "C1"),
        ProductSamsungCarePlan(displayName = "2 years", salePrice = 1799f, planExclusions = listOf(), planInclusions = listOf(), samsungCareProductId = "C2"))

    private fun page(): RecyclerView {
        // A single storage group whose first option is preselected; both options are available.
        val storage = ProductVariantGroup(variantGroupName = "Storage", variantsList = listOf(
            ProductVariant(variantName = "Storage", variantValue = "128 GB", products = mutableListOf("SKU-128"), selected = true, isVariantCombinationAvailable = true),
            ProductVariant(variantName = "Storage", variantValue = "256 GB", products = mutableListOf("SKU-256"), isVariantCombinationAvailable = true)))
        // The order of the list is the child index the tests read: 0 is the title, 1 the sales
        // pitch, 2 the variants, 3 the care plans; a list 1920 pixels high shows all four.
        adapter.submitList(listOf(
            ProductSectionTitle(noveltyTag = false, productDisplayName = "Galaxy S24", listPrice = 79999f, salePrice = 74999f,
                msrpPrice = null, installmentAmount = null, offersAndPlansAppliedPrice = null, tags = null, club_points = null,
                regularStorePrice = null, isViewExpanded = false),
            ProductSectionSalesPitch(salesPitch = "<b>AI</b> phone"),
            ProductSectionVariant(productVariantGroups = listOf(storage)),
            ProductSamsungCareSection(samsungCareSalesPitch = "Protect it", productSamsungCarePlanList = plans)))
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(FrameLayout(activity).apply { addView(list, 1080, 1920) })
        // Drains the main looper so that work posted while the list and content view were set up
        // runs before the layout pass.
        ShadowLooper.idleMainLooper()
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun RecyclerView.layoutAgain() {
        // Lays a nested list out at exactly 1080 by 400, so it creates and binds its own rows,
        // which the outer layout pass does not do for it.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 400)
    }

    @Test
    fun eachSectionShowsItsData() {
        val list = page()
        assertEquals("Galaxy S24", list.getChildAt(0).findViewById<TextView>(R.id.product_title_text).text.toString())
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.price_text).text.contains("/month or "))
        // The pitch is given as HTML, and only the text inside the tags is shown.
        assertEquals("AI phone", list.getChildAt(1).findViewById<TextView>(R.id.sales_pitch_text).text.toString())
        val groups = list.getChildAt(2).findViewById<RecyclerView>(R.id.variant_groups_recycler_view).apply { layoutAgain() }
        assertEquals("Storage", groups.getChildAt(0).findViewById<TextView>(R.id.variant_group_name).text.toString())
        val variants = groups.getChildAt(0).findViewById<RecyclerView>(R.id.variants_recycler_view).apply { layoutAgain() }
        assertEquals(listOf("128 GB", "256 GB"), (0 until variants.childCount).map {
            variants.getChildAt(it).findViewById<TextView>(R.id.option_view).text.toString()
        })
        // The preselected variant's option view is marked selected when the row is bound.
        assertTrue(variants.getChildAt(0).findViewById<View>(R.id.option_view).isSelected)
    }

    @Test
    fun aTapOnAnotherVariantReachesThePage() {
        val groups = page().getChildAt(2).findViewById<RecyclerView>(R.id.variant_groups_recycler_view).apply { layoutAgain() }
        val variants = groups.getChildAt(0).findViewById<RecyclerView>(R.id.variants_recycler_view).apply { layoutAgain() }
        // A tap on the variant that is already selected reports nothing, so only the second tap
        // reaches the listener and picked holds one entry.
        variants.getChildAt(0).performClick()
        variants.getChildAt(1).performClick()
        assertEquals(listOf("256 GB"), picked)
    }

    @Test
    fun aColourWithoutTheChosenStorageSwitchesToAStorageItHasAndGivesThatProduct() {
        // Black is selected, and each colour lists the products it has: Black at 128 and 256,
        // White at 128 and 512.
        val colour = ProductVariantGroup(variantGroupName = "Colour", variantsList = listOf(
            ProductVariant(variantName = "Colour", variantValue = "Black", products = mutableListOf("BLACK-128", "BLACK-256"), selected = true),
            ProductVariant(variantName = "Colour", variantValue = "White", products = mutableListOf("WHITE-128", "WHITE-512"))))
        // 256 GB is selected, and its only product is Black.
        val storage = ProductVariantGroup(variantGroupName = "Storage", variantsList = listOf(
            ProductVariant(variantName = "Storage", variantValue = "128 GB", products = mutableListOf("BLACK-128", "WHITE-128")),
            ProductVariant(variantName = "Storage", variantValue = "256 GB", products = mutableListOf("BLACK-256"), selected = true),
            ProductVariant(variantName = "Storage", variantValue = "512 GB", products = mutableListOf("WHITE-512"))))
        // Picking White while 256 GB is selected: White has no 256 GB product, so the storage
        // selection moves to one White has, and the result is that product's SKU.
        val sku = ProductSectionVariant(productVariantGroups = listOf(colour, storage)).getSkuBasedOnSelectedVariants(colour.variantsList[1])
        // Exactly one storage option is selected afterwards, 512 GB, and 256 GB is no longer
        // selected.
        assertEquals(listOf("512 GB"), storage.variantsList.filter { it.selected }.map { it.variantValue })
        assertEquals("WHITE-512", sku)
    }

    @Test
    fun aTapOnACarePlanSelectsItAndReachesThePage() {
        // Index 3 is the care section, and its plan cards sit in their own nested list.
        val cards = page().getChildAt(3).findViewById<RecyclerView>(R.id.care_plans_recycler_view).apply { layoutAgain() }
        assertEquals("2 years", cards.getChildAt(1).findViewById<TextView>(R.id.plan_name).text.toString())
        cards.getChildAt(1).performClick()
        // The tap marks the second plan selected on the shared model objects and leaves the first
        // unselected.
        assertEquals(listOf(false, true), plans.map { it.isSelected })
        // The listener is told of the selection first and then asked to update the price.
        assertEquals(listOf("plan", "price"), picked)
    }
}
