/*
 * Builds in-app campaign views with InAppViewEngine from hand-made campaign descriptions and
 * checks two outcomes. A text-and-button pop-up renders, and its dismiss action removes it from
 * the foreground activity. An image the stub server won't serve makes buildInAppView return null,
 * and the delivery stats record one entry for the campaign. Stats are pointed at the stub server
 * through the engage.stats.url system property, and the foreground activity is set on
 * ActivityTracker. tearDown clears both because they are process-wide.
 */
package app.inapp.view

import action.Action
import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import campaigncontext.CampaignContext
import com.moengage.inapp.internal.ActivityTracker
import com.sec.android.milksdk.StubServerRule
import core.Dimension
import core.InstanceMeta
import core.RemoteConfig
import core.SdkInstance
import enums.LayoutAlignment
import enums.WidgetCategory
import enums.WidgetType
import inapp.delivery.stats.InAppModule
import initialization.InitConfig
import models.CampaignData
import models.ContainerDescriptor
import models.TextContent
import models.ViewConfig
import models.WidgetDescriptor
import models.WidgetSpec
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import styles.Background
import styles.ButtonStyle
import styles.CloseButtonStyle
import styles.ContainerStyle
import styles.Font
import styles.ImageStyle
import styles.TextStyle

@RunWith(RobolectricTestRunner::class)
class InAppViewEngineTest {

    /** The engagement backend: serves no campaign media (404) and keeps the delivery stats. */
    @get:Rule
    val server = StubServerRule("stubs/server/EngageServer.java")

    private val context = RuntimeEnvironment.getApplication()
    /**
     * One SdkInstance is shared by the engine and the stats controller in the second test, so the
     * stats sent are those written during its build.
     */
    private val sdkInstance = SdkInstance(InstanceMeta("inapp-view", true), InitConfig("inapp-view"), RemoteConfig.defaultConfig())

    @After
    fun tearDown() {
        System.clearProperty("engage.stats.url")
        ActivityTracker.setCurrentActivity(null)
    }

    /** A pop-up: a vertical container of [widgets] and a close button (its icon falls back to the bundled one). */
    private fun popUp(id: String, vararg widgets: WidgetSpec): CampaignData {
        // Container 2 is 80 wide with a white background and holds the given widgets in order,
        // each wrapped as a WIDGET descriptor.
        val content = ContainerDescriptor(2, ContainerStyle(width = 80.0, background = Background("#FFFFFF")), LayoutAlignment.VERTICAL,
            widgets.map { WidgetDescriptor(WidgetCategory.WIDGET, it) })
        // Close button 9 has no text and carries a dismiss action.
        val close = WidgetSpec(9, WidgetType.CLOSE_BUTTON, TextContent(null, CloseButtonStyle()), listOf(Action("dismiss", JSONObject())))
        val root = ContainerDescriptor(1, ContainerStyle(width = 80.0), LayoutAlignment.VERTICAL,
            listOf(WidgetDescriptor(WidgetCategory.CONTAINER, content), WidgetDescriptor(WidgetCategory.WIDGET, close)))
        // The campaign id is also used for its context; the stats check below reads the entry
        // under that id.
        return CampaignData(id, "summer", CampaignContext(id, JSONObject()), "POP_UP", root)
    }

    /**
     * The engine lays the campaign out against a 1080 by 1920 view size.
     */
    private fun engine(campaign: CampaignData) = InAppViewEngine(context, sdkInstance, campaign, ViewConfig(Dimension(1080, 1920), 60))

    @Test
    fun buildsTheTextAndButtonOfANativePopUpAndItsButtonClosesIt() {
        val text = WidgetSpec(3, WidgetType.TEXT, TextContent("Summer sale", TextStyle(width = 70.0, font = Font(18f, "#000000"))))
        val button = WidgetSpec(4, WidgetType.BUTTON, TextContent("Shop now", ButtonStyle(width = 50.0, background = Background("#0057FF"))),
            listOf(Action("dismiss", JSONObject())))

        val view = engine(popUp("c-native", text, button)).buildInAppView()!!

        // 30003 and 30004 are the view ids the test expects for widgets 3 and 4.
        assertEquals("Summer sale", view.findViewById<TextView>(30003).text.toString())
        val shown = view.findViewById<Button>(30004)
        assertEquals("Shop now", shown.text.toString())
        // The button dismisses the campaign on the foreground activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityTracker.setCurrentActivity(activity)
        // The view is added to the activity's content so that the dismiss has a parent to remove
        // it from.
        activity.findViewById<FrameLayout>(android.R.id.content).addView(view)
        shown.performClick()
        // A null parent after the click shows the pop-up was removed.
        assertNull(view.parent)
    }

    @Test
    fun anImageThatCannotBeDownloadedStopsTheBuildAndIsRecordedInTheDeliveryStats() {
        // Set before the build, so the failure is sent to the stub server's stats path.
        System.setProperty("engage.stats.url", server.url("/v2/sdkstats"))
        val image = WidgetSpec(3, WidgetType.IMAGE, TextContent(server.url("/media/banner.png"), ImageStyle(width = 70.0)))

        // The stub serves no campaign media, so the image fetch fails and the build returns null.
        assertNull(engine(popUp("c-image", image)).buildInAppView())

        // sendStats posts the collected stats to the stub, and the GET below reads them back as an
        // array of batches.
        InAppModule.getStatsController(sdkInstance).sendStats(context)
        val batches = JSONArray(server.call("GET", "/v2/sdkstats", null, null))
        // Exactly one entry is recorded under the c-image campaign.
        assertEquals(1, batches.getJSONObject(0).getJSONObject("stats").getJSONObject("c-image").getJSONArray("IMP_IMG_FTH_FLR").length())
    }
}
