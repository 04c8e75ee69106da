/*
 * Shows offer decks from the activity-scoped NewHomeViewModel in a RecyclerView, in the same way
 * as the home page but observing offerDecks. The view model is fetched in onActivityCreated, after
 * onCreate has injected providerFactory. Each emission flows into updateDeckList, which builds the
 * adapter and its decoration once per view and afterwards replaces the list in place.
 */
package com.samsung.revamp.ui.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.samsung.ecomm.ECommApp
import com.samsung.ecomm.databinding.OfferFragmentBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.revamp.data.model.Deck
import com.samsung.revamp.viewmodels.NewHomeViewModel
import shop.revamp.ui.adapter.DeckAdapter
import shop.revamp.ui.base.BaseFragment
import shop.revamp.ui.callback.DataReceiver
import shop.revamp.ui.callback.Scrollable

class OfferFragment : BaseFragment("offer"), DataReceiver, Scrollable {
    /**
     * Assigned in onCreateView and replaced on each view recreation, so reading it earlier throws.
     */
    lateinit var binding: OfferFragmentBinding

    override fun getPageName(): String {
        return "offer"
    }

    override fun getTitle(): String {
        return "Offers"
    }

    override fun getUpperTitle(): String {
        return "OFFERS"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the injection in onCreate, and returns the same instance that NewHomeFragment
        // gets from this activity.
        viewModel = ViewModelProvider(requireActivity(), providerFactory!!).get(
            NewHomeViewModel::class.java
        )
        viewModel!!.currentPage = getPageName().toString()
        // Tied to the view lifecycle, so emissions stop at onDestroyView and resume with the
        // latest list for a recreated view.
        viewModel!!.offerDecks.observe(viewLifecycleOwner, Observer { offerDecks -> updateDeckList(offerDecks) })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker.trackScreen("offer")
        ECommApp.getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offer, container, false)
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onDataReceived(data: Any) {
        // The current offer list is null until offerDecks first emits.
        dispatchCards(data, viewModel!!.offerDecks.value)
    }

    override fun scrollToTop() {
        val homeRecyclerView =
            binding.recyclerView
        homeRecyclerView.scrollToPosition(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val recyclerView = binding.recyclerView
        // Clearing the adapter releases the old RecyclerView and makes the next view rebuild its
        // adapter and decoration.
        recyclerView.adapter = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Each item may be missing, in which case findItem returns null. Chat and search are
        // hidden, and the cart item is shown.
        val chatIcon = menu.findItem(R.id.action_chat)
        if (chatIcon != null) {
            chatIcon.isVisible = false
        }

        val searchIcon = menu.findItem(R.id.action_search)
        if (searchIcon != null) {
            searchIcon.isVisible = false
        }

        val wishListIcon = menu.findItem(R.id.action_cart)
        if (wishListIcon != null) {
            wishListIcon.isVisible = true
        }
    }

    private fun updateDeckList(decks: List<Deck>) {
        val recyclerView = binding.recyclerView
        // A null adapter marks a newly created view, so adapter setup and the single decoration
        // happen here.
        if (recyclerView.adapter == null) {
            // Fires once per view creation, sized from the LiveData's current value rather than
            // the decks parameter, and falls back to 0 when that value is null. No flag limits it,
            // so each recreated view sends it again.
            tracker.trackEvent("ViewPage", (viewModel!!.offerDecks.value?.size ?: 0))
            decksAdapter =
                DeckAdapter(decks, this, mCatalogClickHandler, mCallback, this)
            recyclerView.adapter = decksAdapter
            recyclerView.addItemDecoration(itemDecoration)
        } else {
            // Updates replace the adapter's list and redraw every row through
            // notifyDataSetChanged, without sending any tracking event.
            if (decksAdapter != null) {
                decksAdapter!!.updateList(decks)
                decksAdapter!!.notifyDataSetChanged()

            }
        }
    }
}
