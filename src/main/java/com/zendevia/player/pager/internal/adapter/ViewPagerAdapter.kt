/*
 * Supplies a ViewPager2 with one fragment per PagerItem and keeps the list in an AsyncListDiffer,
 * which diffs each new list off the main thread. Callers hand over lists through setItems. The
 * count, the ids, containsItem and createFragment all read the differ's current list, so they see
 * a new list only after the differ has committed it.
 */
package com.zendevia.player.pager.internal.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zendevia.player.pager.PagerItem
import com.zendevia.player.pager.livestreamplayer.completed.CompletedFragment
import com.zendevia.player.pager.livestreamplayer.live.LiveFragment
import com.zendevia.player.pager.livestreamplayer.live.LiveFragmentV2
import com.zendevia.player.pager.livestreamplayer.replay.ReplayFragment
import com.zendevia.player.pager.livestreamplayer.replay.ReplayFragmentV2
import com.zendevia.player.pager.livestreamplayer.trailer.TrailerFragment
import com.zendevia.player.pager.videoplayer.VideoPlayerFragment

internal class ViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val parentScopeId: String,
    private val isNewLivestreamPlayerEnabled: Boolean
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Diff results are sent to this adapter as insert, remove and move notifications rather than
     * as a full reset.
     */
    private val asyncDiffer: AsyncListDiffer<PagerItem> = AsyncListDiffer(this, PagerDiffUtil())

    override fun createFragment(position: Int): Fragment {
        val item = asyncDiffer.currentList[position]
        return createFragment(item)
    }

    /**
     * Chooses the fragment by item type, and LIVE and REPLAY switch to the V2 fragments when
     * isNewLivestreamPlayerEnabled is true. The video fragment takes the element id first, while
     * the others take parentScopeId first.
     */
    private fun createFragment(item: PagerItem): Fragment {
        return when (item.type) {
            PagerItem.ItemType.VIDEO -> VideoPlayerFragment.newInstance(
                item.feedElement.id,
                parentScopeId
            )

            PagerItem.ItemType.LIVE -> {
                if (isNewLivestreamPlayerEnabled) {
                    LiveFragmentV2.newInstance(parentScopeId, item.feedElement.id)
                } else {
                    LiveFragment.newInstance(parentScopeId, item.feedElement.id)
                }
            }

            PagerItem.ItemType.TRAILER -> TrailerFragment.newInstance(parentScopeId, item.feedElement.id)

            PagerItem.ItemType.REPLAY -> {
                if (isNewLivestreamPlayerEnabled) {
                    ReplayFragmentV2.newInstance(parentScopeId, item.feedElement.id)
                } else {
                    ReplayFragment.newInstance(parentScopeId, item.feedElement.id)
                }
            }

            PagerItem.ItemType.COMPLETED -> CompletedFragment.newInstance(parentScopeId, item.feedElement.id)
        }
    }

    /**
     * FragmentStateAdapter pairs this with getItemId to decide whether a kept fragment still
     * belongs to the list, and it matches on PagerItem.id rather than on the feed element id.
     */
    override fun containsItem(itemId: Long): Boolean {
        return asyncDiffer.currentList.any { it.id == itemId }
    }

    fun getItem(position: Int): PagerItem? {
        // Returns null at or past the end, for example position 3 when there are three items.
        return if (position < itemCount) {
            asyncDiffer.currentList[position]
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        return asyncDiffer.currentList.size
    }

    override fun getItemId(position: Int): Long {
        return asyncDiffer.currentList[position].id
    }

    /**
     * The runnable runs once the differ has committed newItems, so inside it itemCount and getItem
     * already reflect the new list.
     */
    fun setItems(newItems: List<PagerItem>, onSetItemsCallback: Runnable) {
        asyncDiffer.submitList(newItems, onSetItemsCallback)
    }
}
