/*
 * Diff callback for pager lists: two items count as the same item when their feed element ids
 * match, and as equal in content when their own ids match.
 */
package com.zendevia.player.pager.internal.adapter

import androidx.recyclerview.widget.DiffUtil
import com.zendevia.player.pager.PagerItem

internal class PagerDiffUtil : DiffUtil.ItemCallback<PagerItem>() {

    override fun areContentsTheSame(oldItem: PagerItem, newItem: PagerItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areItemsTheSame(oldItem: PagerItem, newItem: PagerItem): Boolean {
        return oldItem.feedElement.id == newItem.feedElement.id
    }
}
