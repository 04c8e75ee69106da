/*
 * Shows each poll option as a clickable row that reflects the option's selected state, and reports
 * a tap through onVote. Each row's click goes to handleItemClick, which checks the whole current
 * options list, so no vote is sent once any option is marked selected.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.Interaction
import com.zendevia.player.common.databinding.FwPlayerCommonItemPollOptionV2Binding

internal class PollOptionAdapterV2(private val onVote: (Interaction.Poll.PollOption) -> Unit) :
    BasePollAdapter<PollOptionAdapterV2.Holder>() {

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(options[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    inner class Holder(private val binding: FwPlayerCommonItemPollOptionV2Binding) : RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            FwPlayerCommonItemPollOptionV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        fun bind(item: Interaction.Poll.PollOption) {
            binding.option.text = item.text
            binding.option.isSelected = item.isSelected
            // The listener captures the option bound now; rebinding a recycled row replaces it.
            binding.option.setOnClickListener { handleItemClick(item) }
        }
    }

    private fun handleItemClick(item: Interaction.Poll.PollOption) {
        // Checks all options, not just the tapped one, so taps on any row are ignored while the
        // list holds a selected option.
        val isAnyOptionSelected = options.any { it.isSelected }
        if (isAnyOptionSelected) return
        onVote.invoke(item)
    }
}
