/*
 * Shows the home page's decks from the activity-scoped NewHomeViewModel in a RecyclerView.
 * onCreate injects dependencies and then obtains the view model, and onActivityCreated relies on
 * it being set before it observes homeDecks. Each emission goes through updateDeckList, which
 * builds the DeckAdapter once per view and afterwards swaps the list into the existing adapter.
 * The view model is requested from the activity, so OfferFragment gets the same instance, and
 * currentPage records whichever page attached last.
 */
package com.samsung.revamp.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.samsung.ecomm.DecoratorsActivity
import com.samsung.ecomm.ECommApp
import com.samsung.ecomm.databinding.HomeFragmentBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.revamp.data.model.Deck
import com.samsung.revamp.viewmodels.NewHomeViewModel
import shop.revamp.ui.adapter.DeckAdapter
import shop.revamp.ui.base.BaseFragment
import shop.revamp.ui.callback.DataReceiver
import shop.revamp.ui.callback.Scrollable

class NewHomeFragment : BaseFragment("home"), DataReceiver, Scrollable {

    // Set once the ViewPage event has been sent after a deck list refresh
    var viewPageSent: Boolean = false

    /**
     * Assigned in onCreateView and replaced each time the view is recreated, so reading it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: HomeFragmentBinding

    override fun getPageName(): String {
        return "home"
    }

    override fun getTitle(): String {
        return "Home"
    }

    override fun getUpperTitle(): String {
        return "HOME"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Depends on viewModel having been set in onCreate, and marks home as the current page in
        // the shared view model.
        viewModel!!.currentPage = getPageName().toString()
        // Observing with viewLifecycleOwner stops delivery at onDestroyView, so updateDeckList
        // never touches an old binding, and a recreated view receives the latest list when it
        // observes again.
        viewModel!!.homeDecks.observe(viewLifecycleOwner,
            Observer<List<Deck>> { decks -> updateDeckList(decks) })
    }

    private fun updateDeckList(decks: List<Deck>) {

        val recyclerView = binding.recyclerView
        // A null adapter means this RecyclerView is new for the current view, because
        // onDestroyView clears it. Setup, including the decoration, therefore happens once per
        // view, and adding the decoration again would stack it.
        if (recyclerView.adapter == null) {
            decksAdapter =
                DeckAdapter(decks, this, mCatalogClickHandler, mCallback, this)
            recyclerView.adapter = decksAdapter
            recyclerView.addItemDecoration(itemDecoration)
            // When the adapter is first built, the event is sent only if the flag was already set
            // by an earlier update in this fragment instance.
            if (viewPageSent) {
                tracker.trackEvent("ViewPage", decks.size)
            }
        } else {
            // Later emissions reuse the adapter and send ViewPage only the first time. For
            // example, a first list of 5 decks builds the adapter with no event, a second list of
            // 6 sends ViewPage with 6 and sets the flag, and a third list sends nothing.
            if (decksAdapter != null) {
                decksAdapter!!.updateList(decks)
                decksAdapter!!.notifyDataSetChanged()
            }
            if (!viewPageSent) {
                tracker.trackEvent("ViewPage", decks.size)
                viewPageSent = true
            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker.trackScreen("home")
        // Injection has to come before the ViewModelProvider call, which dereferences
        // providerFactory with !! and would throw while it is still null.
        ECommApp.getAppComponent().inject(this)
        viewModel = ViewModelProvider(requireActivity(), providerFactory!!).get(
            NewHomeViewModel::class.java
        )
        (requireActivity() as DecoratorsActivity).showBottomNavigation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.new_home_fragment, container, false)
        // Opting in to the options menu is what makes onPrepareOptionsMenu get called for this
        // fragment.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onDataReceived(data: Any) {
        // Passes the current list, which is null until homeDecks first emits.
        dispatchCards(data, viewModel!!.homeDecks.value)
    }

    override fun scrollToTop() {
        val homeRecyclerView =
            binding.recyclerView
        homeRecyclerView.scrollToPosition(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val recyclerView = binding.recyclerView
        // Detaching the adapter unregisters the dead RecyclerView from it, so the retained
        // decksAdapter no longer refers to the old view, and the next view's null check triggers a
        // fresh setup.
        recyclerView.adapter = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // findItem returns null when the menu lacks the item, so each change is guarded. Chat and
        // search are hidden, and the cart item is shown.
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


}
