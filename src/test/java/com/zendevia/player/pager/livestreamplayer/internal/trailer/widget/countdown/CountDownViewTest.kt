/*
 * Checks the trailer countdown view inside a Robolectric activity: the title and digits it renders
 * for a start time some minutes ahead, the calendar intent its remind button starts, and how
 * TimeHelper parses fractional seconds. A module providing TimeHelper and a US locale provider is
 * added to the global DI scope when each test instance is built and removed after the test, so the
 * view's lookups resolve and registrations do not pile up across tests.
 */
package com.zendevia.player.pager.livestreamplayer.internal.trailer.widget.countdown

import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import androidx.activity.ComponentActivity
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.functions.module
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewCountDownBinding
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CountDownViewTest {

    private val services = module {
        factoryProvide { TimeHelper() }
        // A fixed US locale, so formatting does not depend on the machine's default locale.
        singleProvide<LocaleProvider> { LocaleProvider { Locale.US } }
    }

    init {
        GlobalDiScope.module(services)
    }

    @After
    fun tearDown() {
        // Removes the same module instance that init added.
        GlobalDiScope.modules.remove(services)
    }

    @Test
    fun trailerCountdownShowsTheTimeLeftAndAddsTheStreamToTheCalendar() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = CountDownView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(view)
        // 29 minutes 40 seconds ahead, so the view should show no hours digit and the minutes
        // digits 2 and 9.
        val goal = System.currentTimeMillis() + (29 * 60 + 40) * 1000L
        var calendarClicks = 0

        view.init(goal, false, "Spring drop", "Live shopping", trackOnCalendarClick = { calendarClicks++ })
        // Runs the view's posted work so that the first tick has rendered before the digits are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val binding = FwLivestreamPlayerViewCountDownBinding.bind(view.getChildAt(0))
        assertEquals("Going live in", binding.countDownTitle.text.toString())
        // With under an hour left, the first hours digit is hidden.
        assertEquals(View.GONE, binding.timeHour1.visibility)
        assertEquals("2", binding.timeMin1.text.toString())
        assertEquals("9", binding.timeMin2.text.toString())

        binding.btnRemindMe.performClick()
        // nextStartedActivity returns the intent started by the remind button.
        val calendarIntent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_EDIT, calendarIntent.action)
        assertEquals("Spring drop", calendarIntent.getStringExtra(CalendarContract.Events.TITLE))
        // The event's begin time is the goal in milliseconds, unchanged.
        assertEquals(goal, calendarIntent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(1, calendarClicks)
    }

    @Test
    fun aSecondTrailerCountsDownToItsOwnStartTime() {
        fun countdown(goal: Long): FwLivestreamPlayerViewCountDownBinding {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            val view = CountDownView(activity, Robolectric.buildAttributeSet().build())
            activity.setContentView(view)
            view.init(goal, false, "Spring drop", "Live shopping", trackOnCalendarClick = {})
            shadowOf(Looper.getMainLooper()).idle()
            return FwLivestreamPlayerViewCountDownBinding.bind(view.getChildAt(0))
        }
        // The first countdown is built and discarded. The second, 9 minutes 40 seconds ahead, must
        // show 0 and 9 from its own goal and not the first view's 2 and 9.
        countdown(System.currentTimeMillis() + (29 * 60 + 40) * 1000L)

        val second = countdown(System.currentTimeMillis() + (9 * 60 + 40) * 1000L)
        assertEquals("0", second.timeMin1.text.toString())
        assertEquals("9", second.timeMin2.text.toString())
    }

    @Test
    fun aStartTimeWithMicrosecondsIsReadToTheMillisecond() {
        // A six-digit fraction, .250000, must read as 250 milliseconds, the same instant as the
        // three-digit .250 form.
        assertEquals(
            Instant.parse("2026-05-01T10:00:00.250Z").toEpochMilli(),
            TimeHelper().parseUTCDate("2026-05-01T10:00:00.250000Z")?.time,
        )
    }
}
