/*
 * Shows the Samsung Care plans held by the nav-graph-scoped view model, lets the user pick one,
 * and hands the chosen index back to the previous destination as a fragment result. onCreate
 * injects the factory that the view model delegate needs. onViewCreated then builds PlanAdapter
 * over the view model's plan list, requests terms and observes them. Terms are appended to
 * tncList, which the adapter shares and shows in its footer. Taps in the adapter flip isSelected
 * on the shared plan objects and call onPlanSelectionChanged, which clears other selections and
 * enables the bottom button. Continue posts the selected index under requestKey and
 * indexChangeKey, then navigates up.
 */
package com.samsung.shop.ui.productdetail

import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.samsung.ecom.net.ecom.api.model.EcomSamsungCarePremiumCareTnc
import com.samsung.ecomm.DecoratorsActivity
import com.samsung.ecomm.EcomViewIds
import com.samsung.ecomm.databinding.ComponentPdpSamsungCareFooterBinding
import com.samsung.ecomm.databinding.ComponentPdpSamsungCareIncludedExcludedItemBinding
import com.samsung.ecomm.databinding.ComponentPdpSamsungCareItemRectBinding
import com.samsung.ecomm.databinding.ProductDetailChildScreenBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.ecomm.util.NavigationUtils
import com.samsung.shop.data.model.pdp.ProductSamsungCarePlan
import com.samsung.ecomm.di.ApplicationModule
import com.samsung.shop.di.DaggerShopComponent
import com.samsung.shop.di.RepositoryModule
import com.samsung.shop.repositories.ProductDetailRepository
import com.samsung.shop.viewmodels.ProductDetailViewModel
import com.samsung.shop.viewmodels.factory.ViewModelFactory
import com.sec.android.milksdk.core.util.AndroidUtils
import javax.inject.Inject

class ProductDetailSamsungCareFragment : Fragment(), SamsungCareActionListener {

	private val TAG = "PdpFlow_" + ProductDetailSamsungCareFragment::class.java
	private lateinit var adapter: PlanAdapter

	@Inject
	lateinit var repository: ProductDetailRepository

	@Inject
	lateinit var viewModelFactory: ViewModelFactory
	/**
	 * The factory lambda runs on the first read of viewModel, so viewModelFactory must already be
	 * injected in onCreate. Scoping to the nav graph shares one ProductDetailViewModel instance
	 * with the graph's other destinations.
	 */
	private val viewModelDelegate = navGraphViewModels<ProductDetailViewModel>(R.id.product_detail_nav_graph) { viewModelFactory }
	private val viewModel: ProductDetailViewModel by viewModelDelegate
	/**
	 * Holds the same list object the adapter renders, so isSelected changes made by either side
	 * are seen by both.
	 */
	private var samsungCarePlans: List<ProductSamsungCarePlan>? = emptyList()
	/**
	 * Passed to PlanAdapter as its own tncList, so addTncs fills this same list.
	 */
	val tncList = mutableListOf<EcomSamsungCarePremiumCareTnc>()

	companion object {
		private const val REQUEST_KEY = "RequestSamsungPlanFramgnet"
		private const val INDEX_CHANGE_KEY = "indexSamsungCarePlanChange"
		val requestKey get() = REQUEST_KEY
		val indexChangeKey get() = INDEX_CHANGE_KEY
	}

