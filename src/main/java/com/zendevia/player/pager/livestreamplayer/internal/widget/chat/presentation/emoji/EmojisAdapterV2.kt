/*
 * Shows each string of a fixed list in its own inflated item view and passes the tapped string to
 * the callback given at construction. onCreateViewHolder hands that callback to every holder, and
 * onBindViewHolder calls bind to set the text and click listener.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerItemChatEmojiV2Binding

internal class EmojisAdapterV2(
    private val emojis: List<String>,
    private val onEmojiSent: (String) -> Unit,
) : RecyclerView.Adapter<EmojisAdapterV2.EmojiViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        // Passing false leaves attaching the item view to RecyclerView itself.
        val binding = FwLivestreamPlayerItemChatEmojiV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EmojiViewHolder(binding, onEmojiSent)
    }

    override fun getItemCount(): Int = emojis.size

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        holder.bind(emojis[position])
    }

    inner class EmojiViewHolder(
        private val binding: FwLivestreamPlayerItemChatEmojiV2Binding,
        private val onEmojiSent: (String) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(emoji: String) {
            binding.tvEmoji.text = emoji
            // The listener is replaced on every bind, so a recycled holder sends the emoji it
            // shows now.
            binding.tvEmoji.setOnClickListener {
                onEmojiSent.invoke(emoji)
            }
        }
    }
}
