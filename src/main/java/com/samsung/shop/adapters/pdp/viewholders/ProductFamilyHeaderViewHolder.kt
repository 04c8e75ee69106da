/*
 * Binds the product family header section: a TabLayout of family variants with left and right
 * arrows that move the selection one tab at a time. Selecting a tab whose position differs from
 * the section's selectedTabIndex stores that position and passes the matching familyDetailId to
 * productFamilyHeaderSectionActionListener. bindViewHolder assigns that listener from the
 * constructor's listener before any tab callback can run.
 */
package com.samsung.shop.adapters.pdp.viewholders

import android.os.Handler
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.samsung.ecomm.databinding.ProductFamilyHeaderBinding
import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.samsung.shop.data.model.pdp.ProductSection
import com.samsung.shop.data.model.pdp.ProductSectionFamilyHeader

class ProductFamilyHeaderViewHolder(
    var componentFamilyHeaderBinding: ProductFamilyHeaderBinding,
    private val productDetailSectionActionListener: ProductDetailSectionActionListener
) : ProductSectionViewHolder(componentFamilyHeaderBinding.root) {

    private fun displayFamilyHeaderVariant(productSection: ProductSectionFamilyHeader, componentFamilyHeaderBinding: ProductFamilyHeaderBinding) {
        // With two or fewer family names the arrows are hidden; otherwise their visibility is left
        // as the layout or an earlier bind set it.
        if(productSection.familiyNames.size<=2){
            componentFamilyHeaderBinding.leftArrow.visibility = View.GONE
            componentFamilyHeaderBinding.rightArrow.visibility = View.GONE
        }
        val width: Int = componentFamilyHeaderBinding.root.getWidth()
        componentFamilyHeaderBinding.leftArrow.setOnClickListener {
            // The left arrow stops at tab 0.
            if(componentFamilyHeaderBinding.familyTabHolder.selectedTabPosition>0)
                componentFamilyHeaderBinding.familyTabHolder.selectTab( componentFamilyHeaderBinding.familyTabHolder.getTabAt(componentFamilyHeaderBinding.familyTabHolder.selectedTabPosition-1))
        }
        componentFamilyHeaderBinding.rightArrow.setOnClickListener {
            // Stops at the last tab so position never goes past the last index.
            if(componentFamilyHeaderBinding.familyTabHolder.selectedTabPosition< productSection.familiyNames.size - 1)
                componentFamilyHeaderBinding.familyTabHolder.selectTab( componentFamilyHeaderBinding.familyTabHolder.getTabAt(componentFamilyHeaderBinding.familyTabHolder.selectedTabPosition+1))
        }
        // After 100 ms, the tab already at selectedTabPosition is selected again. Because the
        // listener below ignores positions equal to selectedTabIndex, this reports a change only
        // if the two have drifted apart.
        Handler().postDelayed({
            componentFamilyHeaderBinding.familyTabHolder.getTabAt(componentFamilyHeaderBinding.familyTabHolder.selectedTabPosition)?.select()
        }, 100)
        componentFamilyHeaderBinding.familyTabHolder.setOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Storing the index before calling the listener means that re-selecting the
                    // same tab never reports the same family twice.
                    if (it.position != productSection.selectedTabIndex) {
                        productSection.selectedTabIndex = it.position
                        // familyDetailsList needs an entry at every tab position. For example,
                        // tapping tab 2 while selectedTabIndex is 0 reports
                        // familyDetailsList[2].familyDetailId.
                        val selectedFamilyDetailId = productSection.familyDetailsList[it.position].familyDetailId
                        productFamilyHeaderSectionActionListener.onProductFamilyChanged(selectedFamilyDetailId)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    lateinit var productFamilyHeaderSectionActionListener: ProductFamilyHeaderSectionActionListener
    override fun bindViewHolder(
        position: Int,
        productSection: ProductSection
    ) {
        val productSectionFamilyHeader = (productSection as ProductSectionFamilyHeader)
        // This throws ClassCastException if the listener given to the constructor does not
        // implement ProductFamilyHeaderSectionActionListener.
        productFamilyHeaderSectionActionListener =
                (productDetailSectionActionListener as ProductFamilyHeaderSectionActionListener)

        componentFamilyHeaderBinding.section = productSectionFamilyHeader


       displayFamilyHeaderVariant(productSectionFamilyHeader, componentFamilyHeaderBinding)

        // Pushes the bound section into the views at once, rather than on the next frame.
        componentFamilyHeaderBinding.executePendingBindings()
    }


}
