/*
 * Holds the search screen's state as LiveData that the UI observes. getSearchResults runs a remote
 * catalog search in viewModelScope, reduces the hits to a list of model codes and reports the
 * outcome as an ApiRequestState; each failure it catches becomes a FAILED state.
 * searchProductsList runs on the caller's thread. It refreshes trending suggestions first, then
 * builds a product list from the local database with duplicate names removed and promo entries
 * inserted. Clearing history reloads it, so observers receive the emptied list.
 */
package com.samsung.ecomm.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.ecomm.api.krypton.KryptonApi
import com.samsung.ecomm.api.krypton.event.KryptonCatalogSearchResponse
import com.samsung.ecomm.util.ProductListUtils
import com.samsung.shop.data.network.ApiExceptionError
import com.samsung.shop.repositories.SearchFragmentRepository
import com.samsung.shop.utilities.ApiRequestState
import com.samsung.shop.utilities.UIState
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoSearchOffer
import com.sec.android.milksdk.core.db.model.greenDaoModel.SearchHistory
import com.sec.android.milksdk.core.db.model.greenDaoModel.TrendingSuggestions
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper
import com.sec.android.milksdk.core.db.helpers.SearchHistoryDbHelper
import com.sec.android.milksdk.core.db.helpers.TrendingSuggestionsDbHelper
import com.sec.android.milksdk.core.net.krypton.KryptonUtil
import com.sec.android.milksdk.core.util.AppUtils
import com.sec.android.milksdk.core.util.ConfigStore
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class SearchFragmentViewModel(val repository: SearchFragmentRepository) : ViewModel() {
    private val tag: String = SearchFragmentViewModel::class.java.simpleName
    private val productType = "Product"
    @JvmField
    var searchResult = MutableLiveData<ApiRequestState>()
    val products = MutableLiveData<List<Product>>()
    val trendingSuggestions = MutableLiveData<List<TrendingSuggestions>>()
    val searchHistory = MutableLiveData<List<SearchHistory>>()
    val productsTag: String
        get() = tag

    override fun onCleared() {
        Log.e("okhttp", "View Model OnCleared")
        super.onCleared()
    }

    /**
     * Search Products
     */
    fun getSearchResults(queryString: String) {
        // The query map is built before the launch, on the calling thread, and the coroutine
        // captures it.
        val configurationMap = KryptonApi.RetrofitParamConfigurator.getInstance()
            .addAppId()
            .addQueryString(queryString)
            .queryMap

        viewModelScope.launch {
            try {

                // Falls back to "v1/mobile" when the config store has no value for the key.
                val searchVersionPrefix = ConfigStore.getInstance().getString("search_global_version_prefix", "v1/mobile")
                val searchResult = repository.searchCatalog(
                    searchVersionPrefix,
                    configurationMap,
                    KryptonApi.COMPANY_ID,
                    "example-mobile-app",
                    KryptonApi.APP_TYPE,
                    KryptonApi.REGION,
                    KryptonApi.LOCALE
                )

                val searchIntent = KryptonCatalogSearchResponse()
                // If the result, its hits or the hit list is null, modelcodeList keeps whatever a
                // fresh response holds, and the state is still SUCCESS. For example, hits typed
                // Product, Category, Product yield two model codes, in hit order.
                searchResult?.hits?.hit?.let { hitItems ->
                    searchIntent.modelcodeList = hitItems.filter { item ->
                        item.fields.type == productType
                    }.map { it.fields.modelcode }
                }

                // The this@ qualifier is needed because the local val searchResult above shadows
                // the LiveData property. Setting value requires the main thread, which
                // viewModelScope's default dispatcher provides.
                this@SearchFragmentViewModel.searchResult.value =
                    ApiRequestState(
                        UIState.SUCCESS,
                        data = searchIntent
                    )
            } catch (e: ApiExceptionError) {
                // Only this branch passes the server's message and error code on to observers. The
                // other branches post a bare FAILED.
                Log.e(tag, "Exception - Failed to check  - " + e.message)
                this@SearchFragmentViewModel.searchResult.value =
                    ApiRequestState(UIState.FAILED, errorMsg = e.message, errorId = e.errorCode)
            } catch (e: IOException) {
                Log.e(tag, "IOException - Failed to check  - " + e.message)
                this@SearchFragmentViewModel.searchResult.value =
                    ApiRequestState(UIState.FAILED)
            } catch (e: CancellationException) {
                Log.e(tag, "CancellationException - Failed to check  - " + e.message)
                this@SearchFragmentViewModel.searchResult.value =
                    ApiRequestState(UIState.FAILED)
            } catch (e: Exception) {
                Log.e(tag, "Exception - Failed to check - " + e.message)
                this@SearchFragmentViewModel.searchResult.value =
                    ApiRequestState(UIState.FAILED)
            }
        }
    }

    /**
     * Search products from local db
     */
    fun searchProductsList(searchText: String) {
        // The limit arrives as a String and is parsed with toInt in loadTrendingSuggestions, so a
        // non-numeric value throws there.
        val maxLimit = AppUtils.getSearchTrendingSuggestionSearchMaxLimit()
        loadTrendingSuggestions(searchText, maxLimit)

        val promoDeeplinks = KryptonUtil.getPromoDeepLinks()

        val searchProducts = ProductDbHelper.getInstance().searchProducts(searchText)
        val searchResultList = mutableListOf<Product>()
        var promoSearchOffers: List<PromoSearchOffer>? = null
        val productNames = hashSetOf<String>()
        if (AppUtils.isPromoSearchEnabled()) {
            promoSearchOffers =
                ProductDbHelper.getInstance().getPromoSearchOffers(searchText)
            // Promo offers lead the list only when no product matched. Any offer whose destination
            // is already in promoDeeplinks is skipped. Because searchProducts is empty in this
            // case, the loop below adds nothing after them.
            if (searchProducts.isEmpty() && promoSearchOffers?.isNotEmpty() == true) {
                promoSearchOffers.forEach { promoItem ->
                    val promoProduct = Product()
                    promoProduct.productType = "Promo"
                    promoProduct.productName = promoItem.displayText
                    promoProduct.productId = promoItem.destinationIntent
                    val deeplink = promoItem.destinationIntent
                    if (!promoDeeplinks.contains(deeplink)) {
                        searchResultList.add(promoProduct)
                    }
                }
            }
        }

        // Sorting is requested only when the flag equals "N". For any other value the list keeps
        // the order the database helper returned.
        if (AppUtils.getSearchSortFlag() == "N") {
            ProductListUtils.sortProductList(searchProducts)
        }
        for (productItem in searchProducts) {
            // The key removes all whitespace and lowercases the name. "Galaxy S24" and "galaxy
            // s24" both become "galaxys24", so add returns false for the second one and it is
            // dropped.
            val attributeNameString =
                productItem.productName.replace("\\s+".toRegex(), "").lowercase(Locale.getDefault())
            val isAttributeExist: Boolean = productNames.add(attributeNameString)
            // only the first product with a given name is added; promo offers go before the first non-category one
            if (isAttributeExist) {
                // The promos are inserted at most once, before the first unique product that is
                // not a Category, because the list is nulled right after. For products [Category
                // A, Phone B, Phone C], the result is A, promos, B, C. If every product is a
                // Category, no promos are added.
                if (!promoSearchOffers.isNullOrEmpty() && productItem.productType != "Category") {
                    promoSearchOffers.forEach { promoItem ->
                        val promoProduct = Product()
                        promoProduct.productType = "Promo"
                        promoProduct.productName = promoItem.displayText
                        promoProduct.productId = promoItem.destinationIntent
                        val deeplink = promoItem.destinationIntent
                        if (!promoDeeplinks.contains(deeplink)) {
                            searchResultList.add(promoProduct)
                        }
                    }
                    promoSearchOffers = null
                }
                searchResultList.add(productItem)
            }
        }
        // Observers receive the list even when it is empty.
        products.value = searchResultList
    }

    fun saveSearchHistory(searchText: String, category: String?) {
        Log.e("getSearchHistory", "View Model OnCleared {$searchText}")
        SearchHistoryDbHelper.getInstance().saveSearchHistory(searchText, category)
    }

    fun clearSearchHistory() {
        SearchHistoryDbHelper.getInstance().clearSearchHistory()
        // The search text is ignored by loadSearchHistory, so the reload returns the full, now
        // cleared, history.
        loadSearchHistory("")
    }

    fun loadTrendingSuggestions(searchText: String, count: String) {
        Log.e("getSearchTerms", "View Model OnCleared {$searchText}")
        val terms = ArrayList<String>()
        val results = TrendingSuggestionsDbHelper.getInstance()
            .getAllSuggestions(searchText, count.toInt())
        trendingSuggestions.value = results
    }

    fun loadSearchHistory(searchText: String) {
        Log.e("getSearchHistory", "View Model OnCleared {$searchText}")
        val results: List<SearchHistory> =
            SearchHistoryDbHelper.getInstance().searchHistoryByNewest
        searchHistory.value = results
    }
}