	/**
	 * The cast throws ClassCastException if the host activity is not a DecoratorsActivity.
	 */
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		(activity as DecoratorsActivity).let {
			it.setToolbarTitle(getString(R.string.samsung_care_header))
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Must complete before anything reads viewModel, because the delegate's factory lambda
		// reads the injected viewModelFactory.
		DaggerShopComponent.builder()
			.applicationModule(ApplicationModule(requireContext()))
			.repositoryModule(RepositoryModule())
			.build()
			.inject(this)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		val view = DataBindingUtil.inflate<ProductDetailChildScreenBinding>(
			inflater,
			R.layout.product_detail_child_screen,
			container,
			false
		)
		view.bottomLayout.visibility = View.VISIBLE
		return view.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// A 75 dp bottom margin is added below the list, and nested scrolling is turned off.
		requireView().findViewById<RecyclerView>(EcomViewIds.product_detail_bottom_recyclerview).apply {
			layoutManager = LinearLayoutManager(this@ProductDetailSamsungCareFragment.context)
			val param = layoutParams as ViewGroup.MarginLayoutParams
			param.setMargins(0, 0, 0, AndroidUtils.dpToPx(75))
			layoutParams = param
			isNestedScrollingEnabled = false
		}
		viewModel.fetchTnC("samsung_care")
		// LiveData delivers only once the view lifecycle is at least STARTED, which is after
		// onViewCreated returns, so adapter is assigned below before onPlansChanged can run.
		viewModel.getPremiumCareTncLiveData().observe(viewLifecycleOwner, ::onPlansChanged)
		viewModel.samsungCarePlans.also {
			samsungCarePlans = it
			if (it != null) {
				// Defaults the selection to the first plan. For example, three plans with none
				// selected become [true, false, false], so the button starts enabled.
				if (it.none { it.isSelected } && it.isNotEmpty()) {
					it[0].isSelected = true
				}
				adapter = PlanAdapter(it, this, tncList)
				requireView().findViewById<RecyclerView>(EcomViewIds.product_detail_bottom_recyclerview).apply {
					layoutManager = LinearLayoutManager(requireContext())
					adapter = this@ProductDetailSamsungCareFragment.adapter
				}
				requireView().findViewById<MaterialButton>(EcomViewIds.action_button_bottom).apply {
					isEnabled = it.any { it.isSelected }
				}
				// The click lambda captures this exact list, so it reads whatever selection the
				// rows hold at click time.
				requireView().findViewById<MaterialButton>(EcomViewIds.action_button_bottom).setOnClickListener { clickedView ->
					onContinueClicked(clickedView, it)
				}
			}

		}

		// The pitch is shown only when a formatted sales pitch exists; LinkMovementMethod makes
		// links inside the text clickable.
		viewModel.samsungCareSection?.samsungCareFormattedSalesPitch?.let {
			requireView().findViewById<TextView>(EcomViewIds.care_sales_pitch).apply {
				visibility = View.VISIBLE
				text = viewModel.samsungCareSection?.getFormattedSalesPitch()?.trim()
				movementMethod = LinkMovementMethod.getInstance()
			}
		}
	}

	/**
	 * Each emission is appended to the shared list, not swapped in. A full refresh is used because
	 * the footer reads the first stored entry.
	 */
	private fun onPlansChanged(samsungTNCList: List<EcomSamsungCarePremiumCareTnc>) {
		adapter.addTncs(samsungTNCList)
		adapter.notifyDataSetChanged()
	}

	private fun onContinueClicked(view: View, samsungCarePlans: List<ProductSamsungCarePlan>) {
		val selectedPlanIndex =
			samsungCarePlans.indexOfLast { it.isSelected }.let { if (it == -1) return else it }
		setFragmentResult(
			REQUEST_KEY,
			bundleOf(
				indexChangeKey to selectedPlanIndex
			)
		)
		// The result is set before navigating up, so the previous destination can read it when it
		// resumes.
		findNavController().navigateUp()
	}

	/**
	 * Called after the adapter has already toggled the plan's flag. Any other plan with a
	 * different samsungCareProductId that is still selected is cleared and its row redrawn. The
	 * button is then enabled only if some plan is still selected.
	 */
	override fun onPlanSelectionChanged(
		productSamsungCarePlan: ProductSamsungCarePlan,
		position: Int,
	) {
		adapter.notifyItemChanged(position)
		samsungCarePlans?.forEachIndexed { index, samsungCarePlan ->
			if (productSamsungCarePlan.samsungCareProductId != samsungCarePlan.samsungCareProductId && samsungCarePlan.isSelected) {
				samsungCarePlan.isSelected = false
				adapter.notifyItemChanged(index)
			}
		}
		requireView().findViewById<MaterialButton>(EcomViewIds.action_button_bottom).apply {
			isEnabled = samsungCarePlans?.any { it.isSelected } == true
		}
	}

