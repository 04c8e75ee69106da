/*
 * Shows a translucent option sheet over the player, in one of two screen types: a main menu (share
 * item, caption, branding and feed logo) or a subtitle picker (language list plus an off item, or
 * a single live-caption item). Construction arguments supply the feed element, player mode, screen
 * type and flags, and onViewCreated turns them into styling and a scoped OptionMenuSheetViewModel.
 * Clicks and adapter callbacks become UiEvents sent to that view model; two coroutines collect its
 * state flow (visibility and menu items) and its action flow (fill the list, open a URL, dismiss).
 * Because both collectors use the view lifecycle scope, they stop when the view is destroyed and
 * _binding is cleared.
 */
package com.zendevia.player.pager.optionmenu

import androidx.core.view.ViewCompat
import com.zendevia.common.PlayerMode
import com.zendevia.common.dpToPx
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.ShowroomLivestream
import com.zendevia.common.feed.Video
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.common.openUrl
import com.zendevia.di.android.ScopeAwareDialogFragment
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.lazyInject
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.imageloading.ImageViewShape
import com.zendevia.player.common.makeFullScreen
import com.zendevia.player.common.widget.more.MoreOptionsViewHelper
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.pager.databinding.FwPlayerPagerFragmentOptionMenuSheetBinding
import com.zendevia.player.pager.optionmenu.internal.MoreOptionsType
import com.zendevia.player.pager.optionmenu.internal.OptionMenuScreenType
import com.zendevia.player.pager.optionmenu.internal.OptionMenuSelectionItem
import com.zendevia.player.pager.optionmenu.internal.OptionMenuSheetViewModel
import com.zendevia.uikit.R as UikitResources
import com.zendevia.utility.setOnSingleClick
import com.zendevia.viewoptions.PlayerOption
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.player.common.R
import com.zendevia.player.pager.R as PagerR
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.Serializable
import java.util.ArrayList

