/*
 * Binds a product specification section: the section object is put on the binding, the list for
 * its stored tab is shown, and later tab picks rebuild that list. bindViewHolder casts the section
 * and calls displayProductSpecAndFeature, which calls displaySpecAndFeatureView once at bind and
 * again on each new tab. The section's selectedTabIndex is shared state: the tab listener writes
 * it, so a later bind of the same section reopens that tab. The disclaimer is set or cleared on
 * every bind.
 */
package com.samsung.shop.adapters.pdp.viewholders

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.samsung.ecomm.databinding.ComponentSpecBinding
import com.samsung.ecomm.util.NavigationUtils
import com.samsung.shop.adapters.pdp.ProductFeaturesAdapter
import com.samsung.shop.adapters.pdp.ProductSpecificationsAdapter
import com.samsung.shop.data.model.pdp.ProductSection
import com.samsung.shop.data.model.pdp.ProductSectionSpecContent
import com.samsung.shop.utilities.ProductSpecificationAndFeatureSectionTypes

class ProductSpecViewHolder(
    var componentSpecBinding: ComponentSpecBinding, val productSpecActionListener: ProductSpecActionListener
) : ProductSectionViewHolder(
    componentSpecBinding.root
) {

    private fun displayProductSpecAndFeature(
        binding: ComponentSpecBinding, productSectionSpecContentConfig: ProductSectionSpecContent
    ) {
        binding.setProductSpecSection(productSectionSpecContentConfig)

        // With no titles, neither a list nor a tab listener is set up; otherwise selectedTabIndex
        // must be a valid index into specTitles.
        if (productSectionSpecContentConfig.specTitles.isNotEmpty()) {
            displaySpecAndFeatureView(
                binding, productSectionSpecContentConfig.specTitles[productSectionSpecContentConfig.selectedTabIndex], productSectionSpecContentConfig
            )
            // setOnTabSelectedListener replaces the listener from an earlier bind, so a recycled
            // holder only reacts for the current section.
            binding.tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Picking the tab that is already stored does nothing, so the list is not
                    // rebuilt needlessly.
                    if (tab == null || tab.position == productSectionSpecContentConfig.selectedTabIndex) return

                    productSectionSpecContentConfig.selectedTabIndex = tab.position

                    displaySpecAndFeatureView(
                        binding, productSectionSpecContentConfig.specTitles[productSectionSpecContentConfig.selectedTabIndex], productSectionSpecContentConfig
                    )
                    // Logging goes by tab position, not title: position 2 logs
                    // "PDP_ManufacturerDetails" whatever its title is, and position 0 logs
                    // nothing.
                    when (tab.position) {
                        1 -> {
                            productSpecActionListener.logEvent("PDP_ProductSpec", null)
                        }

                        2 -> {
                            productSpecActionListener.logEvent("PDP_ManufacturerDetails", null)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
        }
        // Clearing the text when no disclaimer exists keeps a recycled row from showing the
        // previous section's disclaimer.
        if (productSectionSpecContentConfig.disclaimer.isNullOrEmpty()) {
            binding.disclaimerText.text = null
        } else {
            binding.disclaimerText.text = NavigationUtils.formatText(productSectionSpecContentConfig.disclaimer)
        }
    }

    /**
     * Chooses the list by comparing the tab title to each spec type string; a title matching none
     * leaves the current adapter and layout manager in place. Each match sets a new layout manager
     * and a new adapter.
     */
    internal fun displaySpecAndFeatureView(binding: ComponentSpecBinding, selectedSpecType: String, productSectionSpecContentConfig: ProductSectionSpecContent) {
        if (selectedSpecType == ProductSpecificationAndFeatureSectionTypes.PRODUCT_SPECIFICATION_TYPE_FEATURES.specType) {
            binding.specRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)

                adapter = ProductFeaturesAdapter(
                    productSectionSpecContentConfig.features
                )
            }
        } else if (selectedSpecType == ProductSpecificationAndFeatureSectionTypes.PRODUCT_SPECIFICATION_TYPE_SPECIFICATIONS.specType) {
            binding.specRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = ProductSpecificationsAdapter(
                    productSectionSpecContentConfig.productSpec, context
                )

            }
        } else if (selectedSpecType == ProductSpecificationAndFeatureSectionTypes.PRODUCT_SPECIFICATION_TYPE_MANUFACTURER_INFORMATION.specType) {
            binding.specRecyclerView.apply {
                this.layoutManager = LinearLayoutManager(context)
                adapter = ProductSpecificationsAdapter(
                    productSectionSpecContentConfig.manufacturerInfo, context
                )

            }
        }
    }

    override fun bindViewHolder(position: Int, productSection: ProductSection) {
        // The cast throws if a section of another type reaches this holder.
        val productSectionSpecContentConfig = productSection as ProductSectionSpecContent
        displayProductSpecAndFeature(componentSpecBinding, productSectionSpecContentConfig)
    }

}
