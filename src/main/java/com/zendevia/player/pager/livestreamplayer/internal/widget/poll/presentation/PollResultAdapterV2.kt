/*
 * Shows each poll option with its tally as a bar and as a percentage of the poll total, with a
 * highlighted bar for selected options. Every row reads the total from the poll stored by submit,
 * so rows always reflect the latest submitted poll.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.Interaction
import com.zendevia.player.common.R
import com.zendevia.player.common.databinding.FwPlayerCommonItemPollResultV2Binding

/**
 * Poll adapter that shows poll results.
 */

internal class PollResultAdapterV2 : BasePollAdapter<PollResultAdapterV2.Holder>() {

    companion object {
        /**
         * Scales the tally-to-total fraction into a percentage.
         */
        const val TALLY_MAX_PERCENTAGE = 100.0F
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(options[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    private val total: Int
        get() = poll?.total ?: 0

    inner class Holder(private val binding: FwPlayerCommonItemPollResultV2Binding) : RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            FwPlayerCommonItemPollResultV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        @SuppressLint("SetTextI18n")
        fun bind(item: Interaction.Poll.PollOption) {
            // Read once into a local, so the null check on poll runs once per bind.
            val total = total
            binding.optionText.text = item.text

            // A zero total would divide by zero, so the bar is emptied and 0% is shown instead.
            if (total > 0) {
                // With max set to the total, progress can take the raw tally: a tally of 3 fills
                // 3/8 of a bar whose total is 8.
                binding.histogram.max = total
                binding.histogram.progress = item.tally
                // Tally 3 of total 8 gives 3 * 100 / 8 = 37.5, shown with two decimals as 37.50%.
                binding.optionStat.text = String.format("%.2f", item.tally * TALLY_MAX_PERCENTAGE / total) + "%"
            } else {
                binding.histogram.progress = 0
                binding.optionStat.text = "0%"
            }

            val histogramDrawable = if (item.isSelected) {
                R.drawable.fw_player_common__histogram_highlight
            } else {
                R.drawable.fw_player_common__histogram
            }
            // The drawable is set on every bind, so a recycled row switches between the
            // highlighted and plain bar.
            binding.histogram.progressDrawable = histogramDrawable.let { res ->
                ContextCompat.getDrawable(binding.root.context, res)
            }
        }
    }
}
