/*
 * A bottom-sheet dialog where the user picks a filter title on one list and sees that filter's
 * options on a second list, then applies or resets the choices. newInstance packs the filters, tag
 * filters and an initially selected title into the arguments. onCreate reads them back and appends
 * clones of both lists to filterCopies, which is the list the dialog shows and submits. Picking a
 * title row in FilterAdapter calls onFilterSelected, which fills the options list. Apply and reset
 * both pass filterCopies to the activity-scoped FilterViewModel and dismiss. onCreate must run
 * before onCreateView, because the adapters read filterCopies and the view model.
 */
package com.samsung.shop.ui.plp

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.samsung.chatbot.R as ChatbotR
import com.samsung.ecomm.ECommApp
import com.samsung.ecomm.commons.ui.content.SearchFilter
import com.samsung.ecomm.commons.ui.page.FilterCallback
import com.samsung.ecomm.commons.ui.panel.PanelPageKeys
import com.samsung.ecomm.commons.ui.util.FontUtils2
import com.samsung.ecomm.commons.ui.widget.FilterOptionAdapter
import com.samsung.ecomm.fragment.dialog.SubFilterDialog
import com.samsung.ecomm.fragment.dialog.SubFilterDialog.SubFilterListener
import com.samsung.ecomm.global.`in`.R
import com.samsung.ecomm.viewmodel.FilterViewModel
import com.sec.android.milksdk.core.util.AppUtils

/**
 * Implements SubFilterListener so that FilterAdapter can report title selection through
 * onFilterSelected and ask for a redraw through refreshAdapter.
 */
class ProductFilterFragmentNew : BottomSheetDialogFragment(), SubFilterDialog.SubFilterListener {

