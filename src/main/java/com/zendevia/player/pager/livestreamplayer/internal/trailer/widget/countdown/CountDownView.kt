/*
 * Shows a countdown to a scheduled livestream start and lets the user add that start time to a
 * device calendar. The caller must call init once the view is attached to a tree with a lifecycle
 * owner and a ViewModelStoreOwner. init applies the theme, gets a CountDownViewModel through the
 * DI factory and collects its uiState while the lifecycle is at least STARTED. Each emitted state
 * goes to the matching renderUi overload and then to setupAccessibility. All renderers write into
 * one shared binding, so each sets the visibility of every container it relies on.
 */
package com.zendevia.player.pager.livestreamplayer.internal.trailer.widget.countdown

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewCountDownBinding
import com.zendevia.uikit.R as UikitResources
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Compound view that compose countdown information. The view is part of unified Android view hierarchy and can be added to
 * any ViewGroup which is Lifecycle-aware and has a ViewModelStoreOwner available for Di.
 */
class CountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = -1,
    defStyleRes: Int = -1
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ViewScopeComponent {

    companion object {
        /**
         * MIME type that marks the calendar intent as a single event item.
         */
        private const val ANDROID_CALENDAR_EVENT_TYPE = "vnd.android.cursor.item/event"
        /**
         * Width threshold in dp: below it, the under-24-hours state uses the single compact time
         * text instead of the digit boxes.
         */
        private const val MAX_WIDTH_DP = 220
    }

    override val view: View = this

    /**
     * The scopeId of this scope is part of the ViewModel key built in init.
     */
    override val scope: DiScope = countDownFeatureScope

    /**
     * Inflates the layout into this FrameLayout. The binding root is the view that renderers show
     * or hide.
     */
    private val binding: FwLivestreamPlayerViewCountDownBinding =
        FwLivestreamPlayerViewCountDownBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    private var viewModel: CountDownViewModel? = null
    private var isImpressionTracked: Boolean = false

    /**
     * Initializes adding viewModel to the view and assign the information needed to render the view.
     */
    fun init(goalDateTime: Long, isDarkMode: Boolean, eventTitle: String, eventDescription: String, trackOnCalendarClick: () -> Unit) {
        // ViewTreeLifecycleOwner.get searches this view and its parents, so init throws if the
        // view is not yet attached under a lifecycle owner.
        val lifecycleOwner = ViewTreeLifecycleOwner.get(this@CountDownView)
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")

        bindDiToViewLifecycle()
        isImpressionTracked = false

        // The theme is applied before collection starts, so the first rendered state already has
        // the right colours and backgrounds.
        applyTheme(isDarkMode)

        // goalDateTime is the only parameter handed to the factory for building the ViewModel.
        val params = ParametersHolder(listOf(DiParameter(goalDateTime)))
        val key = createKey("", CountDownViewModel::class.java)
        val provider = summonFactory(key, params) as ViewModelProvider.Factory
        // Throws when no ViewModelStoreOwner is found from this view, so the same attachment
        // precondition holds here as for the lifecycle owner.
        val viewModelStoreOwner = view.findNearestViewModelStoreOwner() ?: throw IllegalArgumentException("Cannot find ViewModelStoreOwner")
        // The ViewModel is keyed by the DI scope id and the goal time. Calling init again on the
        // same store owner with the same goal time returns the same instance. Each call also
        // launches another collector on the lifecycle scope.
        val viewModel = ViewModelProvider(viewModelStoreOwner, provider)[key.getViewModelKey(scope.scopeId) + goalDateTime, CountDownViewModel::class.java]
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops when the lifecycle falls below STARTED and restarts from the
            // current state when it returns, so no UI is written while the view is stopped.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the block for an older state if a newer one arrives before
                // it finishes.
                viewModel.uiState.collectLatest { countDownUiState ->
                    when (countDownUiState) {
                        is CountDownUiState.Passed -> renderUi(passed = countDownUiState)
                        is CountDownUiState.Running.LessThan1Hour -> renderUi(lessThan1Hour = countDownUiState)
                        is CountDownUiState.Running.LessThan24Hours -> renderUi(lessThan24Hours = countDownUiState)
                        is CountDownUiState.Running.LessThan48Hours -> renderUi(lessThan48Hours = countDownUiState)
                        is CountDownUiState.Running.LessThan1Week -> renderUi(lessThan1Week = countDownUiState)
                        is CountDownUiState.Running.MoreThan1Week -> renderUi(moreThan1Week = countDownUiState)
                    }
                    // Runs after every render, so the content description follows the same state
                    // that was just drawn.
                    setupAccessibility(countDownUiState)
                }
            }
        }
        this@CountDownView.viewModel = viewModel

        // Each init call replaces the previous click listener, so the latest title, description
        // and goal time are used.
        binding.btnRemindMe.setOnClickListener {
            // Tracking runs before the intent is built and launched.
            trackOnCalendarClick()
            // ACTION_EDIT with the event MIME type asks a calendar app to open a prefilled new
            // event rather than insert one silently.
            Intent(Intent.ACTION_EDIT).apply {
                type =
                    ANDROID_CALENDAR_EVENT_TYPE
                putExtra(CalendarContract.Events.TITLE, eventTitle)
                // The begin and end extras are epoch milliseconds, the unit CalendarContract
                // expects, so goalDateTime is passed through unchanged.
                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, goalDateTime)
                // The calendar event lasts one hour
                putExtra(CalendarContract.EXTRA_EVENT_END_TIME, goalDateTime + 3600000)
                putExtra(CalendarContract.Events.DESCRIPTION, eventDescription)
            }.also {
                // If no app handles calendar edit intents, nothing is opened.
                // The tracking callback has already run by then.
                try {
                    context.startActivity(it)
                } catch (e: ActivityNotFoundException) {
                    // No calendar app is available on this device.
                }
            }
        }
    }

    /**
     * More than a week out: shows "live in" with a day count and the full date and time. The digit
     * containers are hidden.
     */
    private fun renderUi(moreThan1Week: CountDownUiState.Running.MoreThan1Week) {
        binding.apply {
            root.visibility = VISIBLE
            countDownTitle.text = context.getString(R.string.fw_livestream_player__count_down_live_in)
            dateContainer.visibility = VISIBLE
            timeContainer.visibility = GONE
            compactTimeContainer.visibility = GONE
            remaining.text = context.getString(R.string.fw_livestream_player__count_down_live_in_days, moreThan1Week.days)
            dateTime.text = moreThan1Week.goalDateTime.toDateAtTimeString(moreThan1Week.locale)
        }
    }

    /**
     * Within a week: the remaining line shows the weekday name of the goal date instead of a day
     * count.
     */
    private fun renderUi(lessThan1Week: CountDownUiState.Running.LessThan1Week) {
        binding.apply {
            root.visibility = VISIBLE
            countDownTitle.text = context.getString(R.string.fw_livestream_player__count_down_live_on)
            dateContainer.visibility = VISIBLE
            timeContainer.visibility = GONE
            compactTimeContainer.visibility = GONE
            remaining.text = lessThan1Week.goalDateTime.dayOfWeek(lessThan1Week.locale)
            dateTime.text = lessThan1Week.goalDateTime.toDateAtTimeString(lessThan1Week.locale)
        }
    }

    /**
     * Within 48 hours: uses the fixed "tomorrow" label together with the date and time.
     */
    private fun renderUi(lessThan48Hours: CountDownUiState.Running.LessThan48Hours) {
        binding.apply {
            root.visibility = VISIBLE
            countDownTitle.text = context.getString(R.string.fw_livestream_player__count_down_live)
            dateContainer.visibility = VISIBLE
            timeContainer.visibility = GONE
            compactTimeContainer.visibility = GONE
            remaining.text = context.getString(R.string.fw_livestream_player__count_down_tomorrow)
            dateTime.text = lessThan48Hours.goalDateTime.toDateAtTimeString(lessThan48Hours.locale)
        }
    }

    /**
     * Within 24 hours: shows hours, minutes and seconds, either as digit boxes or as one compact
     * string, depending on the measured width.
     */
    private fun renderUi(lessThan24Hours: CountDownUiState.Running.LessThan24Hours) {
        binding.apply {
            root.visibility = VISIBLE
            countDownTitle.text = context.getString(R.string.fw_livestream_player__count_down_going_live_in)

            dateContainer.visibility = GONE

            // Bail out if width is not calculated for the view
            if (width <= 0f) return

            // handling responsive layout
            if (width / context.resources.displayMetrics.density < MAX_WIDTH_DP) {
                timeContainer.visibility = GONE
                compactTimeContainer.visibility = VISIBLE
                // Each part is zero-padded to two digits with the state's locale. For example, 5 h
                // 7 min 9 s becomes "05", "07" and "09" inside the template.
                time.text = context.getString(
                    R.string.fw_livestream_player__count_down_remained_time,
                    lessThan24Hours.hour.formatTwoDigitNumber(lessThan24Hours.locale),
                    lessThan24Hours.min.formatTwoDigitNumber(lessThan24Hours.locale),
                    lessThan24Hours.sec.formatTwoDigitNumber(lessThan24Hours.locale)
                )
            } else {
                timeContainer.visibility = VISIBLE
                compactTimeContainer.visibility = GONE

                // The hour boxes must be made visible again here, because the under-one-hour
                // renderer hides them on the same views.
                timeHour1.visibility = VISIBLE
                timeHour2.visibility = VISIBLE
                hourSeparator.visibility = VISIBLE

                // Each value is split into its tens and units digits. For example, hour 17 gives
                // 17 / 10 = 1 and 17 % 10 = 7, each formatted in the state's locale.
                timeHour1.text = (lessThan24Hours.hour / 10).formatNumber(lessThan24Hours.locale)
                timeHour2.text = (lessThan24Hours.hour % 10).formatNumber(lessThan24Hours.locale)
                timeMin1.text = (lessThan24Hours.min / 10).formatNumber(lessThan24Hours.locale)
                timeMin2.text = (lessThan24Hours.min % 10).formatNumber(lessThan24Hours.locale)
                timeSec1.text = (lessThan24Hours.sec / 10).formatNumber(lessThan24Hours.locale)
                timeSec2.text = (lessThan24Hours.sec % 10).formatNumber(lessThan24Hours.locale)
            }
        }
    }

    /**
     * Within one hour: always uses the digit boxes, whatever the width, with the hour boxes and
     * their separator hidden so only mm:ss remains.
     */
    private fun renderUi(lessThan1Hour: CountDownUiState.Running.LessThan1Hour) {
        binding.apply {
            root.visibility = VISIBLE
            countDownTitle.text = context.getString(R.string.fw_livestream_player__count_down_going_live_in)

            dateContainer.visibility = GONE
            timeContainer.visibility = VISIBLE
            compactTimeContainer.visibility = GONE

            timeHour1.visibility = GONE
            timeHour2.visibility = GONE
            hourSeparator.visibility = GONE

            timeMin1.text = (lessThan1Hour.min / 10).formatNumber(lessThan1Hour.locale)
            timeMin2.text = (lessThan1Hour.min % 10).formatNumber(lessThan1Hour.locale)
            timeSec1.text = (lessThan1Hour.sec / 10).formatNumber(lessThan1Hour.locale)
            timeSec2.text = (lessThan1Hour.sec % 10).formatNumber(lessThan1Hour.locale)
        }
    }

    private fun renderUi(passed: CountDownUiState.Passed) {
        // Hides the whole view. Every running renderer sets root back to VISIBLE, so the view
        // reappears if a running state follows.
        binding.root.visibility = GONE
    }

    /**
     * Chooses a light or dark set of drawables and colours and applies it to every text view and
     * time box in the binding.
     */
    private fun applyTheme(isDarkMode: Boolean) {
        val viewBackground =
            if (isDarkMode) {
                R.drawable.fw_livestream_player__shape_background_count_down_dark
            } else {
                R.drawable.fw_livestream_player__shape_background_count_down_light
            }
        val timeBoxBackground =
            if (isDarkMode) {
                R.drawable.fw_livestream_player__shape_background_count_down_time_dark
            } else {
                R.drawable.fw_livestream_player__shape_background_count_down_time_light
            }
        // In dark mode the title and the other text are both white. They differ only in light
        // mode.
        val titleTextColor =
            ResourcesCompat.getColor(
                resources,
                if (isDarkMode) {
                    UikitResources.color.fw__gnt_white
                } else {
                    UikitResources.color.fw__gnt_gray2_light
                },
                null
            )
        val otherTextColor =
            ResourcesCompat.getColor(
                resources,
                if (isDarkMode) {
                    UikitResources.color.fw__gnt_white
                } else {
                    UikitResources.color.fw__dark_grey
                },
                null
            )

        binding.apply {
            root.setBackgroundResource(viewBackground)
            countDownTitle.setTextColor(titleTextColor)
            remaining.setTextColor(otherTextColor)
            dateTime.setTextColor(otherTextColor)

            timeHour1.setTextColor(otherTextColor)
            timeHour1.setBackgroundResource(timeBoxBackground)
            timeHour2.setTextColor(otherTextColor)
            timeHour2.setBackgroundResource(timeBoxBackground)
            hourSeparator.setTextColor(otherTextColor)

            timeMin1.setTextColor(otherTextColor)
            timeMin1.setBackgroundResource(timeBoxBackground)
            timeMin2.setTextColor(otherTextColor)
            timeMin2.setBackgroundResource(timeBoxBackground)
            minuteSeparator.setTextColor(otherTextColor)

            timeSec1.setTextColor(otherTextColor)
            timeSec1.setBackgroundResource(timeBoxBackground)
            timeSec2.setTextColor(otherTextColor)
            timeSec2.setBackgroundResource(timeBoxBackground)

            // The compact time text gets the same box background as the single digits.
            time.setTextColor(otherTextColor)
            time.setBackgroundResource(timeBoxBackground)
        }
    }

    /**
     * Add accessibility text to trigger screen reader.
     */
    private fun setupAccessibility(countDownUiState: CountDownUiState) {
        // Once the countdown has passed, the hidden view is removed from screen-reader focus.
        if (countDownUiState == CountDownUiState.Passed) {
            binding.root.isScreenReaderFocusable = false
            return
        }

        if (countDownUiState is CountDownUiState.Running) {
            binding.root.isScreenReaderFocusable = true
            val contentDescription = context.getString(
                R.string.fw_livestream_player__count_down_prompt,
                countDownUiState.goalDateTime.toDateAtTimeString(countDownUiState.locale)
            )

            // The description depends only on the goal time and locale, so on most ticks it is
            // unchanged and the write is skipped.
            if (binding.root.contentDescription != contentDescription) {
                binding.root.contentDescription = contentDescription
            }
        }
    }

    private fun Long.dayOfWeek(locale: Locale): String {
        val date = Date(this)
        // The weekday pattern comes from a string resource, so its form can vary by resource
        // configuration, while the names follow the given locale.
        return getDayOfWeekFormat(locale).format(date)
    }

    /**
     * Formatting with a locale can produce that locale's digits rather than ASCII ones.
     */
    private fun Int.formatNumber(locale: Locale): String = String.format(locale, "%d", this)

    private fun Int.formatTwoDigitNumber(locale: Locale): String = String.format(locale, "%02d", this)

    /**
     * Formats the date and the time separately and places both into one localized template string.
     */
    private fun Long.toDateAtTimeString(locale: Locale): String {
        val date = Date(this)
        return context.getString(
            R.string.fw_livestream_player__count_down_date_time,
            getDateFormat(locale).format(date),
            getTimeFormat(locale).format(date)
        )
    }

    @Suppress("SimpleDateFormat")
    private fun getDateFormat(locale: Locale): SimpleDateFormat =
        SimpleDateFormat(context.getString(R.string.fw_livestream_player__count_down_date_format), locale)

    @Suppress("SimpleDateFormat")
    private fun getTimeFormat(locale: Locale): SimpleDateFormat =
        SimpleDateFormat(context.getString(R.string.fw_livestream_player__count_down_time_format), locale)

    @Suppress("SimpleDateFormat")
    private fun getDayOfWeekFormat(locale: Locale): SimpleDateFormat =
        SimpleDateFormat(context.getString(R.string.fw_livestream_player__count_down_day_of_week_format), locale)
}
