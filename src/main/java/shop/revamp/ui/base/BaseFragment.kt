/*
 * Shared base for deck pages. It holds the injected view-model factory, the deck view model and
 * the adapter, all null until a subclass or injector sets them, plus a PageTracker built from the
 * constructor's page name. The click callback, the shown callback and the card spacing exist from
 * construction, ready for a subclass to hand to its adapter and list. dispatchCards passes
 * incoming data on to the view model.
 */
package shop.revamp.ui.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecomm.fragment.BaseFragment2
import com.samsung.revamp.data.model.Deck
import com.samsung.revamp.data.model.PersonalizedDataItem
import com.samsung.revamp.viewmodels.NewHomeViewModel
import com.samsung.shop.viewmodels.factory.ViewModelFactory
import com.sec.android.milksdk.core.util.AndroidUtils
import shop.revamp.ui.adapter.DeckAdapter
import shop.revamp.ui.callback.CatalogClickHandler
import shop.revamp.ui.callback.DeckCallback

/**
 * Base of the revamp's deck pages (home, offers): the shared deck view model, its factory (set by
 * the app component), the page's tracker, the deck adapter with its click and shown callbacks, and
 * the hand-over of feed data to the view model.
 */
abstract class BaseFragment(pageName: String) : BaseFragment2() {

    /**
     * JvmField makes this a plain public field, so Java code such as an injector assigns it
     * directly, without a setter.
     */
    @JvmField
    var providerFactory: ViewModelFactory? = null

    var viewModel: NewHomeViewModel? = null

    var decksAdapter: DeckAdapter? = null

    /**
     * Built from the constructor argument, not from getPageName(), so events carry whatever name
     * the subclass passed to super.
     */
    val tracker = PageTracker(pageName)

    /** Opens a deck's link (its action is a deep link, handled by the host). */
    val mCatalogClickHandler: CatalogClickHandler = object : CatalogClickHandler {
        override fun onDeckClicked(deck: Deck, position: Int) {
            // Only records an analytics event named after the deck's templateSubType, with the
            // position as its count.
            tracker.trackEvent("DeckClick_" + deck.templateSubType, position)
        }
    }

    val mCallback: DeckCallback = object : DeckCallback {
        override fun onDeckShown(deck: Deck, position: Int) {
            tracker.trackEvent("DeckView_" + deck.templateSubType, position)
        }
    }

    /** Space between the deck cards. */
    val itemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only the bottom is set, so every card, the last one included, gets 16 dp below it
            // and none above.
            outRect.bottom = AndroidUtils.dpToPx(16)
        }
    }

    abstract fun getPageName(): String

    abstract fun getTitle(): String

    abstract fun getUpperTitle(): String

    /**
     * Feed data (the personalized deck groups) goes to the view model, which rebuilds the decks of
     * both pages; any other data refreshes the current page from the feed it holds.
     */
    protected fun dispatchCards(data: Any, decks: List<Deck>?) {
        // Keeps only PersonalizedDataItem elements. A list of one item and one string yields one
        // item, and data that is not a list yields null.
        val items = (data as? List<*>)?.filterIsInstance<PersonalizedDataItem>()
        if (!items.isNullOrEmpty()) {
            viewModel?.processFeedCards(items)
        } else if (decks != null) {
            viewModel?.refreshFeedCards()
        }
    }
}
