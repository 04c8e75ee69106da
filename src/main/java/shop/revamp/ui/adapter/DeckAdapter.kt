/*
 * A RecyclerView adapter over a list of decks with two view types. getItemViewType picks the
 * header layout for a deck whose template is "headerView" and the card layout for every other
 * deck. onBindViewHolder fills only the cards but reports every bound deck to the callback, the
 * header included.
 */
package shop.revamp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecomm.global.`in`.R
import com.samsung.revamp.data.model.Deck
import shop.revamp.ui.callback.CatalogClickHandler
import shop.revamp.ui.callback.DataReceiver
import shop.revamp.ui.callback.DeckCallback
import shop.revamp.ui.callback.Scrollable

/**
 * The cards of a deck page, one row a deck: the page header (the "headerView" deck the view model
 * puts first) and a card with the deck's title and terms for every other deck. A card click goes
 * to the catalog click handler; each bound deck is reported to the callback.
 */
class DeckAdapter(
    private var decks: List<Deck>,
    private val dataReceiver: DataReceiver,
    private val catalogClickHandler: CatalogClickHandler?,
    private val callback: DeckCallback?,
    private val scrollable: Scrollable
) : RecyclerView.Adapter<DeckAdapter.DeckViewHolder>() {

    fun updateList(newDecks: List<Deck>) {
        decks = newDecks
    }

    override fun getItemViewType(position: Int): Int {
        // In Kotlin == compares string contents, so a deck with a null template is shown as a
        // card.
        return if (decks[position].uiTemplateType == HEADER) TYPE_HEADER else TYPE_CARD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeckViewHolder {
        // Both layouts are inflated with attachToRoot false, because RecyclerView attaches the
        // view itself.
        val layout = if (viewType == TYPE_HEADER) R.layout.revamp_deck_header else R.layout.revamp_deck_card
        return DeckViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: DeckViewHolder, position: Int) {
        val deck = decks[position]
        if (getItemViewType(position) == TYPE_CARD) {
            // The ?. calls skip any view that the inflated layout lacks.
            holder.title?.text = deck.title
            holder.terms?.text = deck.tncText
            // The visibility is set on every bind, because a recycled holder keeps its last
            // visibility; for example, a card with empty terms that is reused for a deck with
            // terms must show them again.
            holder.terms?.visibility = if (deck.tncText.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.itemView.setOnClickListener {
                // adapterPosition is read when the click happens, so it follows moves made after
                // binding. It is RecyclerView.NO_POSITION, which is -1, if the item has been
                // removed.
                catalogClickHandler?.onDeckClicked(deck, holder.adapterPosition)
            }
        }
        // Runs on every bind, so an item scrolled back into view is reported again.
        callback?.onDeckShown(deck, position)
    }

    override fun getItemCount(): Int = decks.size

    class DeckViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView? = view.findViewById(R.id.deck_title)
        val terms: TextView? = view.findViewById(R.id.deck_terms)
    }

    companion object {
        private const val HEADER = "headerView"
        private const val TYPE_HEADER = 0
        private const val TYPE_CARD = 1
    }
}
