/*
 * Shows the offers-and-benefits section of a product page: a row of tabs, one for each key of the
 * section's offer map, above a list of that key's offers with a view-more toggle. bindViewHolder
 * stores the listener and binding data, then updateOffersBenefitsContentView builds a fresh
 * adapter, wires the header through displayOffersBenefitsHeader and picks the list. Later tab,
 * arrow and view-more events go through updateOffersBenefitsHeaderView, which reuses that adapter.
 * The section object holds the shared state (selectedTabIndex and the expanded flag), so a rebind
 * restores the same tab and expansion. Tab position i always maps to the i-th key in the map's
 * iteration order.
 */
package com.samsung.shop.adapters.pdp.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.samsung.ecomm.databinding.ComponentOffersBenefitsContentBinding
import com.samsung.ecomm.databinding.OfferBenefitHeaderBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.adapters.pdp.ProductOfferBenefitAdapter
import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.samsung.shop.data.model.pdp.ProductOfferBenefits
import com.samsung.shop.data.model.pdp.ProductSection
import com.samsung.shop.data.model.pdp.ProductSectionOffersAndBenefits

class ProductOffersBenefitsContentViewHolder internal constructor(
    var componentOffersBenefitsContentBinding: ComponentOffersBenefitsContentBinding,
    private val productDetailSectionActionListener: ProductDetailSectionActionListener
) : ProductSectionViewHolder(componentOffersBenefitsContentBinding.root) {

    /**
     * Assigned on every bind before anything else reads it. The adapter, the tab-unselect log and
     * the view-more click all use it, so reaching those paths before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productOffersBenefitsContentSectionActionListener : ProductOffersBenefitsContentSectionActionListener

    override fun bindViewHolder(position: Int, productSection: ProductSection) {
        // The adapter must pass a ProductSectionOffersAndBenefits here; any other section type
        // throws ClassCastException.
        val productSectionOffersAndBenefits = productSection as ProductSectionOffersAndBenefits
        // Must be assigned before updateOffersBenefitsContentView runs, because that method hands
        // this listener to the new adapter. The constructor's listener has to implement this
        // narrower interface, or the cast throws.
        productOffersBenefitsContentSectionActionListener =
            productDetailSectionActionListener as ProductOffersBenefitsContentSectionActionListener
        componentOffersBenefitsContentBinding.setProductSection(productSectionOffersAndBenefits)
        componentOffersBenefitsContentBinding.offerBenefitHeader.setProductSection(
            productSectionOffersAndBenefits
        )
        updateOffersBenefitsContentView(productSectionOffersAndBenefits, componentOffersBenefitsContentBinding)
        // Applies the bound section to the views now rather than on the next frame, so the
        // recycled row shows the new data at once.
        componentOffersBenefitsContentBinding.executePendingBindings()
    }

    /**
     * Hides the tab header when the offer map has zero or one key, since there is nothing to
     * switch between. Otherwise it shows the header and re-attaches the arrow and tab listeners,
     * each capturing this section object.
     */
    private fun displayOffersBenefitsHeader(
        productSectionOffersAndBenefits: ProductSectionOffersAndBenefits,
        bindingOffersBenefitsContent: ComponentOffersBenefitsContentBinding
    ) {
        val offerBenefitHeaderBinding = bindingOffersBenefitsContent.offerBenefitHeader
        if (productSectionOffersAndBenefits.offer != null && productSectionOffersAndBenefits.offer.size <= 1) {
            offerBenefitHeaderBinding.offerBenefitHeaderLayout.visibility = View.GONE
            return
        } else {
            offerBenefitHeaderBinding.offerBenefitHeaderLayout.visibility = View.VISIBLE
        }

        //Default hide the next tab arrow
        offerBenefitHeaderBinding.nextTabArrow.visibility = View.GONE
        // Moves one tab to the left; at position 0 the click does nothing. Selecting the tab fires
        // onTabSelected, which saves the index and reloads the list.
        offerBenefitHeaderBinding.previousTabArrow.setOnClickListener {
            val selectedTabItem : Int = offerBenefitHeaderBinding.pdpOfferBenefitHeaderTabs.getSelectedTabPosition()
            if (selectedTabItem > 0) {
                val tab: TabLayout.Tab? = offerBenefitHeaderBinding.pdpOfferBenefitHeaderTabs.getTabAt(selectedTabItem - 1)
                offerBenefitHeaderBinding.pdpOfferBenefitHeaderTabs.selectTab(tab)
            }
        }
        offerBenefitHeaderBinding.nextTabArrow.setOnClickListener {
            val selectedTabIndex : Int = offerBenefitHeaderBinding.pdpOfferBenefitHeaderTabs.getSelectedTabPosition()
            // Stops at the last tab so getTabAt is never asked for a position past the end.
            if (productSectionOffersAndBenefits.offer != null && selectedTabIndex < productSectionOffersAndBenefits.offer.keys.size - 1) {
                val tab: TabLayout.Tab? = offerBenefitHeaderBinding.pdpOfferBenefitHeaderTabs.getTabAt(selectedTabIndex + 1)
                offerBenefitHeaderBinding.pdpOfferBenefitHeaderTabs.selectTab(tab)
            }
        }

        // setOnTabSelectedListener replaces the listener set by the previous bind, so a recycled
        // holder does not pile up listeners.
        offerBenefitHeaderBinding.pdpOfferBenefitHeaderTabs.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {

                if(tab != null) {
                    // A new position is saved before the refresh, because
                    // updateOffersBenefitsHeaderView reads selectedTabIndex to choose the key. A
                    // selection that equals the saved index only refreshes the arrows and keeps
                    // the current list.
                    if (tab.position != productSectionOffersAndBenefits.selectedTabIndex) {
                        /*Remember the newly selected tab and refresh its offers*/
                        productSectionOffersAndBenefits.selectedTabIndex = tab.position

                        updateOffersBenefitsHeaderView(productSectionOffersAndBenefits, bindingOffersBenefitsContent)
                    } else {

                        /*Same tab selected again,
                        * only change the arrows visibilities*/
                        val offerBenefitHeaderBinding : OfferBenefitHeaderBinding = bindingOffersBenefitsContent.offerBenefitHeader
                        updateOfferBenefitArrow(productSectionOffersAndBenefits, offerBenefitHeaderBinding)

                    }

                    // Shows the marker inside the selected tab's custom view, and onTabUnselected
                    // hides it again. Tabs without a custom view are skipped.
                    val tabView = tab.customView;
                    if(tabView != null) {
                        val tabSelectorView = tabView.findViewById<View>(R.id.offer_tab_selector);
                        tabSelectorView.visibility = View.VISIBLE
                    }
                }
            }

            // Tapping the current tab reloads that key's list and refreshes the arrows and the
            // view-more label.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                updateOffersBenefitsHeaderView(productSectionOffersAndBenefits, bindingOffersBenefitsContent)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if(tab != null) {
                    val tabView = tab.customView;
                    if(tabView != null) {
                        val tabSelectorView = tabView.findViewById<View>(R.id.offer_tab_selector);
                        tabSelectorView.visibility = View.GONE
                    }
                }
                // Logged with no properties on every unselect, so switching between two tabs logs
                // once.
                productOffersBenefitsContentSectionActionListener.logEvent("PDP_Offers_Benefits", null)
            }

        })
    }

    /**
     * Reports the selected key as section_title, how many offers it holds, and the configured
     * visible limit. For example, a key with 7 offers and maxNoOfItems 3 logs a total of 7 and a
     * config of 3. Nothing is logged while the tab layout has no children or the map is empty.
     */
    private fun logOfferViewMoreEvent(productSectionOffersAndBenefits: ProductSectionOffersAndBenefits, bindingOffersBenefitsContent: ComponentOffersBenefitsContentBinding) {
        val mTabLayout = bindingOffersBenefitsContent.offerBenefitHeader.pdpOfferBenefitHeaderTabs
        if (mTabLayout.childCount > 0) {
            val selectedTabIndex = bindingOffersBenefitsContent.offerBenefitHeader.pdpOfferBenefitHeaderTabs.getSelectedTabPosition()

            if(productSectionOffersAndBenefits.offer == null || productSectionOffersAndBenefits.offer.isEmpty())
                return

            val keys = productSectionOffersAndBenefits.offer.keys
            val key = keys.toTypedArray()[selectedTabIndex]
            val list = productSectionOffersAndBenefits.offer.get(key)
            val count = list?.size ?: 0

            val eventProperty = mutableMapOf<String, Any>()
            eventProperty["section_title"] = key
            eventProperty["section_offer_total_count"] = count
            eventProperty["section_offer_config_count"] = productSectionOffersAndBenefits.maxNoOfItems
            productOffersBenefitsContentSectionActionListener.logEvent("pdp_offer_view_more", eventProperty)
        }
    }

    /**
     * Shows the previous arrow unless the first tab is selected, and the next arrow unless the
     * last tab is. With three keys, index 0 hides previous, index 2 hides next, and index 1 shows
     * both.
     */
    private fun updateOfferBenefitArrow(productSectionOffersAndBenefits: ProductSectionOffersAndBenefits, offerBenefitHeaderBinding: OfferBenefitHeaderBinding) {
        val selectedTabIndex : Int = productSectionOffersAndBenefits.selectedTabIndex
        if(productSectionOffersAndBenefits.offer == null || productSectionOffersAndBenefits.offer.isEmpty())
            return

        if(selectedTabIndex == 0) {
            // first item
            offerBenefitHeaderBinding.previousTabArrow.visibility = View.GONE
            offerBenefitHeaderBinding.nextTabArrow.visibility = View.VISIBLE
        }
        else if(selectedTabIndex >= productSectionOffersAndBenefits.offer.keys.size -1) {
            // last item
            offerBenefitHeaderBinding.previousTabArrow.visibility = View.VISIBLE
            offerBenefitHeaderBinding.nextTabArrow.visibility = View.GONE
        }
        else {
            // mid items
            offerBenefitHeaderBinding.previousTabArrow.visibility = View.VISIBLE
            offerBenefitHeaderBinding.nextTabArrow.visibility = View.VISIBLE
        }
    }

    /**
     * Updating offers benefits content view with data
     */
    private fun updateOffersBenefitsContentView(
        productSectionOffersAndBenefits: ProductSectionOffersAndBenefits,
        bindingOffersBenefitsContent: ComponentOffersBenefitsContentBinding
    ) {
        // A new layout manager and a new adapter are created on every bind, so a recycled row does
        // not keep the previous product's adapter.
        val recyclerView = bindingOffersBenefitsContent.offersRecyclerView
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context))
        val adapter = ProductOfferBenefitAdapter(productOffersBenefitsContentSectionActionListener)
        displayOffersBenefitsHeader(productSectionOffersAndBenefits, bindingOffersBenefitsContent)
        var list : List<ProductOfferBenefits>? = null
        if (productSectionOffersAndBenefits.offer != null && !productSectionOffersAndBenefits.offer.isEmpty()) {
            val keys = productSectionOffersAndBenefits.offer.keys
            // A saved index past the end of the keys falls back to the first key. For example,
            // with two keys and selectedTabIndex 4, the offers of key 0 are shown.
            val key = if (productSectionOffersAndBenefits.selectedTabIndex < keys.size) {
                keys.toTypedArray()[productSectionOffersAndBenefits.selectedTabIndex]
            } else {
                keys.toTypedArray()[0]
            }
            list = productSectionOffersAndBenefits.offer[key]
        }
        if (list != null) {
            // Passing the section's expanded flag with the list keeps an expanded section expanded
            // after a rebind.
            adapter.setData(list, productSectionOffersAndBenefits.isExpanded())
            bindingOffersBenefitsContent.offersRecyclerView.setAdapter(adapter)
            // The view-more container stays visible whenever a list exists; only its text and
            // arrow are hidden when the list fits within maxNoOfItems.
            bindingOffersBenefitsContent.viewMoreLayout.visibility = View.VISIBLE
            // Example: 7 offers with maxNoOfItems 3 gives diffCount 4. When collapsed, the label
            // reads View 4 more offers and the arrow is at 90 degrees; when expanded, it shows the
            // view-less string and the arrow is at 270.
            if (list.size > productSectionOffersAndBenefits.maxNoOfItems) {
                val diffCount: Int = list.size - productSectionOffersAndBenefits.maxNoOfItems
                if (productSectionOffersAndBenefits.isExpanded()) {
                    bindingOffersBenefitsContent.viewMoreText.text =
                        bindingOffersBenefitsContent.viewMoreText.context.getString(R.string.view_less)
                    bindingOffersBenefitsContent.viewMoreArrow.rotation = 270f
                } else {
                    bindingOffersBenefitsContent.viewMoreText.setText("View $diffCount more offers")
                    bindingOffersBenefitsContent.viewMoreArrow.rotation = 90f
                }
                bindingOffersBenefitsContent.viewMoreText.visibility = View.VISIBLE
                bindingOffersBenefitsContent.viewMoreArrow.visibility = View.VISIBLE
            } else {
                bindingOffersBenefitsContent.viewMoreText.visibility = View.GONE
                bindingOffersBenefitsContent.viewMoreArrow.visibility = View.GONE
            }
            bindingOffersBenefitsContent.viewMoreButton.setOnClickListener { v ->
                if (productSectionOffersAndBenefits.offer == null || productSectionOffersAndBenefits.offer.size != 1) {
                    productSectionOffersAndBenefits.setExpanded(
                        !productSectionOffersAndBenefits.isExpanded())
                    adapter.displayFullView(productSectionOffersAndBenefits.isExpanded())
                    updateOffersBenefitsHeaderView(
                        productSectionOffersAndBenefits,
                        bindingOffersBenefitsContent
                    )
                } else {
                    productOffersBenefitsContentSectionActionListener.displayOffersAndBenefitsDialog(list)
                }

                //Log the event for view more event tracking
                logOfferViewMoreEvent(productSectionOffersAndBenefits, bindingOffersBenefitsContent)
            }
        } else {
            // When there are no offers, or the chosen key has no list, the whole view-more area is
            // hidden.
            bindingOffersBenefitsContent.viewMoreLayout.visibility = View.GONE
        }
    }

    /**
     * Updating offerbenefit header view and offers view
     */
    private fun updateOffersBenefitsHeaderView(
        productSectionOffersAndBenefits: ProductSectionOffersAndBenefits,
        bindingOffersBenefitsContent: ComponentOffersBenefitsContentBinding
    ) {
        // Refreshes the arrows, the list and the view-more label for the saved selectedTabIndex.
        // It casts the adapter installed by updateOffersBenefitsContentView, so it depends on a
        // bind that set one.
        val selectedTabIndex : Int = productSectionOffersAndBenefits.selectedTabIndex
        // With no offers, only the view-more text and arrow are hidden; the list and tab arrows
        // keep their last state.
        if(productSectionOffersAndBenefits.offer == null || productSectionOffersAndBenefits.offer.isEmpty()) {
            bindingOffersBenefitsContent.viewMoreText.visibility = View.GONE
            bindingOffersBenefitsContent.viewMoreArrow.visibility = View.GONE
            return
        }

        //Setting arrow for tab left right movement
        val offerBenefitHeaderBinding : OfferBenefitHeaderBinding = bindingOffersBenefitsContent.offerBenefitHeader
        updateOfferBenefitArrow(productSectionOffersAndBenefits, offerBenefitHeaderBinding)

        //Loading the offers of the selected tab
        val keys = productSectionOffersAndBenefits.offer.keys
        val key = keys.toTypedArray()[selectedTabIndex]
        val adapter = bindingOffersBenefitsContent.offersRecyclerView.adapter as ProductOfferBenefitAdapter
        val list = productSectionOffersAndBenefits.offer.get(key)
        adapter.setData(list, productSectionOffersAndBenefits.isExpanded())
        if (list != null && list.size > productSectionOffersAndBenefits.maxNoOfItems) {
            val context: Context = bindingOffersBenefitsContent.viewMoreText.context
            // The label here follows the adapter's fullView flag rather than the section's
            // expanded flag.
            if (adapter.fullView) {
                bindingOffersBenefitsContent.viewMoreText.text = context.getString(R.string.view_less)
                bindingOffersBenefitsContent.viewMoreArrow.rotation = 270f
            } else {
                val diffCount = list.size - productSectionOffersAndBenefits.maxNoOfItems
                bindingOffersBenefitsContent.viewMoreText.text =
                    String.format(context.getString(R.string.view_more_offers), diffCount)
                bindingOffersBenefitsContent.viewMoreArrow.rotation = 90f
            }
            bindingOffersBenefitsContent.viewMoreText.visibility = View.VISIBLE
            bindingOffersBenefitsContent.viewMoreArrow.visibility = View.VISIBLE
        } else {
            bindingOffersBenefitsContent.viewMoreText.visibility = View.GONE
            bindingOffersBenefitsContent.viewMoreArrow.visibility = View.GONE
        }
    }
}
