/*
 * Feeds a RecyclerView option menu that shows either main menu rows or subtitle choice rows,
 * depending on the screen type last passed to setData. getItemViewType maps that screen type to a
 * layout id for every row, and onCreateViewHolder turns the id into the matching holder. Each
 * holder binds by the item's MoreOptionsType and forwards taps to OnMoreOptionItemClickListener.
 * When actionButtonOption carries a text color, that color tints titles and tick icons. The
 * SubtitleHelper is only needed, and only resolved, for the live caption row.
 */
package com.zendevia.player.pager.optionmenu

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.player.ActionButtonOption
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.pager.R
import com.zendevia.player.pager.databinding.FwPlayerPagerMenuSelectionItemBinding
import com.zendevia.player.pager.databinding.FwPlayerPagerSubtitleSelectionItemBinding
import com.zendevia.player.pager.optionmenu.internal.MoreOptionsType
import com.zendevia.player.pager.optionmenu.internal.OptionMenuScreenType
import com.zendevia.player.pager.optionmenu.internal.OptionMenuSelectionItem
import com.zendevia.utility.setOnSingleClick
import java.util.Locale

internal class OptionMenuAdapter(
    private val locale: Locale,
    private val onMoreOptionItemClickListener: OnMoreOptionItemClickListener,
    private val actionButtonOption: ActionButtonOption?
) :
    RecyclerView.Adapter<OptionMenuAdapter.ViewHolder>() {
    /**
     * Owned by the adapter and replaced as a whole only in setData; bound rows index into it by
     * position.
     */
    private val items = mutableListOf<OptionMenuSelectionItem>()
    /**
     * One screen type applies to every row at once, and it starts out as MENUS until setData is
     * called.
     */
    private var optionMenuScreenType: OptionMenuScreenType = OptionMenuScreenType.MENUS

    // Resolved lazily from the global DI scope with an empty qualifier
    private val subtitleHelper: SubtitleHelper by ParametersHolder().let { paramsHolder ->
        SynchronizedLazyImpl({
            // The lazy body first runs when a LIVE_CAPTION_OPTION row binds or is tapped, so a
            // null from provide surfaces there as IllegalStateException, not when the adapter is
            // built.
            val key = createKey("", SubtitleHelper::class.java)
            GlobalDiScope.provide(key, paramsHolder) as SubtitleHelper?
                ?: throw IllegalStateException("No value found for type " + SubtitleHelper::class.java)
        }, null)
    }

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(items[position], position, items.size)

    /**
     * Position is ignored, and the layout resource id doubles as the view type so
     * onCreateViewHolder can match on it directly.
     */
    override fun getItemViewType(position: Int): Int {
        return when (optionMenuScreenType) {
            OptionMenuScreenType.MENUS ->
                R.layout.fw_player_pager__menu_selection_item

            OptionMenuScreenType.SUBTITLE_DETAILS ->
                R.layout.fw_player_pager__subtitle_selection_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.fw_player_pager__menu_selection_item -> {
                val binding = FwPlayerPagerMenuSelectionItemBinding.inflate(inflater, parent, false)
                MenuSelectionViewHolder(binding)
            }

            R.layout.fw_player_pager__subtitle_selection_item -> {
                val binding =
                    FwPlayerPagerSubtitleSelectionItemBinding.inflate(inflater, parent, false)
                SubtitleSelectionViewHolder(binding)
            }

            else -> {
                // Only the two layout ids produced by getItemViewType are accepted; any other id
                // throws.
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    /**
     * The screen type is assigned before notifyDataSetChanged, so the rebind that follows sees the
     * new view type for every row; a full refresh is used because switching screens changes the
     * layout of all rows.
     */
    fun setData(data: List<OptionMenuSelectionItem>, optionMenuScreenType: OptionMenuScreenType) {
        items.clear()
        items.addAll(data)
        this.optionMenuScreenType = optionMenuScreenType
        notifyDataSetChanged()
    }

    inner class SubtitleSelectionViewHolder(private val binding: FwPlayerPagerSubtitleSelectionItemBinding) :
        ViewHolder(binding.root) {
        override fun bind(item: OptionMenuSelectionItem, position: Int, size: Int) {
            val resources = binding.root.context.resources
            when (item.type) {
                MoreOptionsType.OFF -> {
                    binding.tvSubtitleSelectionTitle.text =
                        resources.getString(R.string.fw_player_pager__btn_off)
                    binding.tvSubtitleSelectionTitle.setOnClickListener {
                        onMoreOptionItemClickListener.onSubtitleOff()
                    }
                    binding.tvSubtitleSelectionTitle.gravity = Gravity.START or Gravity.CENTER
                    binding.tvSubtitleSelectionTitle.setButtonStyle()
                    // The tick is shown only for the selected row and is tinted with the button
                    // color when one is set.
                    binding.subtitleSelectionTick.setButtonBackground(item.isSelected)
                }
                MoreOptionsType.LANGUAGE -> {
                    // For example, a language of "en-US" is split to "en" and shown as the
                    // language name in the adapter's locale, such as "English"; a null language
                    // shows an empty title.
                    val language = languageToDisplayName(locale, item.language)
                    binding.tvSubtitleSelectionTitle.text = language
                    binding.tvSubtitleSelectionTitle.setOnClickListener {
                        // The listener receives the full tag stored on the item, not the shortened
                        // code used for the label.
                        onMoreOptionItemClickListener.onSubtitleChangeLanguage(item.language)
                    }
                    binding.tvSubtitleSelectionTitle.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    binding.tvSubtitleSelectionTitle.setButtonStyle()
                    binding.subtitleSelectionTick.setButtonBackground(item.isSelected)
                }
                MoreOptionsType.LIVE_CAPTION_OPTION -> {
                    // The label names the action rather than the state: while live captions are on
                    // it reads Off. The click reads the state again when tapped and sends its
                    // negation.
                    val caption = if (subtitleHelper.liveCaptionState) {
                        resources.getString(R.string.fw_player_pager__btn_off)
                    } else {
                        resources.getString(R.string.fw_player_pager__btn_on)
                    }
                    binding.tvSubtitleSelectionTitle.text = caption
                    binding.tvSubtitleSelectionTitle.setOnClickListener {
                        onMoreOptionItemClickListener.onLiveCaptionOptionChanged(!subtitleHelper.liveCaptionState)
                    }
                    binding.tvSubtitleSelectionTitle.gravity = Gravity.CENTER
                    binding.tvSubtitleSelectionTitle.setButtonStyle()
                    // The live caption row never shows a tick, whatever its selection flag.
                    binding.subtitleSelectionTick.setButtonBackground(false)
                }
                else -> {}
            }
        }
    }

    inner class MenuSelectionViewHolder(private val binding: FwPlayerPagerMenuSelectionItemBinding) :
        ViewHolder(binding.root) {
        override fun bind(item: OptionMenuSelectionItem, position: Int, size: Int) {
            val resources = binding.root.context.resources
            when (item.type) {
                MoreOptionsType.SHARE -> {
                    binding.tvOptionMenuSelectionTitle.text =
                        resources.getString(R.string.fw_player_pager__btn_share)
                    binding.ivArrowRight.visibility = View.GONE
                    binding.tvOptionMenuSelectionResult.visibility = View.GONE
                    binding.tvOptionMenuSelectionTitle.setButtonStyle()
                    // itemCount is the adapter's count, so a lone share row is centered while a
                    // share row among others is start aligned.
                    binding.tvOptionMenuSelectionTitle.textAlignment =
                        if (itemCount > 1) View.TEXT_ALIGNMENT_TEXT_START else View.TEXT_ALIGNMENT_CENTER
                    // The whole row, not just its title, takes the tap, through setOnSingleClick.
                    binding.root.setOnSingleClick {
                        onMoreOptionItemClickListener.onShareItemClick()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Common base that lets onCreateViewHolder return either holder and onBindViewHolder call bind
     * without knowing which one it has.
     */
    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: OptionMenuSelectionItem, position: Int, size: Int)
    }

    internal interface OnMoreOptionItemClickListener {
        fun onShareItemClick()
        fun onSubtitleChangeLanguage(language: String)
        fun onSubtitleOff()
        fun onLiveCaptionOptionChanged(isVisible: Boolean)
    }

    private fun languageToDisplayName(locale: Locale, language: String?): String {
        return if (language == null) {
            ""
        } else {
            // Only the part before the first hyphen is kept, and the Locale constructor lowercases
            // it, so "EN-gb" becomes "en".
            val languageCode = Locale(language.split("-").getOrNull(0) ?: "").toString()
            Locale(languageCode)
                .getDisplayLanguage(locale)
        }
    }

    /**
     * Visibility follows the flag, and the tint is applied only when a text color is configured;
     * otherwise the layout's own icon color stays.
     */
    private fun AppCompatImageView.setButtonBackground(isEnable: Boolean) {
        visibility = if (isEnable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        actionButtonOption?.actionButton?.textColor?.let {
            setColorFilter(it.toInt())
        }
    }

    /**
     * Every call here passes neither extra view, so only the receiver's text color changes.
     * Nothing changes when actionButtonOption or its text color is null.
     */
    private fun TextView.setButtonStyle(
        tvResult: AppCompatTextView? = null,
        ivArrowRight: AppCompatImageView? = null
    ) {
        actionButtonOption?.actionButton?.textColor?.let {
            this.setTextColor(it.toInt())
            tvResult?.setTextColor(it.toInt())
            ivArrowRight?.setColorFilter(it.toInt())
        }
    }
}
