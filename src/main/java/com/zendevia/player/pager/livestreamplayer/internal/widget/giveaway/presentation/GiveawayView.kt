/*
 * Shows a live-stream giveaway overlay. It switches between an email entry form, an entered
 * confirmation and a winner reel, driven by the view model's state and action flows. The host
 * calls init once the view is attached: it binds the DI scope, sizes the form container on the
 * first global layout, wires the listeners and starts collecting uiAction and uiState in the
 * lifecycle owner's scope. Each state emission caches flags such as isSend and isKeyboardOpen,
 * which onLayout reads to place the form container at its initial, centered or keyboard-open
 * coordinates. A cancellable job minimizes the form ten seconds after an input timeout if the
 * email is still empty, and typing or minimizing cancels it.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.zendevia.common.getActivity
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.lazyInject
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.R
import com.zendevia.player.pager.livestreamplayer.R as ResourceIds
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewGiveawayBinding
import com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.giveawayFeatureScope
import com.zendevia.uikit.R as UikitResources
import com.zendevia.uikit.util.KeyboardUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class GiveawayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs),
    ViewScopeComponent {

    override val view: View = this

    override val scope: DiScope = giveawayFeatureScope()

    /**
     * Resolved on first use. setupUi registers a keyboard observer through it, and unbindDi
     * destroys it.
     */
    private val keyboardUtils: KeyboardUtils by lazyInject()

    /**
     * Inflated with attachToParent set to true, so the layout's root becomes a child of this
     * FrameLayout during construction.
     */
    private val binding = FwLivestreamPlayerViewGiveawayBinding.inflate(LayoutInflater.from(context), this, true)

    private val viewModel: GiveawayViewModel by lazyViewModel()

    /**
     * Pending auto-minimize task started by InputTimeout. At most one is live, because each new
     * timeout cancels the previous one. Typing, the minimize button and every non-launch state
     * also cancel it.
     */
    private var hideModelJob: Job? = null

    private val moduleShowTimeOut = MODULE_SHOW_TIMEOUT

    /**
     * Last visibility seen from uiState. It is compared before being overwritten, so
     * onVisibilityChanged fires only on a change. Because it starts false, a first state with
     * isVisible true also fires the callback.
     */
    private var isVisible = false
    private var isActive = false
    /**
     * True while the email is sending or after it was sent. onLayout then moves the container to
     * its centered position.
     */
    private var isSend = false
    private var isEntered = false

    /**
     * Written both by the uiState collector and by the keyboard observer, so the latest write
     * wins. onLayout gives it priority over isSend.
     */
    private var isKeyboardOpen = false

    /**
     * Coordinates captured by updateGiveawayPosition, where 0f means not captured yet. Each value
     * is taken once, but a coordinate that really is 0 is read again on every layout.
     */
    private var initialY = 0f
    private var initialX = 0f

    private var centerY = 0f
    private var centerX = 0f

    private var keyboardOpenX = 0f
    private var keyboardOpenY = 0f

    /**
     * Shows one winner with no reel animation, after resetting any earlier reel. The caller passes
     * null when the winners list is empty.
     */
    private fun startLottery(winner: String?) {
        binding.winner.resetLottery()
        binding.winner.startLotteryWithoutAnimation(winner)
    }

    /**
     * Builds an 11-entry reel. Winners [A, B] are repeated to twelve entries A,B,…; slice 1 until
     * 12 gives B,A,…,B; then slot 8 is overwritten with A, so the reel stops on the first winner.
     * An empty list yields an empty reel.
     */
    private fun startLottery(winners: List<String>, giveawayEmoji: String?) {
        binding.winner.resetLottery()
        val repeatedList: MutableList<String> = mutableListOf()
        val resultList: MutableList<String?> = mutableListOf()

        // Repeat the winners to fill the lottery reel; the first winner is placed where the animation stops
        if (winners.isNotEmpty()) {
            // The do-while adds the list at least once and stops at the first size of 12 or more.
            // For example, five winners produce 15 entries.
            do {
                repeatedList.addAll(winners)
            } while (repeatedList.size < WINNER_TOTAL_INDEX)

            // Drops the first entry and keeps indices 1 through 11. The reel then always has 11
            // items, so index 8 exists.
            resultList.addAll(repeatedList.slice(1 until WINNER_TOTAL_INDEX))
            resultList[WINNER_FINAL_INDEX] = winners[0]
        }

        // The callback fires when the reel lands and swaps the selecting prompt for the winner
        // prompt. A null emoji is formatted as an empty string.
        binding.winner.startLotteryWithAnimation(resultList.filterNotNull(), WINNER_FINAL_INDEX, onWinedListener = {
            binding.winedPrompt.text = resources.getString(ResourceIds.string.fw_livestream_player__giveaway_winner, giveawayEmoji ?: "")
        })
    }

    /**
     * Routes one-shot view effects from the view model to the keyboard, the email field, the
     * auto-minimize timer or the host callbacks. The collector runs until the lifecycle owner's
     * scope ends.
     */
    @SuppressLint("SetTextI18n")
    private fun observeUiAction(
        lifecycleOwner: LifecycleOwner,
        onGiveawayMiniVisible: (Boolean) -> Unit,
        onGiveawayAnswered: () -> Unit = {},
    ) {
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiAction.collect { action ->
                when (action) {
                    GiveawayUiAction.ClearEmail -> {
                        binding.email.text.clear()
                    }

                    GiveawayUiAction.ShowGiveawayMini -> {
                        onGiveawayMiniVisible(true)
                    }

                    GiveawayUiAction.HideGiveawayMini -> {
                        onGiveawayMiniVisible(false)
                    }

                    GiveawayUiAction.HideKeyboard -> {
                        hideKeyboard(this@GiveawayView)
                    }

                    GiveawayUiAction.ShowKeyboard -> {
                        showKeyboard(this@GiveawayView)
                    }

                    GiveawayUiAction.InputTimeout -> {
                        // Restarts the countdown: cancelling the previous job means only the
                        // latest timeout can minimize the form.
                        hideModelJob?.cancel()
                        hideModelJob = lifecycleOwner.lifecycleScope.launch {
                            delay(moduleShowTimeOut)

                            // Minimizes only if the email field is still shown and empty after the
                            // delay. Any text change cancels this job before then.
                            if (binding.email.isVisible && binding.email.text.isEmpty()) {
                                viewModel.onMinimizeGiveawayClicked()
                            }
                        }
                    }

                    is GiveawayUiAction.NotifyGiveawayAnswered -> {
                        // init passes no handler for this parameter, so the default empty lambda
                        // runs.
                        onGiveawayAnswered()
                    }
                }
            }
        }
    }

    /**
     * On each emission, the cached flags are refreshed first, then one of the three containers is
     * chosen. onLaunched receives true when the form or the winner view is shown. It receives
     * false for the entered, entered-closed and any other non-launch state.
     */
    @Suppress("LongMethod")
    @SuppressLint("SetTextI18n")
    private fun observeUiState(
        lifecycleOwner: LifecycleOwner,
        onLaunched: (Boolean) -> Unit = {},
        onVisibilityChanged: (Boolean) -> Unit = {},
        onGiveawayTermsAndConditionsOpen: (String) -> Unit = {},
    ) {
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                if (isVisible != uiState.isVisible) {
                    onVisibilityChanged(uiState.isVisible)
                }
                isVisible = uiState.isVisible
                isActive = uiState.isActive
                // Sending and sent are merged, so the container stays centered through both
                // phases.
                isSend = uiState.isSending || uiState.isSent
                isEntered = uiState.isEntered || uiState.isWined
                isKeyboardOpen = uiState.isKeyboardOpen

                binding.root.isVisible = uiState.isVisible

                onLaunched(
                    if (!uiState.isLaunch) {
                        // Entered is checked before entered-closed and wined, so it takes
                        // precedence when several flags are set.
                        if (uiState.isEntered) {
                            hideModelJob?.cancel()
                            binding.container.isGone = true
                            binding.winedContainer.isGone = true
                            binding.enteredContainer.isVisible = true
                            setNickNameInEntered(uiState.nickName)
                            false
                        } else if (uiState.isEnteredClose) {
                            hideModelJob?.cancel()
                            false
                        } else if (uiState.isWined) {
                            hideModelJob?.cancel()
                            binding.container.isGone = true
                            binding.enteredContainer.isGone = true
                            binding.winedContainer.isVisible = true
                            binding.winedTitle.text = uiState.giveawayPrompt
                            // While winners are still being picked, the reel animates and the
                            // lottery callback changes the prompt later. Otherwise the first
                            // winner is shown at once.
                            if (uiState.isWinnerProcess) {
                                binding.winedPrompt.text = resources.getString(ResourceIds.string.fw_livestream_player__giveaway_winner_selecting)
                                startLottery(uiState.winners, uiState.giveawayEmoji)
                            } else {
                                binding.winedPrompt.text =
                                    resources.getString(ResourceIds.string.fw_livestream_player__giveaway_winner, uiState.giveawayEmoji)
                                startLottery(uiState.winners.getOrNull(0))
                            }

                            true
                        } else {
                            hideModelJob?.cancel()
                            false
                        }
                    } else {
                        binding.winedContainer.isGone = true
                        binding.enteredContainer.isGone = true
                        binding.container.isVisible = true
                        binding.giveawayTitle.text = uiState.giveawayPrompt
                        binding.submit.isEnabled = uiState.isSubmitEnable
                        // The error line and the red field outline both follow isAlreadyAnswer.
                        binding.error.isVisible = uiState.isAlreadyAnswer

                        binding.email.background = ContextCompat.getDrawable(
                            context,
                            if (uiState.isAlreadyAnswer) {
                                R.drawable.fw_player_common__shape_question_answer_error_v2
                            } else {
                                R.drawable.fw_player_common__shape_question_answer_v2
                            },
                        )

                        // Null or empty terms hide the line. Otherwise the localized sentence is
                        // built around the link word, and only that word becomes tappable.
                        if (uiState.termsAndServices.isNullOrEmpty()) {
                            binding.termsAndService.isVisible = false
                        } else {
                            binding.termsAndService.isVisible = true
                            val link = resources.getString(ResourceIds.string.fw_livestream_player__giveaway_terms_conditions_link)
                            val termsAndConditions =
                                resources.getString(ResourceIds.string.fw_livestream_player__giveaway_terms_conditions, link)
                            linkText(
                                textView = binding.termsAndService,
                                source = termsAndConditions,
                                dest = link,
                                link = uiState.termsAndServices,
                                onGiveawayTermsAndConditionsOpen = onGiveawayTermsAndConditionsOpen,
                            )
                        }

                        // Runs on every launch-state emission. In the editable case, the field is
                        // therefore refocused and the keyboard shown again each time.
                        setLaunchedSubmitAndEmail(uiState)

                        true
                    },
                )
            }
        }
    }

    /**
     * Sending is checked before sent, so a state with both flags shows the sending label. Both of
     * these cases disable the field and make the button unclickable with the send background. The
     * default case re-enables input and opens the keyboard on the email field.
     */
    @Suppress("ComplexMethod")
    private fun setLaunchedSubmitAndEmail(uiState: GiveawayUiState) {
        when {
            uiState.isSending -> {
                binding.email.isEnabled = false
                binding.submit.background =
                    AppCompatResources.getDrawable(context, R.drawable.fw_player_common__shape_question_button_send_v2)
                binding.submit.isClickable = false
                binding.submit.text = resources.getString(R.string.fw_player_common__question_sending)
                binding.submit.setTextColor(AppCompatResources.getColorStateList(context, UikitResources.color.fw__gnt_white))
            }

            uiState.isSent -> {
                binding.email.isEnabled = false
                binding.submit.background =
                    AppCompatResources.getDrawable(context, R.drawable.fw_player_common__shape_question_button_send_v2)
                binding.submit.isClickable = false
                binding.submit.text = resources.getString(R.string.fw_player_common__question_sent)
                binding.submit.setTextColor(AppCompatResources.getColorStateList(context, UikitResources.color.fw__gnt_white))
            }

            else -> {
                binding.email.isEnabled = true
                binding.submit.background =
                    AppCompatResources.getDrawable(context, R.drawable.fw_player_common__selector_question_button_v2)
                binding.submit.isClickable = true
                binding.submit.text = resources.getString(ResourceIds.string.fw_livestream_player__giveaway_submit)
                binding.submit.setTextColor(AppCompatResources.getColorStateList(context, R.color.fw_player_common__selector_question_button_text_v2))
                binding.email.requestFocus()
                showKeyboard(binding.email)
            }
        }
    }

    /**
     * Bolds the first occurrence of the nickname in the formatted text. If the text were "Entered
     * as Sam", the span would cover indices 11 to 14. No span is set if the nickname is not found,
     * and a null or empty nickname is formatted as an empty string.
     */
    private fun setNickNameInEntered(nickName: String?) {
        if (!nickName.isNullOrEmpty()) {
            val text = resources.getString(ResourceIds.string.fw_livestream_player__giveaway_entered_as, nickName)

            val spannableStringBuilder = SpannableString(text)
            val startIndex = text.indexOf(nickName)
            val endIndex = startIndex + nickName.length

            if (startIndex >= 0) {
                spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            binding.enterAs.text = spannableStringBuilder
        } else {
            binding.enterAs.text = resources.getString(ResourceIds.string.fw_livestream_player__giveaway_entered_as, "")
        }
    }

    private fun setupUi() {
        // Keyboard changes are observed only when an activity can be found for this view. Each
        // change calls requestLayout so that onLayout repositions the container.
        getActivity()?.let { activity ->
            keyboardUtils.observerKeyboardStateChanges(activity) {
                isKeyboardOpen = it
                requestLayout()
            }
        }

        binding.submit.setOnClickListener {
            viewModel.onSubmitClicked()
        }

        binding.email.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                // Also runs when ClearEmail clears the field. The view model then sees the empty
                // text, and any pending auto-minimize job is dropped.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.onEmailChanged(s.toString())
                    hideModelJob?.cancel()
                    hideModelJob = null
                }

                override fun afterTextChanged(s: Editable?) = Unit
            },
        )

        binding.minimize.setOnClickListener {
            viewModel.onMinimizeGiveawayClicked()
            hideModelJob?.cancel()
        }

        binding.enteredClose.setOnClickListener {
            viewModel.onEnteredCloseClicked()
        }

        binding.winedClose.setOnClickListener {
            // The reel is stopped before the view model is told about the close.
            binding.winner.stopLottery()
            viewModel.onWinedCloseClicked()
        }
    }

    /**
     * If no insets controller is returned for the view, the safe call makes both helpers do
     * nothing.
     */
    private fun showKeyboard(view: View) = ViewCompat.getWindowInsetsController(view)?.show(WindowInsetsCompat.Type.ime())

    private fun hideKeyboard(view: View) = ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.ime())

    // Remembers the initial, centered and keyboard-open positions of the container once it has been laid out
    private fun updateGiveawayPosition(isSend: Boolean, isKeyboardOpen: Boolean) {
        // Assumes the parent is a View. Its width drives the horizontal centering below.
        val parentWidth = (parent as View).width

        if (initialY == 0f) initialY = binding.container.y
        // The centered y reuses initialY and is captured only once sending has begun.
        if (centerY == 0f && isSend) centerY = initialY
        if (initialX == 0f) initialX = binding.container.x
        // The centered x is half the free width: a parent of 1080 and a container of 800 give
        // (1080 - 800) / 2 = 140. It is skipped until the container has been measured.
        if (centerX == 0f && binding.container.width != 0) centerX = (parentWidth - binding.container.width) / CONTAINER_PERCENTAGE
        // Captured on the first layout with the keyboard open. For example, a container at y 600
        // gets keyboardOpenY 300, and x is centered as above.
        if (isKeyboardOpen && keyboardOpenX == 0f && keyboardOpenY == 0f && binding.container.width != 0) {
            keyboardOpenY = binding.container.y / CONTAINER_PERCENTAGE
            keyboardOpenX = (parentWidth - binding.container.width) / CONTAINER_PERCENTAGE
        }
    }

    /**
     * The keyboard position wins over the centered one, which wins over the original.
     */
    private fun updatePosition(isSend: Boolean, isKeyboardOpen: Boolean) {
        with(binding.container) {
            this.y = if (isKeyboardOpen) {
                keyboardOpenY
            } else if (isSend) {
                centerY
            } else {
                initialY
            }
            this.x = if (isKeyboardOpen) {
                keyboardOpenX
            } else if (isSend) {
                centerX
            } else {
                initialX
            }
        }
    }

    /**
     * Turns dest inside source into a gray, underlined, tappable span that passes link to the
     * callback. LinkMovementMethod is needed for the ClickableSpan to receive taps.
     */
    private fun linkText(
        textView: TextView,
        source: String,
        dest: String,
        link: String,
        onGiveawayTermsAndConditionsOpen: (String) -> Unit,
    ) {
        val spanStr = SpannableString(source)
        val clickableSpan =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onGiveawayTermsAndConditionsOpen(link)
                }
            }
        // Only the first occurrence of dest is styled.
        val start = source.indexOf(dest)
        val underlineSpan = UnderlineSpan()
        val color = ForegroundColorSpan(ContextCompat.getColor(textView.context, UikitResources.color.fw__gray))
        spanStr.setSpan(clickableSpan, start, start + dest.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanStr.setSpan(underlineSpan, start, start + dest.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanStr.setSpan(color, start, start + dest.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spanStr
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun init(
        widthPercentage: Float = 1f,
        onLaunched: (Boolean) -> Unit = {},
        onVisibilityChanged: (Boolean) -> Unit = {},
        onGiveawayTermsAndConditionsOpen: (String) -> Unit,
        onGiveawayMiniVisible: (Boolean) -> Unit,
    ) {
        // init must be called after the view is attached under a lifecycle owner. Otherwise
        // requireNotNull throws IllegalArgumentException with this message.
        val lifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }
        // Bound before setupUi, which is the first code to use the lazily obtained keyboardUtils
        // and viewModel.
        bindDiToViewLifecycle()

        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed at once, so the width is set only on the first layout, when the
                    // parent width is known.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val parentWidth = (parent as View).width
                    // Applied only for fractions strictly between 0 and 1. For example, a parent
                    // of 1000, 16 px margins on each side and 0.5 give (1000 - 32) * 0.5 = 484.
                    // The default 1f keeps the layout's own width.
                    if (widthPercentage > 0.0f && widthPercentage < 1f) {
                        binding.container.layoutParams.width =
                            (
                                (
                                    parentWidth - binding.container.marginStart -
                                        binding.container.marginEnd
                                    ) *
                                    widthPercentage
                                ).toInt()
                    }
                }
            },
        )

        setupUi()
        // Listeners are set up first, then both collectors start in the same lifecycle scope.
        observeUiAction(lifecycleOwner, onGiveawayMiniVisible)
        observeUiState(lifecycleOwner, onLaunched, onVisibilityChanged, onGiveawayTermsAndConditionsOpen)
    }

    /**
     * Repositions on every layout pass, after the children are placed, so the captured coordinates
     * reflect the laid-out container.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateGiveawayPosition(isSend, isKeyboardOpen)
        updatePosition(isSend, isKeyboardOpen)
    }

    override fun unbindDi() {
        super.unbindDi()
        // keyboardUtils, which setupUi uses to observe keyboard changes, is destroyed together
        // with the DI binding.
        keyboardUtils.destroy()
    }

    /**
     * Only ACTION_DOWN reaches the view model, and its return value decides whether the gesture is
     * consumed. If it returns false, Android sends no further events of that gesture to this view.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean =
        if (event?.action == MotionEvent.ACTION_DOWN) {
            viewModel.onTouched()
        } else {
            false
        }

    /**
     * Host hooks that only forward to the view model. The resulting state reaches the view through
     * observeUiState.
     */
    fun requestCollapse() {
        viewModel.onCollapse()
    }

    fun requestExpand() {
        viewModel.onExpandClicked()
    }

    companion object {
        /**
         * Reel slot where the winner lands. It must stay below 11, the reel length derived from
         * WINNER_TOTAL_INDEX.
         */
        private const val WINNER_FINAL_INDEX = 8
        /**
         * Minimum count of repeated winners before the first entry is dropped, which gives a reel
         * of WINNER_TOTAL_INDEX - 1 entries.
         */
        private const val WINNER_TOTAL_INDEX = 12
        private const val WINNER_START_INDEX = 0
        /**
         * Used as a divisor of 2 to halve lengths.
         */
        private const val CONTAINER_PERCENTAGE = 2f

        /**
         * 10 000 ms of empty input before the form minimizes itself.
         */
        private const val MODULE_SHOW_TIMEOUT = 10 * 1000L
    }
}
