/*
 * Drives the product detail page's list of sections: each ProductSection item is shown by a view
 * holder picked from its ProductDetailSectionsType. getItemViewType turns the section type into
 * its enum ordinal, and onCreateViewHolder turns that ordinal back into the type, inflates the
 * matching data-binding layout and hands most holders one of the public listener fields. These
 * listener fields must be assigned by the owner before the list creates a holder of the type that
 * uses them. onBindViewHolder passes each item to its holder and tells the page listener when rows
 * 0 or 5 are bound. The companion object holds the data-binding adapters the section layouts use
 * for tabs, scroll arrows, images, selection and bold text.
 */
package com.samsung.shop.adapters.pdp

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProduct
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.adapters.pdp.listeners.ProductDetailActionsListener
import com.samsung.shop.adapters.pdp.viewholders.Product20KCouponSectionActionListener
import com.samsung.shop.adapters.pdp.viewholders.Product20KCouponViewHolder
import com.samsung.shop.adapters.pdp.viewholders.ProductAddOnContentSectionActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductAddOnContentViewHolder
import com.samsung.shop.adapters.pdp.viewholders.ProductAddOnOverviewSectionActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductAddOnOverviewViewHolder
import com.samsung.shop.adapters.pdp.viewholders.ProductAddonTabsSectionActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductAddonTabsViewHolder
import com.samsung.shop.adapters.pdp.viewholders.ProductCancellationActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductCancellationReturnsAndWarrantyViewHolder
import com.samsung.shop.adapters.pdp.viewholders.ProductDeliverySectionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductDeliveryViewHolder
import com.samsung.shop.adapters.pdp.viewholders.ProductDeviceOfferViewHolder
import com.samsung.shop.adapters.pdp.viewholders.ProductExchangeActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductExchangeViewHolder
import com.samsung.shop.adapters.pdp.viewholders.ProductFamilyContentActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductFamilyContentViewHolder
import com.samsung.shop.adapters.pdp.viewholders.ProductFamilyHeaderSectionActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductFamilyHeaderViewHolder
import com.samsung.shop.adapters.pdp.viewholders.ProductGalaxyAssuredViewHolder
import com.samsung.shop.adapters.pdp.viewholders.ProductGalaxyForeverViewHolder
import com.samsung.shop.adapters.pdp.viewholders.ProductGalaxySectionActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductGiftSectionActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductGiftSectionViewHolder
import com.samsung.shop.adapters.pdp.viewholders.ProductOffersBenefitsContentSectionActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductOffersBenefitsContentViewHolder
import com.samsung.shop.adapters.pdp.viewholders.ProductSalesPitchViewHolder
import com.samsung.shop.adapters.pdp.viewholders.ProductSamsungCarePlusViewHolder
import com.samsung.shop.adapters.pdp.viewholders.ProductSamsungCareSectionActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductSectionViewHolder
import com.samsung.shop.adapters.pdp.viewholders.ProductSpecActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductSpecViewHolder
import com.samsung.shop.adapters.pdp.viewholders.ProductTitleViewHolder
import com.samsung.shop.adapters.pdp.viewholders.ProductVariantSectionActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductVariantsViewHolder
import com.samsung.shop.data.model.pdp.ProductOfferBenefits
import com.samsung.shop.data.model.pdp.ProductSection
import com.samsung.shop.utilities.ProductDetailSectionsType
import com.squareup.picasso.Picasso

import com.samsung.ecom.net.util.EcomFlowGate

/**
 * This adapter is used to set viewHolders and layouts according to ProductDetailSectionsType
 */