	/**
	 * Renders one row per plan plus one trailing footer row for the terms text.
	 */
	class PlanAdapter(
		private val samsungCarePlanList: List<ProductSamsungCarePlan>,
		val samsungCareActionListener: SamsungCareActionListener,
		private val tncList: MutableList<EcomSamsungCarePremiumCareTnc>?,
	) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

		private val VIEW_TYPE_ITEM = 1
		private val VIEW_TYPE_FOOTER = 2

		fun addTncs(samsungTnCList: List<EcomSamsungCarePremiumCareTnc>) {
			tncList?.addAll(samsungTnCList)
		}

		override fun getItemCount(): Int {
			// The extra slot is the footer, so an empty plan list still shows the footer at
			// position 0.
			return samsungCarePlanList.size + 1
		}

		override fun getItemViewType(position: Int): Int {
			// With three plans, positions 0 to 2 are plan rows and position 3 is the footer.
			if (position == samsungCarePlanList.size) {
				return VIEW_TYPE_FOOTER
			}
			return VIEW_TYPE_ITEM
		}

		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {

			when (holder) {
				is ItemViewHolder -> {
					val plan = samsungCarePlanList[pos]
					// Rows are recycled, so every visual state is set again on each bind.
					holder.componentPdpSamsungCareItemRectBinding.apply {
						setPlan(plan)
						planSelector.isChecked = plan.isSelected
						planContainer.isSelected = plan.isSelected
						selectedLayout.visibility = when (plan.isSelected) {
							true -> View.VISIBLE
							false -> View.GONE
						}
						// Exclusions start collapsed on every bind; onToggleInclusions expands
						// them.
						excludedLayout.visibility = View.GONE
						val param = contentLayout.layoutParams as ViewGroup.MarginLayoutParams
						// A plan with a non-blank badge gets a 16 dp top margin on its content;
						// otherwise the margin is 0.
						param.topMargin = when (plan.badgeName.isNullOrBlank()) {
							true -> 0
							false -> AndroidUtils.dpToPx(16)
						}
						planContainer.setOnClickListener {
							onPlanClicked(plan, pos)
						}
						// Old inclusion rows are cleared first so a recycled row does not pile up
						// children from earlier binds.
						includedLayout.removeAllViews()
						plan.planInclusions.forEach {
							// Each inclusion is inflated with attachToParent true into
							// included_layout and marked with a check icon.
							val itemBinding =
								DataBindingUtil.inflate<ComponentPdpSamsungCareIncludedExcludedItemBinding>(
									LayoutInflater.from(includedLayout.context),
									R.layout.component_pdp_samsung_care_included_excluded_item,
									root.findViewById(R.id.included_layout),
									true
								)
							itemBinding.setItemText(it)
							itemBinding.itemIcon.setImageDrawable(
								ContextCompat.getDrawable(
									includedLayout.context,
									R.drawable.ic_baseline_check_24
								)
							)
						}
						// Same clearing as the inclusion list, so recycled rows start with no
						// exclusion entries; each exclusion gets a close icon.
						excludedLayout.removeAllViews()
						plan.planExclusions.forEach {
							val itemBinding: ComponentPdpSamsungCareIncludedExcludedItemBinding =
								DataBindingUtil.inflate(
									LayoutInflater.from(excludedLayout.context),
									R.layout.component_pdp_samsung_care_included_excluded_item,
									excludedLayout,
									true
								)
							itemBinding.setItemText(it)
							itemBinding.itemIcon.setImageDrawable(
								ContextCompat.getDrawable(
									excludedLayout.context,
									R.drawable.ic_baseline_close_24
								)
							)
						}
						viewMoreLayout.setOnClickListener {
							onToggleInclusions(holder, it)
						}
					}
				}
				is FooterViewHolder -> {
					// Only the first stored entry's content is used. Newlines and tabs are
					// stripped before HTML parsing, and the parsed text is trimmed.
					tncList?.let {
						if (it.isNotEmpty()) {
							val title = it[0].data.content
							if (!title.isNullOrEmpty()) {
								val titleSpan: Spanned =
									NavigationUtils.fromHtml(title.replace("\n", "").replace("\t", ""))
								holder.componentPdpSamsungCareFooterBinding.tncTitle.setText(titleSpan.trim())
							}
						}
					}
					// Both footer texts get sky_blue links and LinkMovementMethod so their links
					// respond to taps.
					holder.componentPdpSamsungCareFooterBinding.tncTitle.setLinkTextColor(
						ContextCompat.getColor(
							holder.componentPdpSamsungCareFooterBinding.tncTitle.context,
							R.color.sky_blue
						)
					)
					holder.componentPdpSamsungCareFooterBinding.tncDescription.setLinkTextColor(
						ContextCompat.getColor(
							holder.componentPdpSamsungCareFooterBinding.tncDescription.context,
							R.color.sky_blue
						)
					)
					holder.componentPdpSamsungCareFooterBinding.tncTitle.movementMethod = LinkMovementMethod.getInstance()
					holder.componentPdpSamsungCareFooterBinding.tncDescription.movementMethod = LinkMovementMethod.getInstance()
				}
			}

		}

