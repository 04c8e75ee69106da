/*
 * Runs the search screen. A text field switches between type-ahead product suggestions, trending
 * keywords and recent history, and a submitted or picked entry opens search results, a category, a
 * link or a product page. onCreateView binds the views and calls setupListeners, then
 * onViewCreated subscribes to three view-model streams whose handlers show or hide their own
 * containers; updateNoResultVisibility shows the empty view once all three are hidden. Every pick
 * passes through performTextSearch or handleResultClick, which save history, record analytics
 * keyed by the shared searchMode field, and then navigate. The voiceResult flag carries a spoken
 * query from onActivityResult into the text watcher and is cleared when results open.
 */
package com.samsung.shop.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sec.android.milksdk.core.util.ConfigStore
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.samsung.ecomm.DecoratorsActivity
import com.samsung.ecomm.ECommApp
import com.samsung.ecomm.MainActivity
import com.samsung.ecomm.commons.ui.BasePanelHost
import com.samsung.ecomm.commons.ui.panel.PanelExtraKeys
import com.samsung.ecomm.commons.ui.panel.PanelPageKeys
import com.samsung.ecomm.fragment.ProductDescriptionFragment
import com.samsung.ecomm.fragment.SearchResultsFragment
import com.samsung.ecomm.global.`in`.R
import com.samsung.ecomm.util.FirebasePerfUtil
import com.samsung.ecomm.util.ProductListUtils
import com.samsung.ecomm.viewmodel.SearchFragmentViewModel
import com.samsung.shop.adapters.search.SearchHistoryAdapter
import com.samsung.shop.adapters.search.SearchSuggestionsAdapter
import com.samsung.shop.adapters.search.SearchSuggestionsSubListAdapter
import com.samsung.shop.utilities.AnalyticsTracker
import com.samsung.shop.viewmodels.factory.ViewModelFactory
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product
import com.sec.android.milksdk.core.db.model.greenDaoModel.SearchHistory
import com.sec.android.milksdk.core.db.model.greenDaoModel.TrendingSuggestions
import com.sec.android.milksdk.core.util.AppUtils
import java.util.HashMap
import javax.inject.Inject

/**
 * Implements the suggestion-row listener so taps on grouped product suggestions reach
 * onSuggestionItemClick, which adds category context before the shared click handling.
 */
class SearchFragment : Fragment(), SearchSuggestionsSubListAdapter.SuggestionItemClickListener {
    private val logTag = SearchFragment::class.java.simpleName
    /**
     * Request code that onActivityResult compares to recognise the speech recognizer's reply;
     * replies with any other code go straight to the superclass.
     */
    private val voiceRequestCode = 1051
    /**
     * Written only by setCurrentState, which compares it with the two values below; only
     * visibleState changes the toolbar.
     */
    private var currentState: Int = 0
    private val visibleState: Int = 1
    private val unsetState: Int = 0
    private var searchIcon: ImageView? = null
    private var searchEditText: EditText? = null
    private var suggestionsRecycler: RecyclerView? = null
    private var shimmerContainer: LinearLayout? = null
    private var noResultContainer: LinearLayout? = null
    private var shimmerFrameLayout: ShimmerFrameLayout? = null
    private var trendingContainer: LinearLayout? = null
    private var trendingItemsContainer: FlexboxLayout? = null
    private var trendingLinearContainer: LinearLayout? = null
    private var clearHistoryText: TextView? = null
    private var trendingTitle: TextView? = null
    /**
     * Set when speech recognition returns text. The text watcher reads it and opens results at
     * once, and openSearchResults reads it to pick the Voice Search label, then clears it.
     */
    private var voiceResult = false
    /**
     * True when some activity resolves the speech-recognition intent; decides whether the mic icon
     * returns after the field is emptied.
     */
    private var speechAvailable = false
    /**
     * Maps an exact trimmed query to a replacement search term, parsed from config JSON in
     * loadSearchDictionary; stays null when no config entry exists.
     */
    private var searchDictionary: HashMap<String, String>? = null
    private var searchJson: String? = null
    private var searchToolbar: AppBarLayout? = null
    private var backArrow: ImageView? = null
    private var micIcon: ImageView? = null
    private var clearIcon: ImageView? = null
    private var historyRecycler: RecyclerView? = null
    private var historyContainer: ConstraintLayout? = null
    /**
     * Source of the current pick: textSearch, voiceSearch, trending, history or suggestion. It
     * must be set before handleResultClick or performTextSearch runs, because getAnalyticsSource
     * and buildAnalyticsParams read it.
     */
    private var searchMode: String = "history"
    /**
     * These two flags let each handler send its SEARCH_OPEN event only once per fragment instance,
     * on the first non-null emission of its list.
     */
    private var trendingAnalyticsSent = false
    private var historyAnalyticsSent = false
    /**
     * The counts are shared between the two handlers, so whichever fires second reports both real
     * counts, while the first reports the other as 0.
     */
    private var historyCount = 0
    private var trendingCount = 0
    /**
     * Both are set from the experiment group in setupListeners. suggestionsEnabled gates fetching
     * and showing type-ahead; showTrendingSuggestions lets trending stay visible while text is
     * typed.
     */
    private var showTrendingSuggestions = true
    private var suggestionsEnabled = true
    /**
     * Created in onCreate from the injected factory, so it exists before onCreateView starts the
     * first loads.
     */
    lateinit var viewModel: SearchFragmentViewModel

