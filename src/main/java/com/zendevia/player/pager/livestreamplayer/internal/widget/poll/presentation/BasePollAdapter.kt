/*
 * Keeps the current poll and a copy of its options as the rows of a RecyclerView; submit replaces
 * both and redraws all rows, and subclasses bind rows from options.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.Interaction

internal abstract class BasePollAdapter<VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VH>() {

    var poll: Interaction.Poll? = null
    val options = mutableListOf<Interaction.Poll.PollOption>()

    override fun getItemCount() = options.size

    @SuppressLint("NotifyDataSetChanged")
    fun submit(poll: Interaction.Poll) {
        this.poll = poll
        // Clearing first leaves only the new poll's options, with no leftover rows.
        options.clear()
        options.addAll(poll.options)
        notifyDataSetChanged()
    }
}