		override fun onCreateViewHolder(
			parent: ViewGroup,
			viewType: Int,
		): RecyclerView.ViewHolder {
			// Any view type other than VIEW_TYPE_ITEM produces a footer holder.
			return when (viewType) {
				VIEW_TYPE_ITEM -> {

					val binding: ComponentPdpSamsungCareItemRectBinding = DataBindingUtil.inflate(
						LayoutInflater.from(parent.context),
						R.layout.component_pdp_samsung_care_item_rect, parent, false
					)
					ItemViewHolder(binding)
				}
				else -> {
					val footerView =
						DataBindingUtil.inflate<ComponentPdpSamsungCareFooterBinding>(
							LayoutInflater.from(parent.context),
							R.layout.component_pdp_samsung_care_footer, parent, false
						)
					FooterViewHolder(
						footerView
					)
				}
			}

		}

		private fun onPlanClicked(plan: ProductSamsungCarePlan, position: Int) {
			// Tapping the selected plan deselects it, which leaves nothing selected and disables
			// the continue button.
			plan.isSelected = !plan.isSelected
			samsungCareActionListener.onPlanSelectionChanged(plan, position)

		}

		/**
		 * The cast holds because only item rows attach this listener. The exclusions panel
		 * toggles: collapsed shows "view more" with the arrow at 90 degrees, expanded shows "view
		 * less" at 270.
		 */
		private fun onToggleInclusions(holder: RecyclerView.ViewHolder, view: View) {
			var vh: ItemViewHolder = holder as ItemViewHolder
			vh.componentPdpSamsungCareItemRectBinding.run {
				if (excludedLayout.visibility == View.VISIBLE) {
					excludedLayout.visibility = View.GONE
					viewMoreText.text = viewMoreText.context.getString(R.string.view_more)
					viewMoreArrow.rotation = 90F
				} else {
					excludedLayout.visibility = View.VISIBLE
					viewMoreText.text = viewMoreText.context.getString(R.string.view_less)
					viewMoreArrow.rotation = 270F
				}
			}

		}

	}

	class FooterViewHolder(val componentPdpSamsungCareFooterBinding: ComponentPdpSamsungCareFooterBinding) :
		RecyclerView.ViewHolder(componentPdpSamsungCareFooterBinding.root)

	class ItemViewHolder(val componentPdpSamsungCareItemRectBinding: ComponentPdpSamsungCareItemRectBinding) :
		RecyclerView.ViewHolder(componentPdpSamsungCareItemRectBinding.root)
}