class ProductDetailSectionsAdapter (
    private val productDetailActionsListener : ProductDetailActionsListener,
    private val LOG_TAG: String = ProductDetailSectionsAdapter::class.java.simpleName,
    private val FAMILY_VIDEO_TYPE: String = "video"
):
    ListAdapter<ProductSection, ProductSectionViewHolder>(ProductSectionDiffCallback()) {

    /**
     * Holds the RecyclerView this adapter is attached to. It is only set in
     * onAttachedToRecyclerView, so reading it before attachment throws.
     */
    lateinit var parentRecyclerView: RecyclerView
    /**
     * Each lateinit listener below is read in onCreateViewHolder when its section type is first
     * created. If a list contains a section whose listener was never assigned, creation fails with
     * an uninitialized property exception.
     */
    lateinit var productVariantSectionActionListener: ProductVariantSectionActionListener
    lateinit var productDeliverySectionListener: ProductDeliverySectionListener
    lateinit var productFamilyContentActionListener: ProductFamilyContentActionListener
    lateinit var productFamilyHeaderSectionActionListener: ProductFamilyHeaderSectionActionListener
    lateinit var productExchangeActionListener: ProductExchangeActionListener
    lateinit var productSamsungCareSectionActionListener: ProductSamsungCareSectionActionListener
    lateinit var productAddOnOverviewSectionActionListener: ProductAddOnOverviewSectionActionListener
    lateinit var productAddonTabsSectionActionListener: ProductAddonTabsSectionActionListener
    lateinit var productAddOnContentSectionActionListener: ProductAddOnContentSectionActionListener
    lateinit var productGalaxySectionActionListener: ProductGalaxySectionActionListener
    lateinit var productOffersBenefitsContentSectionActionListener: ProductOffersBenefitsContentSectionActionListener
    lateinit var productSpecActionListener: ProductSpecActionListener
    lateinit var productCancellationActionListener: ProductCancellationActionListener
    lateinit var product20KCouponSectionActionListener: Product20KCouponSectionActionListener
    lateinit var productGiftSectionActionListener: ProductGiftSectionActionListener

    /**
     * Forces any binding changes waiting on the given binding to be applied now, instead of on the
     * next frame.
     */
    fun executePendingBindings(viewDataBinding: ViewDataBinding) {
        viewDataBinding.executePendingBindings()
    }

    /**
     * The view type is the ordinal of the section's enum value. For example, the third constant of
     * ProductDetailSectionsType yields 2. onCreateViewHolder reads this number back through
     * values(), so both methods must keep using the same enum.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).sectionsType.ordinal
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept after the base call so holders and callers can reach the parent list once the
        // adapter is attached.
        parentRecyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: ProductSectionViewHolder, position: Int){
        // Rows 0 and 5 are the only positions that notify the page listener, which receives the
        // position to decide on the floating button. Binding row 3, for example, makes no call.
        // Because this runs on every bind, scrolling back to either row calls it again.
        if(position==5 || position==0){
           productDetailActionsListener.showFabButton(position)
        }
        // The holder receives both its adapter position and the section, so it can fill its own
        // views from the item.
        holder.bindViewHolder(position,getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductSectionViewHolder {
        // Maps the ordinal from getItemViewType back to its enum value. Every type without its own
        // branch, and any later-added type, falls through to else and is shown with the title
        // layout and holder.
        return when(ProductDetailSectionsType.values()[viewType]){
            ProductDetailSectionsType.SECTION_TYPE_PRODUCT_TITLE -> ProductTitleViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.component_pdp_title,parent,false))

            ProductDetailSectionsType.SECTION_TYPE_PRODUCT_SALES_PITCH -> ProductSalesPitchViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.component_pdp_sales_pitch,parent,false))

            ProductDetailSectionsType.SECTION_TYPE_PRODUCT_FAMILY_HEADER -> ProductFamilyHeaderViewHolder(
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                    R.layout.component_pdp_family_header,parent,false), productFamilyHeaderSectionActionListener)

            ProductDetailSectionsType.SECTION_TYPE_PRODUCT_FAMILY_CONTENT -> ProductFamilyContentViewHolder(
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                    R.layout.component_pdp_family_content,parent,false),
                productFamilyContentActionListener)

            ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE-> ProductExchangeViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.component_pdp_exchange,parent,false),productExchangeActionListener)

            ProductDetailSectionsType.SECTION_TYPE_PRODUCT_VARIANTS -> ProductVariantsViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                    R.layout.component_pdp_variants,parent,false),productVariantSectionActionListener)

            ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS -> ProductDeliveryViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.component_pdp_delivery_details,parent,false),  productDeliverySectionListener)

            ProductDetailSectionsType.SECTION_TYPE_PRODUCT_SAMSUNG_CARE -> ProductSamsungCarePlusViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.component_pdp_samsung_care_section, parent,false),
                productSamsungCareSectionActionListener)

            ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_OVERVIEW ->ProductAddOnOverviewViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.component_pdp_add_ons_overview, parent, false),productAddOnOverviewSectionActionListener)

            ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_HEADER -> ProductAddonTabsViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.component_pdp_add_ons_tabs, parent, false),productAddonTabsSectionActionListener)

            ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT -> ProductAddOnContentViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.component_pdp_add_ons_section_content, parent, false),productAddOnContentSectionActionListener)

            ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GALAXY_ASSURED -> ProductGalaxyAssuredViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.component_pdp_assured_buy_back, parent, false),productGalaxySectionActionListener)

            // The Galaxy Forever holder is built from its binding alone and gets no listener, as
            // are the title, sales pitch and device offer holders.
            ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GALAXY_FOREVER -> ProductGalaxyForeverViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.component_pdp_galaxy_forever_back, parent, false))

            ProductDetailSectionsType.SECTION_TYPE_PRODUCT_PRODUCT_SPEC_CONTENT -> ProductSpecViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.component_product_spec_section, parent, false),productSpecActionListener)

            ProductDetailSectionsType.SECTION_TYPE_PRODUCT_OFFERS_BENEFITS_CONTENT -> ProductOffersBenefitsContentViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.component_pdp_offers_benefits_content, parent, false),productOffersBenefitsContentSectionActionListener)

            ProductDetailSectionsType.SECTION_TYPE_PRODUCT_CANCELLATION_RETURNS_WARRANTY_POLCIY ->ProductCancellationReturnsAndWarrantyViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.component_pdp_cancellation_warranty_policy, parent, false),productCancellationActionListener)

            ProductDetailSectionsType.SECTION_TYPE_PRODUCT_20K_ADVANTAGE -> Product20KCouponViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.component_pdp_20k_advantage, parent, false),product20KCouponSectionActionListener)

            ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GIFT_SECTION -> ProductGiftSectionViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.component_pdp_gift_section, parent, false),productGiftSectionActionListener)

            ProductDetailSectionsType.SECTION_TYPE_DEVICE_BASED_OFFER -> ProductDeviceOfferViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.component_pdp_samsung_device_offer_section, parent, false))

            else -> ProductTitleViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.component_pdp_title,parent,false))
        }
    }

    companion object {
        /**
         * Extra keys are the adapter's simple class name plus a suffix, for example
         * "ProductDetailSectionsAdapter.GALLERY_ITEMS", giving callers one shared key for passing
         * gallery data.
         */
        val EXTRA_GALLERY_ITEMS =  ProductDetailSectionsAdapter::class.java.simpleName + ".GALLERY_ITEMS"
        val EXTRA_GALLERY_POSITION =  ProductDetailSectionsAdapter::class.java.simpleName + ".GALLERY_POSITION"

        /**
         * Lets a layout drive a view's selected state, and with it any selector drawable, from a
         * Boolean binding expression.
         */
        @JvmStatic
        @BindingAdapter("setViewSelected")
        fun setViewSelected(view: View, isSelect: Boolean) {
            view.isSelected = isSelect
        }

        /**
         * Rebuilds the tab row from scratch on each binding change, so the old tabs never pile up.
         * A null list leaves the row empty. Only the tab whose index equals selectedTabIndex is
         * added as selected, so with ["64GB", "128GB"] and index 1 the second tab is selected.
         */
        @BindingAdapter("setTabItem", "setSelection")
        @JvmStatic
        fun setTabItem(tabLayout: TabLayout, selectedTabIndex: Int, data: List<String>?) {

            tabLayout.removeAllTabs()
            // Each string becomes a plain text tab, in list order.
            data?.forEachIndexed { index, attributeName ->

                tabLayout.addTab(
                    tabLayout.newTab().setText(attributeName),
                    selectedTabIndex == index
                )

            }
        }

        /**
         * Works like setTabItem, but each map key becomes a custom tab view rather than plain
         * text. Tabs follow the map's key iteration order, which is also the index compared with
         * selectedTabIndex. Each tab's icon is the groupIcon of the first benefit in that key's
         * list, and is null when the key has no list.
         */
        @BindingAdapter("setOfferTabItem", "setSelection")
        @JvmStatic
        fun setOfferTabItem(tabLayout: TabLayout, selectedTabIndex: Int, data: Map<String, List<ProductOfferBenefits>>?) {

            tabLayout.removeAllTabs()
            // getTabView receives the same selection flag passed to addTab, so the custom selector
            // bar matches the tab's selected state.
            data?.keys?.forEachIndexed { index, attributeName ->

                tabLayout.addTab(
                    tabLayout.newTab().setCustomView(getTabView(attributeName,data[attributeName]?.get(0)?.groupIcon, tabLayout, selectedTabIndex == index)),
                    selectedTabIndex == index
                )

            }
        }

        /**
         * Shows the right scroll arrow only when there are more than two items and the selection
         * is not on the last one. With four items, index 0 or 2 shows it and index 3 hides it.
         * With two items, or any negative index, it stays hidden.
         */
        @BindingAdapter("setRightArrowVisibility", "setRightSelection")
        @JvmStatic
        fun setRightArrowVisibility(
            imageView: ImageView,
            selectedTabIndex: Int,
            items: List<String>
        ) {
            // The index-0 branch and the middle branch give the same result. Only the last-index
            // check and the size/negative checks hide the arrow.
            if(items.size > 2 && selectedTabIndex >= 0 ) {
                if(selectedTabIndex == 0 ) {
                    imageView.visibility = View.VISIBLE
                } else if(selectedTabIndex >= items.size -1  ) {
                    imageView.visibility = View.GONE

                } else {
                    imageView.visibility = View.VISIBLE

                }
            } else {
                imageView.visibility = View.GONE
            }

        }

        /**
         * Mirrors setRightArrowVisibility for the left arrow. With more than two items and a
         * non-negative index, it hides at index 0 and shows otherwise. With four items, index 0
         * hides it and indexes 1 to 3 show it. Two or fewer items, or a negative index, hide it.
         */
        @JvmStatic
        @BindingAdapter("setLeftArrowVisibility", "setLeftSelection")
        fun setLeftArrowVisibility(
            arrowLeft: ImageView,
            selectedTabIndex: Int,
            items: List<String>
        ) {
            if(items.size > 2 && selectedTabIndex >= 0) {
                if(selectedTabIndex == 0) {
                    // Each branch writes visibility only when it differs, so rebinding the same
                    // state does no redundant view update.
                    if (arrowLeft.visibility != View.GONE) {
                        arrowLeft.visibility = View.GONE
                    }

                } else if(selectedTabIndex >= items.size -1  ) {
                    if (arrowLeft.visibility != View.VISIBLE) {
                        arrowLeft.visibility = View.VISIBLE
                    }

                } else {
                    if (arrowLeft.visibility != View.VISIBLE) {
                        arrowLeft.visibility = View.VISIBLE
                    }

                }
            } else {
                if (arrowLeft.visibility != View.GONE) {
                    arrowLeft.visibility = View.GONE
                }

            }

        }

        /**
         * Loads a URL into the image view, cropped to fill the view's measured size. A blank or
         * null URL is turned into null, so Picasso makes no request and only shows the placeholder
         * colour. A request that fails shows the red error colour, which comes from a different
         * module's resources.
         */
        @JvmStatic
        @BindingAdapter(value = ["setImageUrl"])
        fun loadImage(view: ImageView, url: String?) {
            // fit() waits until the view has been measured before resizing, so it only works for
            // targets that are views, as here.
            Picasso.get()
                .load(url?.takeIf { it.isNotBlank() })
                .centerCrop()
                .fit()
                .placeholder(R.color.alto)
                .error(com.samsung.chatbot.R.color.red)
                .into(view)
        }
        /**
         * Binds a promotion image from the product's small image. It calls loadImage only when
         * images and smallImage exist and EcomFlowGate.isEmpty reports the URL as non-empty.
         * Otherwise the view is left as it was.
         */
        @JvmStatic
        @BindingAdapter(value = ["setPromotionImageUrl"])
        fun loadPromotionImage(view: ImageView, product: EcomSyndicateProduct) {
            product.images?.let {
                if(it.smallImage != null && !EcomFlowGate.isEmpty(it.smallImage.url)){
                    loadImage(view,product.images.smallImage.url)
                }
            }
        }

        /**
         * Resets the typeface family to the default (null) and applies only the bold or normal
         * style, so any custom font set earlier on the view is replaced.
         */
        @JvmStatic
        @BindingAdapter("setBold")
        fun setBold(view: TextView, isBold: Boolean) {
            if(isBold) {
                view.setTypeface(null, Typeface.BOLD);
            } else {
                view.setTypeface(null, Typeface.NORMAL);
            }

        }

        /**
         * Builds one custom tab for setOfferTabItem. It sets the title, shows the selector bar
         * only when the tab is selected, and shows the icon only when a URL is present.
         */
        private fun getTabView(title: String,imageUrl:String?, tabLayout: TabLayout, isSelect: Boolean): View {
            // Inflated with no parent, because TabLayout attaches the view itself when it is set
            // on the tab.
            val view = LayoutInflater.from(tabLayout.context).inflate(R.layout.component_pdp_offers_tab_item, null)
            val textView: TextView = view.findViewById(R.id.offer_tab_text_View)
            val imageView: ImageView = view.findViewById(R.id.offer_tab_image_view)
            val viewTabSelection: View = view.findViewById(R.id.offer_tab_selector)
            textView.text = title

            if(isSelect)  {
                viewTabSelection.visibility = View.VISIBLE
            } else {
                viewTabSelection.visibility = View.GONE
            }

            // When EcomFlowGate.isEmpty reports the URL as empty, the icon is hidden rather than
            // left blank, so the title alone fills the tab.
            if(!EcomFlowGate.isEmpty(imageUrl)){
                Picasso.get().load(imageUrl).into(imageView)
                imageView.visibility = View.VISIBLE
            }else{
                imageView.visibility = View.GONE
            }

            return view
        }

    }

}
