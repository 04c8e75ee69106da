/*
 * Shows a scrolling list of pre-reserve landing entries and routes taps on them by action type.
 * Calls must happen in order: onAttach injects providerFactory, onCreateView builds the
 * RecyclerView and its layout manager, and onViewCreated uses the factory to get the
 * activity-scoped AccountsViewModel. It then observes the "PreReserve" content stream, where
 * Loading, Success and Error toggle the loading state. A Success result flows through
 * onPreReserveData into setItems, which refills the shared item list and attaches a new
 * LandingAdapter. Taps come back through the adapter's ActionListener callback,
 * onLandingItemClick.
 */
package com.samsung.ecomm.fragment

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecom.net.ecom.api.model.EcomLandingDataResponse
import com.samsung.ecom.net.ecom.api.model.EcomLandingDataResponseModel
import com.samsung.ecomm.CatalogCallback
import com.samsung.ecomm.ECommApp
import com.samsung.ecomm.MainActivity
import com.samsung.ecomm.global.`in`.R
import com.samsung.ecomm.util.NavigationUtils
import com.samsung.ecomm.widget.LandingAdapter
import com.samsung.shop.utilities.ApiResult
import com.samsung.shop.viewmodels.AccountsViewModel
import com.samsung.shop.viewmodels.factory.ViewModelFactory
import javax.inject.Inject

class PreReserveLandingFragment : BaseFragment(), LandingAdapter.ActionListener {
    private val tag = PreReserveLandingFragment::class.java.simpleName
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: LandingAdapter
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Backing list handed to each LandingAdapter; setItems refills it in place rather than
     * replacing it.
     */
    private val preReserveItems: MutableList<EcomLandingDataResponseModel> =
        mutableListOf()
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var accountsViewModel: AccountsViewModel

    @Inject
    lateinit var providerFactory: ViewModelFactory

    override fun getTrackingName(): String {
        return ""
    }

    /**
     * Injection runs here so providerFactory is set before onViewCreated builds the view model
     * with it.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        ECommApp.getAppComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        Log.d(tag, "PreReserveLandingFragment - onCreateView")
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        val fragmentView = inflater.inflate(R.layout.coupon_landing_fragment, container, false)
        recyclerView = fragmentView.findViewById<View>(R.id.landing_recycler) as RecyclerView
        layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        return fragmentView
    }

    /**
     * Sets up the view model and observes the pre-reserve landing data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(tag, "PreReserveLandingFragment - onViewCreated")
        // Scoping the view model to the activity lets it survive this fragment's view and be
        // shared with other fragments of the same activity.
        accountsViewModel = ViewModelProvider(requireActivity(), providerFactory)[AccountsViewModel::class.java]

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so no
        // result reaches a dead RecyclerView.
        accountsViewModel.getContentData("PreReserve").observe(viewLifecycleOwner) { apiResult ->
            when (apiResult) {
                is ApiResult.Loading -> {
                    setLoading(true)
                }

                is ApiResult.Success -> {
                    setLoading(false)
                    // A null payload passes the nullable cast and is handled downstream as an
                    // empty response.
                    onPreReserveData(apiResult.data as EcomLandingDataResponse?)
                }

                is ApiResult.Error -> {
                    setLoading(false)
                    showError(apiResult.message, apiResult.code, -1)
                }

                else -> {
                }
            }
        }
    }

    private fun showError(message: String?, i: Int, j: Long?) {
        setLoading(false)
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    private fun onPreReserveData(coupons: EcomLandingDataResponse?) {
        Log.d(tag, "onPreReserveDataSuccess  Success")
        // A null response, null result, null list or empty list all take the else branch; for
        // example, a list of three entries goes to setItems, while an empty list shows the
        // time-out toast.
        if (coupons?.result?.pre_reserve_data != null && coupons.result.pre_reserve_data.size > 0) {
            setItems(coupons.result?.pre_reserve_data!!)
        } else {
            Toast.makeText(activity, getString(R.string.time_out_error), Toast.LENGTH_SHORT).show()
        }
        // Loading is cleared on both branches.
        setLoading(false)
    }

    private fun setItems(prereserve: List<EcomLandingDataResponseModel>) {
        // Clearing first makes a repeated Success emission replace the rows instead of appending;
        // with two old and three new entries, the list ends with three.
        if (!preReserveItems.isEmpty()) {
            preReserveItems.clear()
        }
        preReserveItems.addAll(prereserve)
        adapter = LandingAdapter(preReserveItems, this)
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Dispatch: 1 or 2 parse redirectUrl into a Uri for MainActivity deep-link handling, 3 opens
     * the referral panel, 4 opens the URL, 7 opens the coupons panel, and any other value does
     * nothing.
     */
    override fun onLandingItemClick(item: EcomLandingDataResponseModel) {
        val actionType = item.actionType
        if (actionType == 1 || actionType == 2) {
            val uri = Uri.parse(item.redirectUrl)
            // The cast throws ClassCastException if the host activity is another type, and the !!
            // throws if it is null.
            val mainActivity = activity as MainActivity?
            mainActivity!!.handleDeepLinkURI(uri)
        } else if (actionType == 3) {
            // When catalogCallback is not a CatalogCallback, null included, the click throws
            // instead of navigating.
            if (catalogCallback is CatalogCallback) {
                NavigationUtils.openReferralPanel(
                    (catalogCallback as CatalogCallback), item.redirectUrl, ECommWebViewFragment.REFERRAL_PANEL_TYPE
                )
            } else {
                throw NullPointerException("null cannot be cast to non-null type com.samsung.ecomm.PanelHost")
            }
        } else if (actionType == 4) {
            NavigationUtils.openUrl(activity, item.redirectUrl)
        } else if (actionType == 7) {
            // Same check as for the referral panel; a missing or different callback throws.
            if (catalogCallback is CatalogCallback) {
                NavigationUtils.openCouponsPanel(
                    (catalogCallback as CatalogCallback),
                    item.redirectUrl,
                    ECommWebViewFragment.COUPONS_PANEL_TYPE
                )
            } else {
                throw NullPointerException("null cannot be cast to non-null type com.samsung.ecomm.PanelHost")
            }
        }
    }

}
