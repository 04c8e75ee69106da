/*
 * Shows poll options in a RecyclerView, each row with its text and, in tally mode, a percentage
 * and a bar whose width grows with the option's share of votes. setData replaces the list, tally
 * flag and total together and redraws every row, and each bind reads those shared values. Clicks
 * are forwarded by position only while no option is selected.
 */
package com.zendevia.player.common.widget.poll.presentation

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.player.common.databinding.FwPlayerCommonItemPollOptionBinding
import java.util.Locale

internal class PollOptionAdapter(
    private val localeProvider: LocaleProvider,
    private val onItemClicked: (Int) -> Unit
) : RecyclerView.Adapter<PollOptionAdapter.PollOptionViewHolder>() {

    private val items = mutableListOf<PollOptionUiState>()
    private var isTally = false
    private var total = 0

    /**
     * Copies the given items into the adapter's own list, so changes to the caller's list reach
     * the rows only through another setData call.
     */
    fun setData(data: List<PollOptionUiState>, isTally: Boolean, total: Int) {
        items.clear()
        items.addAll(data)
        this.isTally = isTally
        this.total = total
        notifyDataSetChanged()
    }

    inner class PollOptionViewHolder(
        private val binding: FwPlayerCommonItemPollOptionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun updateTallyPercentage(
            textView: TextView,
            locale: Locale,
            tally: Int,
            total: Int
        ) {
            // A zero total gives 0 for both values and avoids dividing by zero; tally 2 of total 3
            // gives progress 66.67, shown as 67%.
            val progress = if (total != 0) {
                tally.toFloat() / total * 100
            } else {
                0f
            }
            val text = if (total != 0) {
                String.format(locale, "%.0f%%", progress)
            } else {
                String.format(locale, "%d%%", 0)
            }
            textView.text = text
        }

        private fun updateTallyWidth(
            tallyView: ViewGroup,
            container: ViewGroup,
            tally: Int,
            total: Int
        ) {
            // The container's measured width is 0 before layout, so the call reposts itself until
            // the container has been measured.
            val width = container.measuredWidth
            if (width == 0) {
                // Retry later when parent has measured width
                tallyView.post { updateTallyWidth(tallyView, container, tally, total) }
                return
            }
            // Offset is half the width left after both margins; a container of 300 with margins 20
            // and 20 gives maxWidth 280 and offset 130.
            val maxWidth = width - ((tallyView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
            val offset = (maxWidth - ((tallyView.layoutParams as? MarginLayoutParams)?.rightMargin
                ?: 0)) / 2

            // The bar is half the available width plus the option's share of the other half, using
            // integer division: tally 3 of 10 adds 39 for 169, and a zero total gives the full
            // 260.
            val additionalWidth = if (total != 0) {
                (offset * tally) / total
            } else {
                offset
            }
            val newWidth = offset + additionalWidth

            // Animates from the current measured width and skips the animation when the bar is
            // already at its target.
            val startWidth = tallyView.measuredWidth
            if (startWidth == newWidth) return
            ValueAnimator.ofInt(startWidth, newWidth).apply {
                duration = DURATION_ANIMATION
                interpolator = LinearInterpolator()
                addUpdateListener { updatedAnimation ->
                    tallyView.layoutParams = tallyView.layoutParams.apply {
                        this.width = updatedAnimation.animatedValue as Int
                    }
                }
                start()
            }
        }

        fun bind(item: PollOptionUiState, isTally: Boolean, total: Int, onClicked: () -> Unit) {
            binding.apply {
                text.text = item.text
                option.isSelected = item.isSelected
                if (isTally) {
                    tally.visibility = View.VISIBLE
                    updateTallyPercentage(tally, localeProvider.locale, item.tally, total)
                    updateTallyWidth(option, container, item.tally, total)
                } else {
                    // Outside tally mode the bar spans the whole row, replacing any width a
                    // recycled holder kept from an earlier tally bind.
                    tally.visibility = View.GONE
                    option.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                }

                container.setOnClickListener {
                    onClicked()
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollOptionViewHolder {
        return PollOptionViewHolder(
            FwPlayerCommonItemPollOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: PollOptionViewHolder, position: Int) {
        holder.bind(
            item = items[position],
            isTally = isTally,
            total = total
        ) {
            // Once any option is selected the poll counts as answered, so clicks on every row are
            // ignored.
            if (items.any { it.isSelected }) {
                return@bind
            }
            onItemClicked(position)
        }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        private const val DURATION_ANIMATION = 300L
    }
}