internal class OptionMenuSheetDialogFragment : ScopeAwareDialogFragment(),
    OptionMenuAdapter.OnMoreOptionItemClickListener {
    /**
     * Builds the DI scope from shareDialogFragmentScope; its scopeId is also folded into the
     * view-model key in onViewCreated.
     */
    override val scope: DiScope = com.zendevia.di.functions.scope(shareDialogFragmentScope)

    private val localeProvider: LocaleProvider by lazyInject()
    private val playerOption: PlayerOption by lazyInject()
    private val subtitleHelper: SubtitleHelper by lazyInject()
    /**
     * Copied from the arguments in onViewCreated and read in onResume, which runs later, so it has
     * to live in a field.
     */
    private var requestAccessibilityFocus = false
    /**
     * Lazy because the locale and action-button option come from injected objects, which are only
     * read when the adapter is first touched in onViewCreated.
     */
    private val adapter by lazy {
        OptionMenuAdapter(
            localeProvider.locale,
            this@OptionMenuSheetDialogFragment,
            playerOption.actionButtonOption
        )
    }
    private val moreOptionsViewHelper: MoreOptionsViewHelper by lazyInject()
    private val imageLoader: ImageLoader by lazyInject()

    private var _binding: FwPlayerPagerFragmentOptionMenuSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Read once from the arguments; a missing entry throws IllegalArgumentException, and a name
     * with no matching enum constant makes valueOf throw too. newInstance stores type.name, so the
     * round trip holds for sheets built there.
     */
    private val screenType: OptionMenuScreenType by lazy {
        arguments?.getString(MENU_SCREEN_TYPE)?.let {
            OptionMenuScreenType.valueOf(it)
        } ?: run {
            throw IllegalArgumentException("Cannot proceed without screen type!")
        }
    }

    private lateinit var viewModel: OptionMenuSheetViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent, title-less theme makes the dialog window see-through, so the player
        // stays visible around the sheet.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FwPlayerPagerFragmentOptionMenuSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        // Reports the sheet as hidden to the shared helper, mirroring the true sent in
        // onViewCreated, so each visible/hidden pair matches the view's lifetime.
        moreOptionsViewHelper.onMoreOptionsVisibilityChanged(false)
        super.onDestroyView()
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setImportantForAccessibility(binding.root, 2)
        moreOptionsViewHelper.onMoreOptionsVisibilityChanged(true)

        // On Android 13 and later, the typed getSerializable overload is used; older versions use
        // the deprecated untyped one, which is why the method suppresses DEPRECATION. A missing
        // entry throws, and a value that is not a FeedElement fails the cast.
        val feedElement = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(FEED_ELEMENT_ARG, Serializable::class.java)
        } else {
            arguments?.getSerializable(FEED_ELEMENT_ARG) as? Serializable
        } ?: run {
            throw IllegalArgumentException("Cannot proceed without feed element!")
        }) as FeedElement

        requestAccessibilityFocus = arguments?.getBoolean(REQUEST_ACCESSIBILITY_FOCUS_ARG, false)
            ?: run {
                false
            }

        val playerMode = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(PLAYER_MODE_ARG, Serializable::class.java)
        } else {
            arguments?.getSerializable(PLAYER_MODE_ARG) as? Serializable
        } ?: run {
            throw IllegalArgumentException("Cannot proceed without player mode!")
        }) as PlayerMode

        // Fit mode gets the fit background and clips children to its outline; any other mode gets
        // the full-bleed background and is stretched by makeFullScreen.
        if (playerMode == PlayerMode.FIT_MODE) {
            binding.container.setBackgroundResource(UikitResources.drawable.fw__bg_player_share_sheet_fit_mode)
            binding.container.clipToOutline = true
        } else {
            binding.container.setBackgroundResource(UikitResources.drawable.fw__bg_player_share_sheet_fullbleed)
            binding.container.makeFullScreen()
        }

        val fwPlayerPoweredByLogoUrl =
            getString(R.string.fw_player_common__firework_branding_logo_url)

        // The feed element and branding logo URL are handed to the view-model factory as DI
        // parameters, in this order.
        val params = ParametersHolder(listOf(DiParameter(feedElement), DiParameter(fwPlayerPoweredByLogoUrl)))
        val key = createKey("", OptionMenuSheetViewModel::class.java)
        // The provider key includes the scope id, so view models from different scopes do not
        // collide in this fragment's ViewModelStore.
        viewModel = ViewModelProvider(
            owner = this,
            factory = summonFactory(key, params) as ViewModelProvider.Factory,
        )[key.getViewModelKey(scope.scopeId), OptionMenuSheetViewModel::class.java]
        binding.moreOptionsContainer.menuRecyclerView.adapter = adapter
        // The action collector is started before the state collector. Items reach the adapter only
        // through the MenuSelection action, while state collection only sends events to the view
        // model.
        observeUiActionFlow()
        observeUiStateFlow(feedElement)
        binding.ivPoweredBy.setOnSingleClick {
            viewModel.onUiEvent(OptionMenuSheetViewModel.UiEvent.OnBrandingLogoClicked)
        }
        binding.btnBack.setOnSingleClick {
            viewModel.onUiEvent(OptionMenuSheetViewModel.UiEvent.OnBackButtonClicked)
        }
        // A tap on the root outside the sheet content counts as an empty-area click; the view
        // model decides whether that closes the sheet.
        binding.root.setOnSingleClick {
            viewModel.onUiEvent(OptionMenuSheetViewModel.UiEvent.OnEmptyAreaClicked)
        }
    }

    /**
     * Turns one UiState into the item list for the current screen type and sends it to the view
     * model instead of the adapter. MENUS yields at most one SHARE item. SUBTITLE_DETAILS yields
     * either a single LIVE_CAPTION_OPTION item or one LANGUAGE item per subtitle followed by an
     * OFF item. For example, with subtitles en and fr, current language de and subtitles not off,
     * the list is en (selected), fr, OFF (not selected).
     */
    fun buildOptionMenu(uiState: OptionMenuSheetViewModel.UiState, feedElement: FeedElement) {
        val optionMenuList = ArrayList<OptionMenuSelectionItem>()
        val subtitlesList = ArrayList<OptionMenuSelectionItem>()
        if (uiState.isShareButtonVisible && screenType == OptionMenuScreenType.MENUS) {
            optionMenuList.add(OptionMenuSelectionItem(type = MoreOptionsType.SHARE))
        }
        if (screenType == OptionMenuScreenType.SUBTITLE_DETAILS) {
            val subtitles = if (uiState.isLiveCaption) {
                OptionMenuSelectionItem(type = MoreOptionsType.LIVE_CAPTION_OPTION)
            } else {
                // The when has no else branch, so each FeedElement subtype must be listed here for
                // the code to compile.
                val subtitles = when (feedElement) {
                    is Video -> feedElement.videoSubtitles
                    is Livestream -> feedElement.videoSubtitles
                    is ShowroomLivestream -> feedElement.videoSubtitles
                }
                var isSelected = false
                subtitles.forEach {
                    val isItSelected = it.locale == subtitleHelper.currentSubtitleLanguage
                    // Tracks whether any language matched the current subtitle language, so the
                    // fallback below knows when none did.
                    isSelected = isSelected || isItSelected
                    subtitlesList.add(
                        OptionMenuSelectionItem(
                            type = MoreOptionsType.LANGUAGE,
                            language = it.locale,
                            isSelected = isItSelected
                        )
                    )
                }
                // If subtitles are on but no listed language matched, the first language is marked
                // selected so one row still shows as active. When subtitles are off, only the OFF
                // item is marked.
                if (subtitleHelper.isCurrentSubtitleOff.not() && subtitlesList.isNotEmpty() && isSelected.not()) {
                    subtitlesList.first().isSelected = true
                }
                OptionMenuSelectionItem(
                    type = MoreOptionsType.OFF,
                    isSelected = subtitleHelper.isCurrentSubtitleOff
                )
            }
            // Only one of the two branches adds anything: the live-caption item alone, or the OFF
            // item placed after all language rows.
            subtitlesList.add(subtitles)
        }
        when (screenType) {
            OptionMenuScreenType.MENUS -> viewModel.onUiEvent(
                OptionMenuSheetViewModel.UiEvent.OnOptionMenuClicked(
                    optionMenuList
                )
            )

            OptionMenuScreenType.SUBTITLE_DETAILS -> viewModel.onUiEvent(
                OptionMenuSheetViewModel.UiEvent.OnSubtitleMenuClicked(
                    subtitlesList
                )
            )
        }
    }

    private fun observeUiStateFlow(feedElement: FeedElement) {
        // Every emitted state rewrites the views and rebuilds the menu, so each emission causes a
        // new OnOptionMenuClicked or OnSubtitleMenuClicked event.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .uiStatesFlow.collect { uiState ->
                    binding.tvCaption.text = uiState.caption
                    binding.tvCaption.visibility =
                        if (uiState.isCaptionVisible && screenType == OptionMenuScreenType.MENUS) View.VISIBLE else View.GONE
                    // The options card is shown only when the current screen has something to
                    // list: share on the main menu, or subtitles on the subtitle screen.
                    binding.moreOptionsContainer.root.visibility =
                        if ((uiState.isShareButtonVisible && screenType == OptionMenuScreenType.MENUS)
                            || (uiState.isSubtitleButtonVisible && screenType == OptionMenuScreenType.SUBTITLE_DETAILS)) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    binding.ivPoweredBy.visibility =
                        if (uiState.isPoweredByVisible && screenType == OptionMenuScreenType.MENUS) View.VISIBLE else View.GONE
                    buildOptionMenu(uiState, feedElement)
                    // showLogo then sets imgLogo visibility again from the live-badge argument, so
                    // the value set here does not always last.
                    if (uiState.isLogoVisible) {
                        binding.imgLogo.visibility =
                            if (screenType == OptionMenuScreenType.MENUS) View.VISIBLE else View.GONE
                        showLogo(uiState.logoUrl)
                    } else {
                        binding.imgLogo.visibility = View.GONE
                    }
                }
        }
    }

    /**
     * Adds dividers only when there are at least two items; a single row gets none. A custom
     * dividing-line colour yields a 1 dp rectangle in that colour, otherwise the module's divider
     * drawable is used. If that drawable resolves to null, the decoration is still added, but
     * without a replacement drawable.
     */
    private fun recyclerViewDecorator(optionsListSize: Int) {
        if (optionsListSize > 1) {
            val context = requireContext()
            val decoration = OptionMenuDividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            val dividingLineColor =
                playerOption.actionButtonOption?.actionButton?.dividingLineColor
            val dividerDrawable =
                if (dividingLineColor != null) {
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(dividingLineColor)
                        setSize(ViewGroup.LayoutParams.MATCH_PARENT, 1f.dpToPx(context))
                    }
                } else {
                    ContextCompat.getDrawable(requireContext(), PagerR.drawable.fw_player_pager_recycler_view_divider)
                }
            dividerDrawable?.let {
                decoration.setDrawable(it)
            }
            // Each call adds one more decoration; nothing here removes earlier ones.
            binding.moreOptionsContainer.menuRecyclerView.addItemDecoration(decoration)
        }
    }

    private fun observeUiActionFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiActionsFlow.collect { action ->
                when (action) {
                    is OptionMenuSheetViewModel.UiAction.OpenUrl -> {
                        // Opens the URL carried by the action with the hosting activity.
                        requireActivity().openUrl(action.shareUrl)
                    }

                    is OptionMenuSheetViewModel.UiAction.Close -> {
                        dismiss()
                    }

                    is OptionMenuSheetViewModel.UiAction.UpdateSubtitleAndClose -> {
                        // Refreshes the rows first, so the new subtitle choice appears before the
                        // sheet goes away.
                        adapter.notifyDataSetChanged()
                        viewLifecycleOwner.lifecycleScope.launch {
                            // Waits DURATION_UPDATE_AND_CLOSE_SUBTITLE (300 ms) so the change can
                            // be seen, then dismisses. The coroutine uses the view lifecycle
                            // scope, so it is cancelled if the view is destroyed first.
                            delay(DURATION_UPDATE_AND_CLOSE_SUBTITLE)
                            dismiss()
                        }
                    }

                    is OptionMenuSheetViewModel.UiAction.MenuSelection -> {
                        // The item count drives the divider and card shape, so all three calls
                        // must follow setData with the same list.
                        adapter.setData(action.items, screenType)
                        recyclerViewDecorator(action.items.size)
                        menuCardBackground(action.items.size)
                        cancelButtonStyle()
                    }
                }
            }
        }
    }

    /**
     * Fills the options card with the configured action-button colour, or the gray fallback. A
     * pill shape is used only for a single-item card whose action button is oval; lists of two or
     * more always use the fixed radius, so dividers sit inside a rounded rectangle.
     */
    fun menuCardBackground(size: Int) {
        val actionButton = playerOption.actionButtonOption?.actionButton
        val backgroundColor = actionButton?.backgroundColor ?: ContextCompat.getColor(requireContext(), UikitResources.color.fw__gray)
        val drawable = MaterialShapeDrawable().apply {
            fillColor = ColorStateList.valueOf(backgroundColor)
            if (size <= 1) {
                val actionButtonOption = playerOption.actionButtonOption
                if (actionButtonOption?.actionButton?.shape == com.zendevia.common.widget.Shape.SHAPE_OVAL) {
                    setCornerSize(ShapeAppearanceModel.PILL)
                } else {
                    setCornerSize(resources.getDimension(PagerR.dimen.fw_player_pager__option_menu_button_radius))
                }
            } else {
                setCornerSize(resources.getDimension(PagerR.dimen.fw_player_pager__option_menu_button_radius))
            }
        }
        binding.moreOptionsContainer.menuCard.background = drawable
    }

    /**
     * Styles the back button from the cancel-button option. The fill falls back to gray, an oval
     * shape gives pill corners, any other or missing shape gives the fixed radius, and the text
     * colour changes only if one is configured.
     */
    fun cancelButtonStyle() {
        val cancelButton = playerOption.actionButtonOption?.cancelButton
        val backgroundColor = cancelButton?.backgroundColor
        val shape = cancelButton?.shape
        val textColor = cancelButton?.textColor
        val drawable = MaterialShapeDrawable().apply {
            fillColor = ColorStateList.valueOf(
                backgroundColor
                    ?: ContextCompat.getColor(requireContext(), UikitResources.color.fw__gray)
            )
            if (shape == com.zendevia.common.widget.Shape.SHAPE_OVAL) {
                setCornerSize(ShapeAppearanceModel.PILL)
            } else {
                setCornerSize(resources.getDimension(PagerR.dimen.fw_player_pager__option_menu_button_radius))
            }
        }
        binding.btnBack.background = drawable
        textColor?.let { binding.btnBack.setTextColor(textColor) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one, moving accessibility focus to the caption
        // while the flag is set.
        if (requestAccessibilityFocus) {
            binding.tvCaption.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        }
    }

    /**
     * Adapter callbacks (share, language change, subtitle off, live caption) are only relayed to
     * the view model as UiEvents; the view model decides what follows.
     */
    override fun onShareItemClick() {
        viewModel.onUiEvent(OptionMenuSheetViewModel.UiEvent.OnShareButtonClicked)
    }

    override fun onSubtitleChangeLanguage(language: String) {
        viewModel.onUiEvent(OptionMenuSheetViewModel.UiEvent.OnSubtitleLanguageChanged(language))
    }

    override fun onSubtitleOff() {
        viewModel.onUiEvent(OptionMenuSheetViewModel.UiEvent.OnSubtitleVisibilityChanged(false))
    }

    override fun onLiveCaptionOptionChanged(isVisible: Boolean) {
        viewModel.onUiEvent(OptionMenuSheetViewModel.UiEvent.OnLiveCaptionOptionChanged(isVisible))
    }

    /**
     * The live-badge argument chooses which logo view is visible and filled. With the badge, the
     * combined badge view binds the URL; without it, the plain logo is loaded as a circle.
     */
    fun showLogo(feedElementLogoUrl: String) {
        val showLiveBadge = arguments?.getBoolean(SHOW_LIVE_BADGE, false) ?: false
        binding.imgLogo.visibility = if (showLiveBadge) View.GONE else View.VISIBLE
        binding.imgLogoWithBadge.visibility = if (showLiveBadge) View.VISIBLE else View.GONE

        if (showLiveBadge) {
            binding.imgLogoWithBadge.bind(imageLoader, feedElementLogoUrl)
        } else {
            showLogoImage(feedElementLogoUrl)
        }
    }

    private fun showLogoImage(feedElementLogoUrl: String) {
        val logoConfig = ImageLoaderConfig.Builder()
            .imageViewShape(
                ImageViewShape.Circular(true)
            )
            .build()
        imageLoader.load(
            feedElementLogoUrl,
            binding.imgLogo,
            logoConfig
        )
    }

    /**
     * Draws dividers at a fixed 1 dp height rather than the drawable's intrinsic size, and skips
     * the last adapter item.
     */
    class OptionMenuDividerItemDecoration(context: Context, orientation: Int) :
        DividerItemDecoration(context, orientation) {
        private val dividerHeight = 1F.dpToPx(context)

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Initialize needed objects
            val parentLeft = parent.paddingLeft
            // Dividers span the parent's width minus its horizontal padding.
            val parentRight = parent.width - parent.paddingRight
            val childCount = parent.childCount

            parent.adapter?.let { adapter ->
                // Get divider line top and bottom bounds and draw it.
                // Note: Do not draw divider line for the last item.
                val totalCount = adapter.itemCount
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    val childAdapterPosition = parent.getChildAdapterPosition(child)
                    // With 3 items (totalCount 3), only positions 0 and 1 pass, giving dividers
                    // under the first two rows and none under the last.
                    if (childAdapterPosition < totalCount - 1) {
                        val params = child.layoutParams as RecyclerView.LayoutParams
                        // The divider starts right below the child's bottom margin and extends
                        // dividerHeight pixels down.
                        val dividerTop = child.bottom + params.bottomMargin
                        val dividerBottom = dividerTop + dividerHeight
                        // drawable is the one set by setDrawable in recyclerViewDecorator or the
                        // superclass default; if it is null, nothing is drawn.
                        drawable?.let {
                            it.setBounds(parentLeft, dividerTop, parentRight, dividerBottom)
                            it.draw(canvas)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val FEED_ELEMENT_ARG = "feed_element_arg"
        private const val REQUEST_ACCESSIBILITY_FOCUS_ARG = "request_accessibility_focus_arg"
        private const val PLAYER_MODE_ARG = "player_mode_arg"
        private const val SHOW_LIVE_BADGE = "show_live_badge"
        private const val MENU_SCREEN_TYPE = "menu_screen_type"
        /**
         * Milliseconds between refreshing the subtitle rows and dismissing the sheet.
         */
        private const val DURATION_UPDATE_AND_CLOSE_SUBTITLE = 300L
        /**
         * Packs every construction value into the arguments Bundle, so the fragment can be
         * recreated from it. The feed element and player mode are stored as Serializable and the
         * screen type as its enum name, matching how onViewCreated and screenType read them back.
         */
        fun newInstance(
            parentScopeId: String,
            feedElement: FeedElement,
            playerMode: PlayerMode,
            requestAccessibilityFocus: Boolean = false,
            showLiveBadge: Boolean,
            type: OptionMenuScreenType = OptionMenuScreenType.MENUS
        ) = OptionMenuSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
                putSerializable(FEED_ELEMENT_ARG, feedElement)
                putSerializable(PLAYER_MODE_ARG, playerMode)
                putSerializable(REQUEST_ACCESSIBILITY_FOCUS_ARG, requestAccessibilityFocus)
                putBoolean(SHOW_LIVE_BADGE, showLiveBadge)
                putString(MENU_SCREEN_TYPE, type.name)
            }
        }
    }
}
