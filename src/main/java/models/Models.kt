/*
 * Describes a native campaign as a tree. CampaignData holds the primary ContainerDescriptor, whose
 * children are WidgetDescriptors that each wrap either a nested ContainerDescriptor or a
 * WidgetSpec, chosen by category. Widgets carry TextContent with a style, plus optional click
 * actions and an animation. RawPadding and Spacing hold percentages, so a left of 5.0 means 5
 * percent of the device width, while Padding holds pixels. ViewConfig carries the device size,
 * status bar height and paddings of the screen being built for.
 */
package models

import action.Action
import campaigncontext.CampaignContext
import core.Dimension
import enums.LayoutAlignment
import enums.WidgetCategory
import enums.WidgetType
import inapp.nudge.NudgePosition
import model.CampaignPayload
import styles.Animation
import styles.Border
import styles.StyleBase

/**
 * A native in-app campaign: its type (POP_UP, FULL_SCREEN, NON_INTRUSIVE, ...), the primary
 * container the view engine builds it from, and where on the screen it sits (null: centred).
 */
class CampaignData(
    campaignId: String,
    campaignName: String,
    campaignContext: CampaignContext,
    val inAppType: String,
    val primaryDescriptor: ContainerDescriptor?,
    val displayConfig: NudgePosition? = null,
) : CampaignPayload(campaignId, campaignName, campaignContext)

/** A container: its id, style, the direction it lays out in and its children in order. */
class ContainerDescriptor(
    val id: Int,
    @JvmField val style: StyleBase,
    @JvmField val orientation: LayoutAlignment,
    @JvmField val children: List<WidgetDescriptor>,
) {
    /**
     * Prints the children recursively, so a deep tree gives a long string.
     */
    override fun toString(): String = "ContainerDescriptor(id=$id, style=$style, orientation=$orientation, children=$children)"
}

/** A child of a container: a [ContainerDescriptor] (CONTAINER) or a [WidgetSpec] (WIDGET). */
class WidgetDescriptor(val category: WidgetCategory, val content: Any) {
    override fun toString(): String = "WidgetDescriptor(category=$category, content=$content)"
}

/** A widget: its id, type, content with style, the actions a click runs and its animation. */
class WidgetSpec(
    val id: Int,
    val widgetType: WidgetType,
    val content: TextContent,
    val actions: List<Action>? = null,
    val animation: Animation? = null,
) {
    /**
     * The animation is left out of the printed form.
     */
    override fun toString(): String = "WidgetSpec(id=$id, widgetType=$widgetType, content=$content, actions=$actions)"
}

/** A widget's content (its text, or the URL of its image, video or icon) and its style. */
open class TextContent(@JvmField val content: String?, @JvmField val style: StyleBase) {
    override fun toString(): String = "TextContent(content=$content, style=$style)"
}

/** Sizes in pixels, in the order left, right, top, bottom. */
data class Padding(@JvmField val left: Int, @JvmField val right: Int, @JvmField val top: Int, @JvmField val bottom: Int)

/** A style's padding as the campaign gives it: percentages of the device width (sides) or height. */
class RawPadding(
    @JvmField val left: Double = 0.0,
    @JvmField val right: Double = 0.0,
    @JvmField val top: Double = 0.0,
    @JvmField val bottom: Double = 0.0,
)

/** A style's margin as the campaign gives it: percentages of the device width (sides) or height. */
class Spacing(
    @JvmField val left: Double = 0.0,
    @JvmField val right: Double = 0.0,
    @JvmField val top: Double = 0.0,
    @JvmField val bottom: Double = 0.0,
)

/** How an image widget is drawn: the border it is clipped to. */
class ImageOptions(val border: Border? = null)

/** The screen a campaign is built for: device size, status bar height, landscape paddings. */
class ViewConfig(
    val deviceDimens: Dimension,
    val statusBarHeight: Int,
    val sidePadding: Int = 0,
    val topPadding: Int = 0,
) {
    /**
     * The side and top paddings are left out of the printed form.
     */
    override fun toString(): String = "ViewConfig(deviceDimens=$deviceDimens, statusBarHeight=$statusBarHeight)"
}