    private var filters: List<SearchFilter>? = null
    /**
     * Regular filters are appended before tag filters because onCreate calls setFilters before
     * setTagFilters. Each add call appends to this list rather than replacing it.
     */
    private var filterCopies: MutableList<SearchFilter>? = null
    /**
     * Taken from ViewModelProvider(requireActivity()), so other fragments of the same activity
     * that ask for FilterViewModel get this same instance.
     */
    private var filterViewModel: FilterViewModel? = null
    private var adapter: FilterAdapter? = null
    private var tagFilters: List<SearchFilter>? = null
    private var positiveButton: TextView? = null
    private var negativeButton: TextView? = null
    /**
     * Title of the filter row to highlight when the sheet opens. When it is blank, row 0 is
     * highlighted. FilterAdapter keeps its own copy, which changes on clicks.
     */
    private var selectedTitle = ""
    /**
     * The options list; onFilterSelected gives it a new adapter every time a title is selected.
     */
    private var subRecyclerView: RecyclerView? = null
    /**
     * Runs from the show listener, after the dialog's views exist. It opens the sheet fully
     * expanded, turns off hiding, and requests a new layout from the sheet's grandparent view.
     */
    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(ChatbotR.id.design_bottom_sheet)
        if (bottomSheet != null) {
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetDialog.behavior.isHideable = false
            bottomSheet.parent.parent.requestLayout()
        }
    }

    /**
     * The filters are tracked and applied only when there is at least one copy, and tracking comes
     * before applyFilters. The dialog is dismissed in every case.
     */
    private fun onApplyClicked(v: View) {
        filterViewModel?.let {
                if (!filterCopies.isNullOrEmpty()) {
                    filterViewModel?.trackFilterEvent(filterCopies!!, "apply_filter")
                    filterViewModel?.applyFilters(filterCopies!!)
                }
        }
        dismiss()
    }

    /**
     * Rewrites the options of each copy in place, chosen by filter type, then applies and
     * dismisses just as Apply does. filterViewModel and filterCopies are asserted non-null, so
     * onCreate must already have set them.
     */
    private fun onResetClicked(v: View) {
        filterViewModel!!.trackFilterEvent(filterCopies, "reset_filter")
        for (filterModel in filterCopies!!) {
            when (filterModel.type) {
                "C" -> for (option in filterModel.options) {
                    option.checked = true
                }

                "TAGS" -> {
                    filterModel.selected = false
                    for (option in filterModel.options) {
                        option.checked = false
                    }
                }

                "SORT" -> for (option in filterModel.options) {
                    // Only the option whose name equals the display name of the default sort stays
                    // checked. When there is no default sort, no option is checked.
                    option.checked = filterViewModel?.defaultSort != null && filterViewModel?.defaultSort!!.getDisplayName(requireContext()) == option.name
                }

                // Categories are reset to the default category, or all of them for the "all" key
                "M" -> for (option in filterModel.options) {
                    // For example, if defaultCategory contains the value "tv", only that option is
                    // checked. If defaultCategory's string form equals ALL_CATEGORIES_KEY, every
                    // option is checked.
                    val value = option.value
                    if (filterViewModel?.defaultCategory == null) {
                        option.checked = false
                    } else {
                        option.checked =
                            filterViewModel!!.defaultCategory.contains(value) ||
                                    filterViewModel!!.defaultCategory.toString() == PanelPageKeys.ALL_CATEGORIES_KEY
                    }
                }

                else ->  for (option in filterModel.options) {
                    option.checked = false
                }

            }
        }
        // Reset takes effect straight away through applyFilters, without a separate Apply.
        if (!filterCopies.isNullOrEmpty()) {
            filterViewModel?.applyFilters(filterCopies!!)
        }
        dismiss()
    }

    /**
     * Rebinds every title row. This is only valid after onCreateView has created the adapter.
     */
    override fun refreshAdapter() {
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Keeps the list as received and appends clones of it to filterCopies.
     */
    fun setFilters(filters: List<SearchFilter>) {
        this.filters = filters
        addFilterCopies(filters)
    }

    fun setCallback(callback: FilterCallback) {
    }

    /**
     * Keeps the tag list and appends clones of only those tag filters that have options.
     */
    fun setTagFilters(filters: List<SearchFilter>) {
        tagFilters = filters
        addTagFilterCopies(filters)
    }

    /**
     * A null filter is ignored. Price mode is on only when the title equals the localized price
     * title, ignoring case, and the price filter is not disabled. Sort mode is on when the type is
     * "SORT". subRecyclerView is asserted, so this works only after onCreateView. FilterAdapter
     * calls it while binding, which happens after onCreateView.
     */
    override fun onFilterSelected(filter: SearchFilter?) {
        val priceTitle = ECommApp.getInstance().getString(R.string.filter_price_title)
        filter?.let {
            val isPriceFilter =
                filter.title?.let { title ->
                    title.equals(priceTitle, true) && !AppUtils.isPriceFilterDisabled()
                } ?: false
            subRecyclerView!!.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                setNestedScrollingEnabled(false)
                adapter =
                    FilterOptionAdapter(it.options, isPriceFilter, filter.type == "SORT")
            }
        }
    }

    /**
     * Order: inject dependencies, get the shared view model, copy the filters and then the tag
     * filters, read the selected title, and finally track "click_filter" with the copies. The
     * copies are null if neither filter list was in the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ECommApp.getAppComponent().inject(this)
        filterViewModel = ViewModelProvider(requireActivity()).get(FilterViewModel::class.java)

        if (arguments != null && arguments!!.containsKey(FILTERS_KEY)) {
            filters = arguments!!.getParcelableArrayList(FILTERS_KEY)
            filters?.let {
                setFilters(it)
            }
        }
        if (arguments != null && arguments!!.containsKey(TAG_FILTERS_KEY)) {
            tagFilters = arguments!!.getParcelableArrayList(TAG_FILTERS_KEY)
            tagFilters?.let {
                setTagFilters(it)
            }
        }
        if (arguments != null && arguments!!.containsKey(SELECTED_TITLE_KEY)) {
            selectedTitle = arguments!!.getString(SELECTED_TITLE_KEY).toString()
        }
        filterViewModel!!.trackFilterEvent(filterCopies, "click_filter")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The theme comes from the getTheme override below.
        val dialog = BottomSheetDialog(requireContext(), theme)

        dialog.setCanceledOnTouchOutside(true)
        // BackKeyListener always returns false, so key events, including back, keep the dialog's
        // default handling.
        dialog.setOnKeyListener(BackKeyListener())

        // The sheet's container view is looked up only once the dialog is shown, so setup waits
        // for this listener.
        dialog.setOnShowListener {
            setupBottomSheet(it)
        }
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_product_filter, container, false)
        var emptyDataView: View = view.findViewById(R.id.empty_container)
        val mRecyclerView: RecyclerView = view.findViewById(R.id.dialog_list)
        subRecyclerView = view.findViewById(R.id.sub_dialog_list)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter holds the same filterCopies list that reset edits in place, and it reads the
        // list's size only once, when it is constructed.
        adapter = FilterAdapter(filterCopies, this,requireActivity(),selectedTitle)
        mRecyclerView.adapter = adapter
        // indexOfFirst gives -1 when no title matches, and in that case no scroll happens.
        filterCopies?.indexOfFirst { it.title == getSelectedTitle()}?.apply {
           if (this >= 0){ mRecyclerView.scrollToPosition(this)}
        }
        // The empty view appears only when the list exists but has no entries.
        if (filterCopies == null || filterCopies!!.size > 0) {
            emptyDataView.visibility = View.GONE
        } else {
            emptyDataView.visibility = View.VISIBLE
        }

        positiveButton = view.findViewById(R.id.dialog_positive_button)
        positiveButton?.run {
            typeface = FontUtils2.getDefaultTypeface()
        }
        negativeButton = view.findViewById(R.id.dialog_negative_button)
        negativeButton?.run {
            typeface = FontUtils2.getDefaultTypeface()
        }
        // Both buttons are asserted non-null here, so the layout must contain both ids.
        positiveButton!!.setText(R.string.filter_dialog_positive)
        positiveButton!!.setOnClickListener { view ->
            onApplyClicked(view)
        }
        negativeButton!!.setText(R.string.filter_dialog_negative)
        negativeButton!!.setOnClickListener { view -> onResetClicked(view) }
        return view
    }


    class BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            return false
        }
    }

    /**
     * Shows one row per filter title. The highlighted row decides which options the second list
     * shows, through callback.onFilterSelected.
     */
    class FilterAdapter(
        private val filterList: List<SearchFilter>?,
        val callback: SubFilterListener,
        private val context: Context, var selectedTitle: String
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Fixed at construction from the size of the list, so entries added to the list later are
         * not counted.
         */
        private val itemCount: Int
        /**
         * Index of the highlighted row. bind and onItemClick both set it.
         */
        private var selectedPosition = 0

        /**
         * Notifies both the old and the new index so that both rows rebind. For example, with row
         * 0 highlighted, a click on row 2 rebinds row 0, which no longer matches selectedTitle and
         * loses its highlight, and row 2, which gains it.
         */
        private fun setSelectedPosition(position: Int) {
            notifyItemChanged(selectedPosition)
            selectedPosition = position
            notifyItemChanged(selectedPosition)
        }

        override fun getItemCount(): Int {
            return itemCount
        }

        /**
         * Binding the highlighted row also calls onFilterSelected, so the options list is rebuilt
         * on first display and on every rebind of that row.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as FilterViewHolder).bind(filterList!![position])
            val mPosition: Int = holder.absoluteAdapterPosition
            var typeface: Typeface?
            // Without a selected title the first filter is selected by default
            if (selectedTitle.isNullOrBlank() && mPosition == 0) {
                // With a blank selectedTitle, only row 0 takes this branch. The other rows fall
                // through and stay unhighlighted unless their title is also blank.
                holder.titleView.isSelected = true
                selectedPosition = 0
                callback.onFilterSelected(filterList[mPosition])
                typeface = ResourcesCompat.getFont(context, R.font.samsungone_700)
            } else {
                if (selectedTitle == filterList[mPosition].title) {
                    holder.titleView.isSelected = true
                    selectedPosition = mPosition
                    callback.onFilterSelected(filterList[mPosition])
                    typeface = ResourcesCompat.getFont(context, R.font.samsungone_700)
                } else {
                    holder.titleView.isSelected = false
                    typeface = ResourcesCompat.getFont(context, R.font.samsungone_700)
                }
            }
            holder.titleView.typeface = typeface
            // The listener captures the position as it was at bind time.
            holder.itemView.setOnClickListener { onItemClick(mPosition,it) }
        }

        /**
         * Clicking the row that is already highlighted does nothing. selectedTitle is updated
         * before setSelectedPosition, so the rebinds that follow compare rows against the new
         * title. The clicked filter's title must be non-null.
         */
        private fun onItemClick(position: Int, view: View?) {
            if (position != selectedPosition) {
                selectedTitle = filterList!![position].title!!
                callback.onFilterSelected(filterList[position])
                setSelectedPosition(position)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_filter_title,
                    parent,
                    false
                )
            return FilterViewHolder(
                view
            )
        }

        inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view),
            View.OnClickListener {
            private val priceTitle: String =
                ECommApp.getInstance().getString(R.string.filter_price_title)
            val titleView: TextView
            private var filter: SearchFilter? = null
            /**
             * Collects the names of the checked options, separated by ", ". For example, with A
             * checked, B unchecked and C checked, it gives "A, C". hasSelected keeps a separator
             * from going before the first name.
             */
            fun bind(filter: SearchFilter) {
                this.filter = filter
                titleView.text = filter.title
                var hasSelected = false
                val desc = java.lang.StringBuilder()
                for (option in this.filter!!.options) {
                    if (option.checked) {
                        if (hasSelected) {
                            desc.append(", ")
                        }
                        desc.append(option.name)
                        hasSelected = true
                    }
                }
            }

            override fun onClick(view: View) {
                SubFilterDialog.newInstance(filter, true,callback)
            }

            /**
             * Looks up the title view once per holder and sets the default typeface. bind then
             * sets the typeface again for the selection state.
             */
            init {
                titleView =  view.findViewById(R.id.filter_title)
                titleView.typeface = FontUtils2.getDefaultTypeface()
            }
        }

        init {
            itemCount = filterList!!.size
        }
    }


    companion object {
        var TAG = javaClass.simpleName.toString()

        /**
         * Public key, unlike the other two argument keys.
         */
        const val FILTERS_KEY = "mFilters"

        private const val TAG_FILTERS_KEY = "mTagFilters"

        private const val SELECTED_TITLE_KEY = "mSelectedFilterTitle"
        /**
         * Casts both lists to ArrayList for the bundle, so callers must pass ArrayList instances
         * or null. The selected title is always stored, so onCreate finds that key.
         */
        @JvmStatic
        fun newInstance(
            filters: List<SearchFilter?>?,
            callback: FilterCallback,
            tagFilters: List<SearchFilter?>?,
            selectedFilter : String
        ): ProductFilterFragmentNew {
            val fragment = ProductFilterFragmentNew()
            fragment.setCallback(callback)
            val args = Bundle()
            args.putParcelableArrayList(
                FILTERS_KEY,
                filters as ArrayList<SearchFilter?>?
            )
            args.putParcelableArrayList(
                TAG_FILTERS_KEY,
                tagFilters as ArrayList<SearchFilter?>?
            )
            args.putString(
                SELECTED_TITLE_KEY,
                selectedFilter
            )

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * onCreateDialog reads this through the theme property.
     */
    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialogTheme

    }

    /**
     * Adds a copy of each given filter to the filter copies
     */
    protected fun addFilterCopies(filters: List<SearchFilter>?) {
        // Created lazily, so addFilterCopies and addTagFilterCopies append to one list in the
        // order they are called.
        if (filterCopies == null) {
            filterCopies = ArrayList()
        }
        if (filters != null) {
            for (filter in filters) {
                filterCopies!!.add(filter.clone())
            }
        }
    }

    fun getSelectedTitle(): String {
        return selectedTitle
    }

    /**
     * Adds a copy of each given filter that has options to the filter copies,
     * keeping its selected state
     */
    protected fun addTagFilterCopies(filters: List<SearchFilter>?) {
        if (filterCopies == null) {
            filterCopies = ArrayList()
        }
        if (filters != null) {
            for (filter in filters) {
                // Tag filters with no options are left out entirely.
                if (filter.options.size > 0) {
                    val copy = filter.clone()
                    copy.selected = filter.selected
                    filterCopies!!.add(copy)
                }
            }
        }
    }
}
