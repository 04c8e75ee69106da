/*
 * Shows one link as a tappable row: setLink fills the inflated layout and passes taps back through
 * the caller's callback.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewLinkItemBinding

internal class LinkItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Inflates the layout and attaches it to this view during construction, so the binding is
     * ready before setLink runs.
     */
    private val binding = FwLivestreamPlayerViewLinkItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun setLink(id: String, prompt: String?, url: String?, onLinkClick: (String, String?, String?) -> Unit) {
        binding.container.tag = id
        binding.prompt.text = prompt
        // Each call replaces the earlier listener, and taps report the values passed in this call.
        binding.container.setOnClickListener { onLinkClick(id, prompt, url) }
    }
}
