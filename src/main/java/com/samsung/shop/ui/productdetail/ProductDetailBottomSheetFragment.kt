/*
 * Fills one recycler view with either read-only text rows or checkable rows, chosen by the content
 * type argument. The rows read from and write to the same ProductDetailViewModel as the product
 * page, shared through the nav graph. Checking a row flips isSelected on the add-on object itself.
 * Continue collects the flagged items and applies them through the product detail's update
 * methods; done() then republishes offers, tells the page which section changed and closes the
 * sheet. Injection must run in onCreate, before the view model is first read.
 */
package com.samsung.shop.ui.productdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.samsung.ecomm.databinding.ProductDetailChildScreenBinding
import com.samsung.ecomm.di.ApplicationModule
import com.samsung.ecomm.di.ComponentModule
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.data.model.pdp.ProductAddOnDetail
import com.samsung.shop.di.DaggerShopComponent
import com.samsung.shop.utilities.BottomSheetDisplayContentType
import com.samsung.shop.utilities.ProductDetailSectionsType
import com.samsung.shop.viewmodels.ProductDetailViewModel
import com.samsung.shop.viewmodels.factory.ViewModelFactory
import com.sec.android.milksdk.core.util.PriceFormatter
import javax.inject.Inject

/**
 * The product page's sheet for the lists that do not fit on the page: all offers and benefits,
 * the add-ons (chosen or all), and the items of an add-on or gift bundle to pick from. What is
 * picked goes into the product page's view model; the page is told which section to redraw
 * (sectionUpdateKey on its back-stack entry) and, for a bundle, gets a result under
 * bottomSheetContentTypeKey.
 */
class ProductDetailBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Argument and result keys: callers put the content type and, for bundles, the family id into
     * the arguments under these names.
     */
    companion object {
        const val bottomSheetContentTypeKey = "bottomSheetContentType"
        const val addOnFamilyIdKey = "addOnFamilyId"
        const val familyTreeLevelKey = "familyTreeLevel"
        const val giftFamilyIdKey = "giftFamilyId"
        const val sectionUpdateKey = "sectionUpdate"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the product detail nav graph, so this sheet sees the same instance and data the
     * product page filled. The factory lambda runs on first access, which comes after onCreate's
     * injection.
     */
    private val viewModel: ProductDetailViewModel by navGraphViewModels(R.id.product_detail_nav_graph) { viewModelFactory }

    private lateinit var binding: ProductDetailChildScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds a new component each time the sheet is created and injects the factory.
        DaggerShopComponent.builder()
            .applicationModule(ApplicationModule(requireContext()))
            .componentModule(ComponentModule())
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProductDetailChildScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null or an unknown type falls through to the else branch.
        val contentType = requireArguments().getString(bottomSheetContentTypeKey)
        val detail = viewModel.productDetail
        binding.productDetailBottomRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        when (contentType) {
            BottomSheetDisplayContentType.BOTTOM_SHEET_TYPE_OFFERS_ALL.contentType,
            BottomSheetDisplayContentType.BOTTOM_SHEET_TYPE_OFFERS_SELECTED_GROUP.contentType -> {
                // Offer rows use the formatted promo message, else the sales pitch, else the plain
                // promo message or empty text; these rows are not checkable.
                val offers = viewModel.offersAndBenefits.orEmpty()
                showRows(offers.map { it.formattedPromoMessage ?: it.salesPitch ?: it.promoMessage.orEmpty() }, null)
            }

            BottomSheetDisplayContentType.BOTTOM_SHEET_TYPE_BUNDLE_ITEMS.contentType -> {
                // A missing family id becomes empty text and is still used for both the lookup and
                // the update.
                val familyId = requireArguments().getString(addOnFamilyIdKey).orEmpty()
                val items = detail?.getBundledAddOnProductItems(familyId).orEmpty()
                showPicker(items) { picked ->
                    detail?.updateBundleAddOnProductItemsSelection(familyId, picked)
                    done(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT)
                }
            }

            BottomSheetDisplayContentType.BOTTOM_SHEET_TYPE_GIFT_BUNDLE_ITEMS.contentType -> {
                val familyId = requireArguments().getString(giftFamilyIdKey).orEmpty()
                val items = detail?.getBundleGiftProductItems(familyId).orEmpty()
                showPicker(items) { picked ->
                    detail?.updateBundleGiftProductItemsSelection(familyId, picked)
                    done(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GIFT_SECTION)
                }
            }

            // Shows all add-ons, not just the chosen ones. On Continue the price is recomputed
            // first and the add-on price info second, both from the flags the rows set.
            BottomSheetDisplayContentType.BOTTOM_SHEET_TYPE_ADDONS_ALL.contentType -> {
                val items = detail?.getAddOnProductDetails(false).orEmpty()
                showPicker(items) { _ ->
                    viewModel.updatePriceBasedOnPlansAndOffersApplied()
                    detail?.updateAddOnPriceInfoBasedOnSelection()
                    done(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT)
                }
            }

            else -> {
                // Only the chosen add-ons, shown as plain rows with nothing to pick.
                val items = detail?.getAddOnProductDetails(true).orEmpty()
                showRows(items.map { label(it) }, null)
            }
        }
    }

    private fun label(item: ProductAddOnDetail): String {
        val variant = item.selectedVariant
        // For example, a variant named "Wireless Earbuds" with a sale price gives "Wireless
        // Earbuds - " plus the formatted price; with no variant, the group name stands alone.
        val price = variant?.salePrice?.let { " - " + PriceFormatter.formatPrice(it) } ?: ""
        return (variant?.productDisplayName ?: item.groupName) + price
    }

    /** A list to pick from (each row toggles its item); Continue hands the picked items on. */
    private fun showPicker(items: List<ProductAddOnDetail>, onDone: (List<ProductAddOnDetail>) -> Unit) {
        showRows(items.map { label(it) }, items)
        binding.bottomLayout.visibility = View.VISIBLE
        binding.actionButtonBottom.setOnClickListener {
            // The picked items are those whose isSelected flag is set, since rows toggle the flag
            // on the item objects.
            onDone(items.filter { it.isSelected })
        }
    }

    private fun done(section: ProductDetailSectionsType) {
        // Order: offers are republished, then the section key is set on the previous back-stack
        // entry and sent as a fragment result, then the sheet is dismissed.
        viewModel.publishApplicableOffers()
        findNavController().previousBackStackEntry?.savedStateHandle?.set(sectionUpdateKey, section.sectionType)
        setFragmentResult(bottomSheetContentTypeKey, bundleOf(sectionUpdateKey to section.sectionType))
        dismiss()
    }

    private fun showRows(labels: List<String>, items: List<ProductAddOnDetail>?) {
        // A fresh adapter on every call; passing items makes rows checkable, while null keeps them
        // as plain text.
        binding.productDetailBottomRecyclerview.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = labels.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val row = CheckedTextView(parent.context)
                // Padding is in pixels, so it looks smaller on dense screens.
                row.setPadding(32, 24, 32, 24)
                row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                return object : RecyclerView.ViewHolder(row) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val row = holder.itemView as CheckedTextView
                // Labels are rendered as HTML, so promo text markup shows formatted.
                row.text = HtmlCompat.fromHtml(labels[position], HtmlCompat.FROM_HTML_MODE_LEGACY)
                val item = items?.get(position)
                if (item != null) {
                    row.setCheckMarkDrawable(android.R.drawable.checkbox_off_background)
                    row.isChecked = item.isSelected
                    // The checkbox image follows the item's isSelected flag each time the row is
                    // bound.
                    row.setCheckMarkDrawable(if (item.isSelected) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background)
                    row.setOnClickListener {
                        // Flips the flag on the shared item object itself, then redraws only this
                        // row.
                        item.isSelected = !item.isSelected
                        notifyItemChanged(holder.bindingAdapterPosition)
                    }
                }
            }
        }
    }
}