    /**
     * Filled by the app component in onAttach, which runs before onCreate reads it.
     */
    @Inject
    lateinit var providerFactory: ViewModelFactory


    /**
     * Wires the click, editor and text listeners and both list adapters. It is called from
     * onCreateView after every view is bound, and the non-null assertions here rely on those
     * lookups having succeeded.
     */
    private fun setupListeners() {

        searchEditText!!.isFocusable = true

        // The back arrow pops through MainActivity, so the host activity must be that type.
        backArrow?.setOnClickListener(View.OnClickListener {
            (requireActivity() as MainActivity).popOnBack()
        })
        // The mode is set before the search because performTextSearch reads it to choose the
        // analytics source.
        searchIcon?.setOnClickListener(View.OnClickListener { v: View? ->
            this.searchMode = "textSearch"
            this.performTextSearch()
        })
        clearIcon?.setOnClickListener(View.OnClickListener {
            // Clearing the text fires the text watcher with empty input, which reloads unfiltered
            // trending and history.
            searchEditText!!.setText("")
        })
        clearHistoryText?.setOnClickListener(View.OnClickListener {
            // Only asks the view model to clear; the history list refreshes through its observer.
            viewModel.clearSearchHistory()
        })
        // The mic is shown and wired only when the package manager resolves at least one activity
        // for speech recognition; otherwise startVoiceSearch cannot be reached from this screen.
        val pm = requireActivity().packageManager
        val activities =
            pm.queryIntentActivities(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0)
        if (activities.size > 0) {
            speechAvailable = true
            micIcon?.setVisibility(View.VISIBLE)
            micIcon?.setOnClickListener(View.OnClickListener { v: View? ->
                this.startVoiceSearch()
            })
        } else {
            micIcon?.setVisibility(View.GONE)
        }

        // Experiment group: "A" shows only trending keywords, "B" only type-ahead suggestions
        val group = AppUtils.getSearchExperimentGroup()
        if (group == "A") {
            this.showTrendingSuggestions = true
            this.suggestionsEnabled = false
        } else if (group == "B"
        ) {
            this.showTrendingSuggestions = false
            this.suggestionsEnabled = true
        } else {
            // Any group other than A or B, including a missing one, keeps both trending and
            // type-ahead on.
            this.showTrendingSuggestions = true
            this.suggestionsEnabled = true
        }

        // Only the keyboard's search action starts a text search; returning false leaves the
        // action unconsumed.
        searchEditText?.setOnEditorActionListener(TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                this.searchMode = "textSearch"
                this.performTextSearch()
            }
            false
        })

        searchEditText?.addTextChangedListener(object : TextWatcher {
            // Runs on every edit, including setText from the clear icon and from voice results, so
            // this is where the screen switches between the suggestion mode and the
            // trending/history mode.
            override fun onTextChanged(c: CharSequence, start: Int, before: Int, count: Int) {
                // The icons swap: any text shows the clear icon, and empty text brings back the
                // mic only when speech is available.
                if (c.length > 0) {
                    micIcon!!.visibility = View.GONE
                    clearIcon!!.visibility = View.VISIBLE
                } else {
                    micIcon!!.visibility = if (speechAvailable) View.VISIBLE else View.GONE
                    clearIcon!!.visibility = View.GONE
                }
                // The empty view is hidden on each edit, and whichever result handler runs next
                // recomputes it.
                noResultContainer!!.visibility = View.GONE
                // Suggestions are fetched only for trimmed input of at least two characters and
                // only when the experiment group leaves type-ahead enabled; shorter or blank input
                // falls through to trending and history instead. A voice result opens its results
                // whatever its length or experiment group.
                if (c.toString().trim().isNotBlank() && (voiceResult || c.toString().trim().length >= 2 && suggestionsEnabled)) {
                    // A voice result skips suggestions. For example, a spoken "tv" reaches
                    // handleResultClick with a null value and opens the results list labelled
                    // Voice Search.
                    if (voiceResult) {
                        searchMode = "voiceSearch"
                        handleResultClick(c.toString().trim(), null, 0, 0, null)
                    } else {
                        // The shimmer fills the space while the product request runs;
                        // onProductsChanged stops it and reveals or hides the list.
                        historyContainer?.setVisibility(View.GONE)
                        shimmerContainer!!.visibility = View.VISIBLE
                        shimmerFrameLayout!!.startShimmer()
                        suggestionsRecycler!!.visibility = View.GONE
                        // An exact trimmed key in the dictionary sends its mapped term instead;
                        // for example, an entry from ab to abc makes typing ab request abc. A
                        // missing key or a null or empty map searches the trimmed text.
                        val mapped = if (searchDictionary != null && searchDictionary!!.isNotEmpty() && searchDictionary!!.containsKey(
                                c.toString().trim()
                            )
                        ) searchDictionary!![c.toString().trim()] else null
                        val trimmed = c.toString().trim()
                        viewModel.searchProductsList(mapped ?: trimmed)
                    }
                } else {
                    // Below the threshold, or with type-ahead off, the suggestion list is hidden
                    // and trending and history are reloaded, filtered by the current text.
                    suggestionsRecycler?.setVisibility(View.GONE)
                    // Empty text uses the general trending limit, and non-empty text uses the
                    // separate limit for filtered trending.
                    if (c.toString().trim().isEmpty()) viewModel.loadTrendingSuggestions(
                        c.toString().trim(),
                        AppUtils.getSearchTrendingSuggestionMaxLimit()
                    )
                    else viewModel.loadTrendingSuggestions(
                        c.toString().trim(),
                        AppUtils.getSearchTrendingSuggestionSearchMaxLimit()
                    )
                    viewModel.loadSearchHistory(c.toString().trim())
                }
            }

            override fun beforeTextChanged(ch: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {}
        })

        val mLayoutManager = LinearLayoutManager(requireActivity())
        // History and suggestion lists each get their own vertical layout manager.
        historyRecycler!!.setLayoutManager(mLayoutManager)
        val listener = object : SearchHistoryAdapter.HistoryItemClickListener {
            override fun onHistoryItemClick(
                key: String,
                value: String?,
                pos: Int,
                max: Int
            ) {
                // A history pick is saved again with its stored value. That value decides in
                // handleResultClick whether the pick opens results, a link or a product.
                viewModel.saveSearchHistory(key, value)
                searchMode = "history"
                handleResultClick(key, value, pos, max, null)
            }
        }

        historyRecycler!!.adapter = SearchHistoryAdapter(requireActivity(), listener)

        // This fragment is passed as the row listener, so suggestion taps arrive at
        // onSuggestionItemClick.
        val subCategoryAdapter =
            (SearchSuggestionsAdapter(requireActivity(), this)) as SearchSuggestionsAdapter
        val layoutManager: LinearLayoutManager =
            LinearLayoutManager(requireActivity())
        suggestionsRecycler!!.layoutManager = layoutManager
        suggestionsRecycler!!.adapter = subCategoryAdapter
    }

    /**
     * Blank input does nothing. Otherwise it saves the trimmed query with no value, hides the
     * keyboard and opens results with rank 0 and analytics from the current searchMode.
     */
    private fun performTextSearch() {
        if (searchEditText!!.text.toString().trim().isNotEmpty()) {
            viewModel.saveSearchHistory(searchEditText!!.text.toString().trim(), null)
            hideKeyboard()
            val analyticsParams = buildAnalyticsParams(
                0,
                searchEditText!!.text.toString().trim(),
                searchMode,
                null,
                null,
                getAnalyticsSource(searchMode),
                0
            )
            // Passing false for fromHistory makes openSearchResults choose its label from
            // voiceResult.
            openSearchResults(
                searchEditText!!.text.toString().trim(),
                false,
                null,
                analyticsParams
            )
        }
    }

    /**
     * Builds the arguments for the results fragment and adds it through MainActivity. The query is
     * trimmed again so the toolbar title and the search id match.
     */
    private fun openSearchResults(
        query: String,
        fromHistory: Boolean,
        fromSource: String?,
        analyticsParams: HashMap<String, Any>?
    ) {
        // Strips leading and trailing characters at or below space, control characters included.
        val trimmedQuery = query.trim { it <= ' ' }
        val searchResultsFragment = SearchResultsFragment()
        val bundle = Bundle()
        bundle.putString(
            BasePanelHost.toolbarTitleKey,
            trimmedQuery
        )
        bundle.putString(SearchResultsFragment.SEARCH_ID_ARG, trimmedQuery)
        bundle.putString(
            SearchResultsFragment.START_SCREEN_ARG,
            "Search"
        )
        // Pass search mode for analytics
        if (fromHistory) {
            // History-style opens use the label passed in and fall back to Search History;
            // handleResultClick, the only caller passing true, always supplies one.
            if (fromSource != null) bundle.putString(
                "SEARCH_MODE",
                fromSource
            )
            else bundle.putString("SEARCH_MODE", "Search History")
        } else {
            // Direct opens are labelled by voiceResult, which has to be read before the reset
            // below.
            if (voiceResult) bundle.putString(
                "SEARCH_MODE",
                "Voice Search"
            )
            else bundle.putString("SEARCH_MODE", "Text Search")
        }

        // Cleared so the next typed edit is not treated as a voice result.
        voiceResult = false

        if (analyticsParams != null) {
            // The analytics map travels as a serializable argument under the params key.
            bundle.putSerializable("params", analyticsParams)
        }

        searchResultsFragment.setArguments(bundle)
        (requireActivity() as MainActivity).add(searchResultsFragment, searchResultsFragment.fragmentTag)
    }

    /**
     * Observers are tied to the view lifecycle, so they detach when the view is destroyed. It is
     * called from onViewCreated, after setupListeners has installed the adapters that the handlers
     * cast to, and LiveData hands each new observer its latest value.
     */
    private fun observeViewModel() {
        viewModel.products.observe(
            viewLifecycleOwner
        ) { products -> onProductsChanged(products) }

        viewModel.trendingSuggestions.observe(
            viewLifecycleOwner
        ) { trendings -> onTrendingChanged(trendings) }

        viewModel.searchHistory.observe(viewLifecycleOwner) { history ->
            onHistoryChanged(
                history
            )
        }
    }

    /**
     * Grouped suggestions show only when the field is non-blank, the list is non-empty and
     * type-ahead is on; every other case hides the shimmer and the list and recomputes the empty
     * view.
     */
    private fun onProductsChanged(
        products: List<Product>?
    ) {
        if (searchEditText!!.text.toString().trim().isNotEmpty()
            && !products.isNullOrEmpty() && suggestionsEnabled
        ) {
            // Both config limits must be positive; a zero for either hides suggestions even when
            // products arrived.
            if (AppUtils.getSearchProductsLimitInsideCategoryMaxLimit().toInt() > 0
                && AppUtils.getSearchProductCategoriesMaxLimit().toInt() > 0
            ) {
                val recommendedProducts = ProductListUtils.getSearchProducts(
                    products
                )
                // The product filter runs only when the config flag reads N.
                if (AppUtils.getSearchProductFilterFlag() == "N") {
                    ProductListUtils.applyProductFilter(recommendedProducts)
                }
                // A LinkedHashMap keeps categories in the order their first product appears, so
                // the category cap below keeps the earliest ones.
                val groupedProducts = LinkedHashMap<String, MutableList<Product>>()
                for (product in recommendedProducts) {
                    val key = product.taxonomyPath
                    groupedProducts.getOrPut(key) { mutableListOf() }.add(product)
                }

                val limitedGroupedProducts = LinkedHashMap<String, List<Product>>()
                // Each category is cut to the per-category limit; for example, a limit of 3 keeps
                // the first 3 of 5 products.
                groupedProducts.forEach { (category, productList) ->
                    limitedGroupedProducts[category] =
                        productList.take(AppUtils.getSearchProductsLimitInsideCategoryMaxLimit().toInt())
                }

                var subCategoryFinalNames: MutableList<String> =
                    java.util.ArrayList<String>(limitedGroupedProducts.keys)
                // Only the name list is capped. With a cap of 4 and six categories, four names
                // reach the adapter while the map still holds all six.
                if (subCategoryFinalNames.size >= AppUtils.getSearchProductCategoriesMaxLimit().toInt()) {
                    subCategoryFinalNames = subCategoryFinalNames.subList(
                        0,
                        AppUtils.getSearchProductCategoriesMaxLimit().toInt()
                    )
                }
                val adapter =
                    suggestionsRecycler!!.adapter as SearchSuggestionsAdapter
                adapter.setData(limitedGroupedProducts, subCategoryFinalNames)
                // A zero delay runs the block as a later main-thread message, after the adapter
                // has taken its new data.
                Handler(
                    Looper.getMainLooper()
                )
                    .postDelayed({
                        shimmerContainer!!.setVisibility(View.GONE)
                        shimmerFrameLayout!!.stopShimmer()
                        noResultContainer!!.setVisibility(View.GONE)
                        suggestionsRecycler!!.setVisibility(View.VISIBLE)
                        updateNoResultVisibility()
                    }, 0L)
            } else {
                shimmerContainer!!.setVisibility(View.GONE)
                shimmerFrameLayout!!.stopShimmer()
                suggestionsRecycler!!.setVisibility(View.GONE)
                updateNoResultVisibility()
            }
        } else {
            shimmerContainer!!.setVisibility(View.GONE)
            shimmerFrameLayout!!.stopShimmer()
            suggestionsRecycler!!.setVisibility(View.GONE)
            updateNoResultVisibility()
        }
    }

    private fun onTrendingChanged(trendings: List<TrendingSuggestions>?) {
        // On the first non-null list, the counts go to both the activity's analytics and
        // AnalyticsTracker, and the count is also stored in SearchResultsFragment's shared
        // pageNumber.
        if (!trendingAnalyticsSent) {
            if (trendings != null) {
                val eventParams = HashMap<String, Any>()
                trendingCount = trendings.size
                SearchResultsFragment.pageNumber = trendingCount
                eventParams["trending_search_count"] = trendingCount
                eventParams["search_history_count"] = historyCount
                (requireActivity() as MainActivity).mAnalytics.logEvent(
                    "SEARCH_OPEN",
                    eventParams
                )
                AnalyticsTracker.trackEvent(
                    "SEARCH_OPEN",
                    eventParams as Map<String?, Any?>?
                )
                trendingAnalyticsSent = true
            }
        }
        // Trending shows when the list is non-empty and either the field is empty or the
        // experiment keeps trending on while typing; in group B with text typed, it is hidden.
        if (!trendings.isNullOrEmpty() && (searchEditText!!.text.toString().trim().isEmpty() ||
                    showTrendingSuggestions)
        ) {
            val mInflater: LayoutInflater =
                LayoutInflater.from(activity)
                    .getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            Handler(
                Looper.getMainLooper()
            )
                .postDelayed({
                    // Both containers are emptied before refilling, so repeated emissions do not
                    // stack duplicate rows.
                    trendingItemsContainer?.removeAllViews()
                    trendingLinearContainer?.removeAllViews()
                    var mView: View
                    // An empty field shows chips in the flow layout under the title, and typed
                    // text shows plain rows with the typed text highlighted.
                    if (searchEditText!!.text.toString().trim().isEmpty()) {
                        trendingContainer?.setVisibility(View.VISIBLE)
                        trendingLinearContainer?.setVisibility(View.GONE)
                    } else {
                        trendingContainer?.setVisibility(View.GONE)
                        trendingLinearContainer?.setVisibility(View.VISIBLE)
                    }

                    for ((pos, trending) in trendings.withIndex()) {

                        val text = trending.trendingKeyWord
                        if (searchEditText!!.text.toString().trim().isEmpty()) {
                            trendingTitle?.setVisibility(View.VISIBLE)
                            mView = mInflater.inflate(
                                R.layout.suggestion_textview,
                                null,
                                false
                            )
                            val textView: TextView? =
                                mView.findViewById<TextView>(R.id.suggest_textview)
                            textView!!.text = text
                            trendingItemsContainer?.addView(mView)
                        } else {
                            trendingTitle?.setVisibility(View.GONE)
                            mView = mInflater.inflate(
                                R.layout.suggestion_textview_item,
                                null,
                                false
                            )
                            val textView: TextView? =
                                mView.findViewById<TextView>(R.id.suggest_textview_item)
                            textView!!.text = AnalyticsTracker.highlightText(
                                text,
                                arrayOf(searchEditText!!.text.toString().trim())
                            )
                            trendingLinearContainer?.addView(mView)
                        }
                        // Rank is 1-based; the third keyword reports rank 3 out of trendings.size.
                        val position = pos + 1

                        // A tap saves the keyword without a value and sets trending mode. The null
                        // value then makes handleResultClick open the results list.
                        mView.setOnClickListener(View.OnClickListener {
                            viewModel.saveSearchHistory(
                                trending.trendingKeyWord,
                                null
                            )
                            searchMode = "trending"
                            handleResultClick(
                                text,
                                null,
                                position,
                                trendings.size,
                                null
                            )
                        })
                    }
                    // The outer container ends up visible in both branches before the empty view
                    // is recomputed.
                    trendingContainer?.setVisibility(View.VISIBLE)
                    updateNoResultVisibility()
                }, 0L)
        } else {
            trendingItemsContainer?.removeAllViews()
            trendingContainer?.setVisibility(View.GONE)
            updateNoResultVisibility()
        }
    }

    private fun hideKeyboard() {
        val inputManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        try {
            // Uses the search icon's window token; a null icon throws inside the try, and the
            // exception is only logged.
            inputManager.hideSoftInputFromWindow(searchIcon!!.windowToken, 0)
        } catch (e: NullPointerException) {
            Log.d(logTag, "setAppBaeState: NullPointerException: $e")
        }
    }

    private fun onHistoryChanged(history: List<SearchHistory>?) {
        // Sends SEARCH_OPEN once, to the activity's analytics only, with the trending count known
        // so far.
        if (!historyAnalyticsSent) {
            if (history != null) {
                val eventParams = HashMap<String, Any>()
                historyCount = history.size
                eventParams["search_history_count"] = historyCount
                eventParams["trending_search_count"] = trendingCount
                (requireActivity() as MainActivity).mAnalytics.logEvent(
                    "SEARCH_OPEN",
                    eventParams
                )
                historyAnalyticsSent = true
            }
        }
        // History shows only for fewer than two trimmed characters, matching the suggestion
        // threshold: one character shows filtered history, two hide it.
        if (!history.isNullOrEmpty() && searchEditText!!.text.toString().trim().length < 2) {
            (historyRecycler!!.adapter as SearchHistoryAdapter).setData(history)
            // Posted so the container becomes visible after the adapter has its new rows.
            Handler(
                Looper.getMainLooper()
            )
                .postDelayed({
                    showHistoryContainer()
                }, 0L)
        } else {
            historyContainer!!.visibility = View.GONE
            updateNoResultVisibility()
        }
    }

    private fun showHistoryContainer() {
        historyContainer!!.visibility = View.VISIBLE
        updateNoResultVisibility()
    }

    /**
     * Only visibleState changes anything, by showing the search toolbar; other values are just
     * stored.
     */
    private fun setCurrentState(state: Int) {
        currentState = state
        if (state != unsetState) {
            if (state == visibleState) {
                searchToolbar?.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun loadSearchDictionary() {
        // Reads the dictionary JSON from ConfigStore with a null default, and Gson turns a null
        // string into a null map.
        searchJson = ConfigStore.getInstance().getString(
            "search_json_dictionary",
            null
        )
        val type = object : TypeToken<HashMap<String?, String?>>() {
        }.type
        searchDictionary =
            Gson().fromJson<HashMap<String, String>>(searchJson, type)
    }

    /**
     * Requests the web-search language model with a hint prompt, checks again that a recognizer
     * resolves, and starts it so the reply returns to onActivityResult under voiceRequestCode.
     */
    private fun startVoiceSearch() {
        val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        speechIntent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH
        )
        speechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.voice_search_hint))
        val pm =
            requireActivity().packageManager
        val speechActivities: MutableList<ResolveInfo?> = pm.queryIntentActivities(speechIntent, 0)
        if (speechActivities.size > 0) {
            startActivityForResult(speechIntent, voiceRequestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful reply to the voice request is handled; every reply is still passed to
        // the superclass.
        if (requestCode == voiceRequestCode && resultCode == Activity.RESULT_OK) {
            val voiceResults =
                data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (!voiceResults.isNullOrEmpty()) {
                // The flag has to be set before setText, because setText fires the text watcher,
                // which reads it and opens results for the first transcription.
                voiceResult = true
                val spokenText = voiceResults[0]
                searchEditText?.setText(spokenText)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shows the empty view only when history, trending and suggestions are all GONE; a null
     * container never compares equal to GONE, so it keeps the empty view hidden.
     */
    fun updateNoResultVisibility() {
        if (historyContainer?.visibility == View.GONE
            && trendingContainer?.visibility == View.GONE
            && suggestionsRecycler?.visibility == View.GONE
        ) {
            noResultContainer?.setVisibility(View.VISIBLE)
        } else {
            noResultContainer?.setVisibility(View.GONE)
        }
    }

    /**
     * A null value means a plain query that opens the results list; a value containing the store
     * scheme is tracked and opened as a link; any other value is treated as a SKU and looked up
     * locally.
     */
    private fun handleResultClick(
        key: String,
        value: String?,
        rank: Int,
        maxRank: Int,
        eventParams: HashMap<String, Any>?
    ) {
        // Plain query: saves it without a value, records the click through the activity, then
        // opens results labelled with the source for searchMode.
        if (value == null) {
            viewModel.saveSearchHistory(key, null)
            (requireActivity() as DecoratorsActivity).trackClickEvent(
                rank,
                key,
                searchMode,
                null,
                null,
                getAnalyticsSource(searchMode),
                maxRank
            )
            val analyticsParams = buildAnalyticsParams(
                rank,
                key,
                searchMode,
                null,
                null,
                getAnalyticsSource(searchMode),
                maxRank
            )
            openSearchResults(key, true, getAnalyticsSource(searchMode), analyticsParams)
        } else if (value.contains("samsungestore")) {
            // A link value opens through a view intent to whatever activity handles it, after the
            // click is recorded with the value.
            val adIntent = Intent(Intent.ACTION_VIEW)
            adIntent.setData(Uri.parse(value))
            (requireActivity() as DecoratorsActivity).trackClickEvent(
                rank,
                key,
                searchMode,
                value,
                null,
                getAnalyticsSource(searchMode),
                maxRank
            )
            startActivity(adIntent)
        } else {
            // Any other value is looked up as a SKU in the local product database.
            val product =
                ProductDbHelper.getInstance().getProductBySku(value)

            // An unknown SKU, or a product without a type, leads to no navigation here.
            if (product != null && product.productType != null) {
                var source = getAnalyticsSource(searchMode)
                val mAnalytics =
                    (requireActivity() as DecoratorsActivity).mAnalytics
                // Suggestion picks report Search Suggestion as the search source instead of the
                // mode's mapped source.
                if (searchMode == "suggestion") {
                    product.keyProductSku
                    source = "Search Suggestion"
                }
                mAnalytics.setSearchSource(source)
                val productType = product.productType
                // Only Category, ProductGroup and Product types navigate; any other type does
                // nothing.
                when (productType) {
                    "Category" -> {
                        var analyticsParams: HashMap<String, Any>? = null
                        val args = Bundle()
                        // Suggestion picks build their own params and log
                        // SEARCH_SUGGESTED_ITEM_CLICK, while other modes record the click through
                        // trackClickEvent.
                        if (searchMode == "suggestion") {
                            analyticsParams = buildAnalyticsParams(
                                rank,
                                key,
                                searchMode,
                                product.details.detailsModelCode,
                                product.familyDetail.familyDetailId,
                                getAnalyticsSource(searchMode),
                                maxRank
                            )

                            // Copies the built params into the caller's map when one was passed.
                            for (entry in analyticsParams.entries) {
                                val k = entry.key
                                val v = entry.value
                                eventParams?.put(k, v)
                            }

                            (requireActivity() as DecoratorsActivity).mAnalytics.logEvent(
                                "SEARCH_SUGGESTED_ITEM_CLICK",
                                eventParams
                            )
                            args.putSerializable("params", analyticsParams)
                        } else {
                            (requireActivity() as DecoratorsActivity).trackClickEvent(
                                rank,
                                key,
                                searchMode,
                                product.details.detailsModelCode,
                                product.familyDetail.familyDetailId,
                                getAnalyticsSource(searchMode),
                                maxRank
                            )
                        }
                        // Category picks are saved with their SKU so a later history tap reopens
                        // the same category.
                        viewModel.saveSearchHistory(key, value)
                        args.putString(
                            BasePanelHost.toolbarTitleKey,
                            product.productName
                        )
                        // A category whose first child is itself a category opens the sub-category
                        // page; a null or empty child list, or a non-category first child, opens
                        // the product list.
                        val productToProductList = product.productToProductList
                        var target: BasePanelHost.Page?
                        if (productToProductList != null &&
                            productToProductList.size > 0 &&
                            "Category" == productToProductList[0].child.productType
                        ) {
                            args.putString(PanelExtraKeys.SUB_CATEGORY_ID_KEY, value)
                            target = BasePanelHost.Page.SUB_CATEGORIES
                        } else {
                            args.putString(PanelPageKeys.CATEGORY_ID_KEY, value)
                            target = BasePanelHost.Page.PRODUCTS
                        }
                        (requireActivity() as DecoratorsActivity).add(
                            target!!,
                            args
                        )
                    }

                    "ProductGroup" -> {
                        // The SKU is looked up again, and its keyProductSku is the one opened and
                        // saved.
                        val mProduct =
                            ProductDbHelper.getInstance().getProductBySku(value)
                        if (mProduct != null) {
                            if (searchMode == "suggestion") {
                                val collectionAnalyticsParams = buildAnalyticsParams(
                                    rank,
                                    key,
                                    searchMode,
                                    product.details.detailsModelCode,
                                    product.familyDetail.familyDetailId,
                                    getAnalyticsSource(searchMode),
                                    maxRank
                                )
                                // The caller's click context is merged last, so its keys replace
                                // built keys with the same name.
                                if (eventParams != null) {
                                    for (entry in eventParams.entries) {
                                        val k = entry.key
                                        val v = entry.value
                                        collectionAnalyticsParams.put(k, v)
                                    }
                                }
                                (requireActivity() as DecoratorsActivity).mAnalytics.logEvent(
                                    "SEARCH_SUGGESTED_ITEM_CLICK",
                                    collectionAnalyticsParams
                                )
                                ProductDescriptionFragment.startWithExtras(
                                    (requireActivity() as DecoratorsActivity),
                                    key,
                                    mProduct.keyProductSku,
                                    FirebasePerfUtil.TraceTypes.SEARCH.name,
                                    collectionAnalyticsParams
                                )
                            } else {
                                (requireActivity() as DecoratorsActivity).mAnalytics.setSearchSource("Search History PDP")
                                // Whatever trackClickEvent returns is passed as the product page's
                                // extras, with the source fixed to Search History PDP.
                                val collectionAnalyticsParams =
                                    (requireActivity() as DecoratorsActivity).trackClickEvent(
                                        rank,
                                        key,
                                        searchMode,
                                        product.details.detailsModelCode,
                                        product.familyDetail.familyDetailId,
                                        "Search History PDP",
                                        maxRank
                                    )
                                ProductDescriptionFragment.startWithExtras(
                                    (requireActivity() as DecoratorsActivity),
                                    key,
                                    mProduct.keyProductSku,
                                    FirebasePerfUtil.TraceTypes.SEARCH.name,
                                    collectionAnalyticsParams
                                )
                            }
                            // Saved with the resolved SKU rather than the tapped value.
                            viewModel.saveSearchHistory(key, mProduct.keyProductSku)
                        }
                    }

                    "Product" -> {
                        // Same split as product groups, but the tapped value is the SKU to open.
                        if (searchMode == "suggestion") {
                            val productAnalyticsParams = buildAnalyticsParams(
                                rank,
                                key,
                                searchMode,
                                product.details.detailsModelCode,
                                product.familyDetail.familyDetailId,
                                getAnalyticsSource(searchMode),
                                maxRank
                            )
                            if (eventParams != null) {
                                for (entry in eventParams.entries) {
                                    val k = entry.key
                                    val v = entry.value
                                    productAnalyticsParams.put(k, v)
                                }
                            }
                            mAnalytics.logEvent(
                                "SEARCH_SUGGESTED_ITEM_CLICK",
                                productAnalyticsParams
                            )
                            ProductDescriptionFragment.startWithExtras(
                                (requireActivity() as DecoratorsActivity),
                                key,
                                value,
                                FirebasePerfUtil.TraceTypes.SEARCH.name,
                                productAnalyticsParams
                            )
                        } else {
                            (requireActivity() as DecoratorsActivity).mAnalytics.setSearchSource("Search History PDP")
                            val productAnalyticsParams =
                                (requireActivity() as DecoratorsActivity).trackClickEvent(
                                    rank,
                                    key,
                                    searchMode,
                                    product.details.detailsModelCode,
                                    product.familyDetail.familyDetailId,
                                    "Search History PDP",
                                    maxRank
                                )
                            ProductDescriptionFragment.startWithExtras(
                                (requireActivity() as DecoratorsActivity),
                                key,
                                value,
                                FirebasePerfUtil.TraceTypes.SEARCH.name,
                                productAnalyticsParams
                            )
                        }
                        // Saved after the product page starts, in both modes.
                        viewModel.saveSearchHistory(key, value)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Always sets search_term and adds the SKU and family ids when given. Trending and history add
     * rank, count and destination, suggestion adds only the query length, and other modes add
     * nothing. For example, trending rank 3 of 10 gives trending_search_count 10 and sequence
     * order 3.
     */
    fun buildAnalyticsParams(
        rank: Int,
        suggestionText: String,
        eventType: String,
        modelKey: String?,
        familyId: String?,
        destination: String,
        maxRank: Int
    ): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["search_term"] = suggestionText
        modelKey?.let { params["search_sku_id"] = it }
        familyId?.let { params["search_family_id"] = it }

        when (eventType) {
            "trending" -> {
                // Trending also writes the count and rank into SearchResultsFragment's shared
                // pageNumber and pageSize fields.
                SearchResultsFragment.pageNumber = maxRank
                SearchResultsFragment.pageSize = rank
                params["trending_search_count"] = maxRank
                params["trending_search_sequence_order"] = rank
                params["search_mode"] = destination
            }

            "history" -> {
                params["user_selected_result"] = suggestionText
                params["search_sequence_order"] = rank
                params["search_history_count"] = maxRank
                params["search_mode"] = destination
            }

            "suggestion" -> {
                // Length of the text passed in; "phone" gives 5.
                params["search_query_length"] = suggestionText.length

            }
        }
        return params
    }

    /**
     * Unknown modes fall back to the Search History PLP label, the same as history.
     */
    private fun getAnalyticsSource(mode: String): String {
        return when (mode) {
            "textSearch" -> "Text Search"
            "voiceSearch" -> "Voice Search"
            "trending" -> "Trending Search PLP"
            "history" -> "Search History PLP"
            "suggestion" -> "Search Suggestion"
            else -> "Search History PLP"
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here so providerFactory is set before onCreate builds the view model.
        ECommApp.getAppComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = ViewModelProvider(
            this,
            providerFactory
        )
        // The view model is scoped to this fragment, so it survives view recreation.
        viewModel = builder[SearchFragmentViewModel::class.java]
    }

    /**
     * Binds every view, loads the dictionary, shows the toolbar and wires listeners, then starts
     * the unfiltered trending and history loads; the observers attach later in onViewCreated and
     * receive those values.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(logTag, "onCreateView: started")
        val view: View = inflater.inflate(R.layout.fragment_search, container, false)
        searchToolbar = view.findViewById<View>(R.id.searchToolbar) as AppBarLayout
        micIcon = view.findViewById<View>(R.id.mic_icon) as ImageView
        clearIcon = view.findViewById<View>(R.id.clear_icon) as ImageView
        searchIcon = view.findViewById<View>(R.id.search_icon) as ImageView
        backArrow = view.findViewById<View>(R.id.ivBackArrow) as ImageView
        searchEditText = view.findViewById<View>(R.id.etSearchContacts) as EditText
        suggestionsRecycler = view.findViewById<View>(R.id.rvSubject) as RecyclerView
        shimmerContainer = view.findViewById<View>(R.id.shimmer_container) as LinearLayout
        noResultContainer = view.findViewById<View>(R.id.no_result_container) as LinearLayout
        shimmerFrameLayout = view.findViewById<View>(R.id.shimmerFrameLayout) as ShimmerFrameLayout
        trendingContainer = view.findViewById<View>(R.id.trending_container) as LinearLayout
        trendingItemsContainer = view.findViewById<View>(R.id.trending_items_container) as FlexboxLayout
        trendingLinearContainer = view.findViewById<View>(R.id.trending_items_linear_container) as LinearLayout
        historyRecycler = view.findViewById<View>(R.id.rv_history) as RecyclerView
        clearHistoryText = view.findViewById<View>(R.id.tv_clear_history) as TextView
        trendingTitle = view.findViewById<View>(R.id.tv_trendingTitle) as TextView
        historyContainer = view.findViewById<View>(R.id.history_container) as ConstraintLayout
        loadSearchDictionary()
        setCurrentState(visibleState)
        setupListeners()

        // This local is the request limit and shadows the trendingCount field used for analytics.
        val trendingCount = AppUtils.getSearchTrendingSuggestionMaxLimit()
        viewModel.loadTrendingSuggestions("", trendingCount)
        viewModel.loadSearchHistory("")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        setCurrentState(visibleState)
        // The activity's own action bar is hidden while this screen is visible, and onStop shows
        // it again.
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar!!.hide()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen closes the keyboard and restores the host's action bar.
        hideKeyboard()
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar!!.show()
    }

    /**
     * Adds category context from the suggestion adapter: the tapped product's category position,
     * the shown category names and ids, and the row count. It then passes the field's trimmed
     * text, not the row key, as the query.
     */
    override fun onSuggestionItemClick(
        key: String,
        itemValue: String?,
        rank: Int,
        maxRank: Int,
        product: Product
    ) {
        viewModel.saveSearchHistory(key, itemValue)
        searchMode = "suggestion"
        val eventParams = HashMap<String, Any>().apply {
            put("suggested_search_seq_order", rank)
            put("suggested_search_list_count", maxRank)
            put("user_selected_result", product.productName)
            put("L2_category_id", product.searchTaxonomyId)
            put("L2_category_name", product.taxonomyPath)
            put("L2_category_sequence", (suggestionsRecycler!!.adapter as SearchSuggestionsAdapter).getKeyPosition(product.taxonomyPath))
            put("L2_category_shown",(suggestionsRecycler!!.adapter as SearchSuggestionsAdapter).getKeysList())
            put("L2_category_shown_id",(suggestionsRecycler!!.adapter as SearchSuggestionsAdapter).getIdsList())
            put("L2_category_shown_count",(suggestionsRecycler!!.adapter as SearchSuggestionsAdapter).itemCount)
        }
        handleResultClick(searchEditText!!.text.toString().trim(), itemValue, rank, maxRank, eventParams)
    }

}
