/*
 * Turns the style values of in-app campaigns into Android view settings: percentages of the device
 * size become pixels, alignment names become Gravity flags, colours and borders become
 * GradientDrawables, and nudge positions become RelativeLayout rules. Builders call these while
 * creating each widget. setupInAppView and the focus helpers run once the view tree exists, giving
 * it focus, closing on back and scrolling into view. No function keeps state of its own.
 */
@file:JvmName("ViewUtils")

package app.inapp.view

import action.Action
import actiontypes.RatingAction
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import core.Dimension
import core.SdkInstance
import enums.LayoutAlignment
import inapp.nudge.NudgePosition
import models.CampaignData
import models.Padding
import models.Spacing
import models.WidgetSpec
import org.json.JSONObject
import styles.Animation
import styles.Border
import styles.ButtonStyle
import styles.StyleBase
import styles.TextStyle

/* Layout and styling steps the in-app view engine shares. */

private const val TAG = "InApp_8.6.0_ViewUtils"

/** [value] percent of [total] pixels. */
fun scaleValue(value: Double, total: Int): Int = (value * total / 100).toInt()

/** The size a style asks for on a device of [deviceDimens] (0 where it leaves it to the content). */
fun calculateDimensions(deviceDimens: Dimension, style: StyleBase): Dimension =
    Dimension(scaleValue(style.width, deviceDimens.width), scaleValue(style.height, deviceDimens.height))

/** A margin in pixels: sides against the device width, top and bottom against its height. */
fun calculateMargins(sdkInstance: SdkInstance, deviceDimens: Dimension, margin: Spacing): Padding {
    // Padding takes left, right, top and bottom in that order. On a 1080 by 1920 device, a left
    // margin of 5 and a top margin of 2 give 54 and 38 pixels, since 38.4 is truncated.
    val padding = Padding(
        scaleValue(margin.left, deviceDimens.width),
        scaleValue(margin.right, deviceDimens.width),
        scaleValue(margin.top, deviceDimens.height),
        scaleValue(margin.bottom, deviceDimens.height)
    )
    sdkInstance.logger.verbose { "$TAG calculateMargins() : $padding" }
    return padding
}

/**
 * parseColor accepts "#RRGGBB", "#AARRGGBB" or a named colour and throws IllegalArgumentException
 * on anything else, so a malformed style colour reaches the caller as that exception.
 */
fun parseColor(color: String): Int = Color.parseColor(color)

fun getTextColor(sdkInstance: SdkInstance, style: TextStyle): Int {
    sdkInstance.logger.verbose { "$TAG getTextColor() : ${style.font.color}" }
    // Because of the !!, a text style without a font colour throws NullPointerException here, so
    // callers must set one.
    return parseColor(style.font.color!!)
}

/** A gravity name ("start"/"left", "end"/"right", "center", "top", "bottom") as a Gravity, null for none. */
fun getGravity(gravity: String?): Int? = when (gravity?.lowercase()) {
    "start", "left" -> Gravity.START
    "end", "right" -> Gravity.END
    "center" -> Gravity.CENTER
    "top" -> Gravity.TOP
    "bottom" -> Gravity.BOTTOM
    else -> null
}

/** The gravity of a child from its style's alignment, across the parent's direction. */
private fun alignmentGravity(orientation: LayoutAlignment, style: StyleBase): Int? = when (style.alignment) {
    "start" -> if (orientation == LayoutAlignment.VERTICAL) Gravity.START else Gravity.TOP
    "center" -> if (orientation == LayoutAlignment.VERTICAL) Gravity.CENTER_HORIZONTAL else Gravity.CENTER_VERTICAL
    "end" -> if (orientation == LayoutAlignment.VERTICAL) Gravity.END else Gravity.BOTTOM
    else -> null
}

fun applyAlignment(params: LinearLayout.LayoutParams, orientation: LayoutAlignment, style: StyleBase) {
    // In a vertical parent the alignment picks a horizontal place, and in a horizontal parent a
    // vertical one; for example, "end" gives END or BOTTOM. Any other alignment leaves the gravity
    // the params already had.
    alignmentGravity(orientation, style)?.let { params.gravity = it }
}

fun applyFrameAlignment(params: FrameLayout.LayoutParams, orientation: LayoutAlignment, style: StyleBase) {
    alignmentGravity(orientation, style)?.let { params.gravity = it }
}

/** A nested container whose style gives no width fills its parent's width. */
fun applyContainerSize(params: LinearLayout.LayoutParams, style: StyleBase, deviceDimens: Dimension) {
    // A style width of 0 gives 0 pixels and so MATCH_PARENT, while a positive percentage keeps the
    // width the caller set.
    if (scaleValue(style.width, deviceDimens.width) <= 0) params.width = ViewGroup.LayoutParams.MATCH_PARENT
}

/** The gravity of a container's children. */
fun applyContainerOptions(container: LinearLayout, layoutOptions: String?) {
    getGravity(layoutOptions)?.let { container.gravity = it }
}

/** Places the campaign's container in the root: at the top or bottom of the screen, else centred. */
fun applyLayoutConfig(sdkInstance: SdkInstance, layout: RelativeLayout, position: NudgePosition?) {
    sdkInstance.logger.verbose { "$TAG applyLayoutConfig() : position: $position" }
    // The layout must already carry RelativeLayout params, or this cast throws.
    val params = layout.layoutParams as RelativeLayout.LayoutParams
    // A null or unlisted position centres the container. All three bottom positions pin it to the
    // bottom edge, and the two corner positions also get a side rule below, so BOTTOM_LEFT gives
    // ALIGN_PARENT_BOTTOM plus ALIGN_PARENT_LEFT.
    when (position) {
        NudgePosition.TOP -> params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        NudgePosition.BOTTOM, NudgePosition.BOTTOM_LEFT, NudgePosition.BOTTOM_RIGHT ->
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        else -> params.addRule(RelativeLayout.CENTER_IN_PARENT)
    }
    if (position == NudgePosition.BOTTOM_LEFT) params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
    if (position == NudgePosition.BOTTOM_RIGHT) params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
    // Setting the params back makes the view request a new layout, so the rules take effect.
    layout.layoutParams = params
}

fun applyBorder(border: Border, drawable: GradientDrawable, density: Float) {
    // Width and radius are multiplied by the screen density, so at density 3.0 a width of 2
    // becomes a 6-pixel stroke. With no colour there is no stroke at all, and a radius of 0 keeps
    // square corners.
    if (border.color != null) drawable.setStroke((border.width * density).toInt(), parseColor(border.color))
    if (border.radius != 0.0) drawable.cornerRadius = (border.radius * density).toFloat()
}

fun createBorderDrawable(border: Border, density: Float): GradientDrawable =
    GradientDrawable().also { applyBorder(border, it, density) }

fun createButtonDrawable(sdkInstance: SdkInstance, density: Float, style: ButtonStyle): GradientDrawable {
    sdkInstance.logger.verbose { "$TAG createButtonDrawable() : $style" }
    val drawable = GradientDrawable()
    // Without a background colour the drawable stays transparent, so only the border shows.
    style.background?.color?.let { drawable.setColor(parseColor(it)) }
    style.border?.let { applyBorder(it, drawable, density) }
    return drawable
}

fun applyBackground(view: View, drawable: Drawable, inAppType: String) {
    view.background = drawable
}

/** A container with rounded corners keeps its children inside its rounded outline. */
fun clipToRadius(borderRadius: Int, view: View) {
    if (borderRadius > 0) view.clipToOutline = true
}

/** [bitmap] scaled to [dimension], or null when that size is empty or the scaling fails. */
fun resizeBitmap(bitmap: Bitmap, dimension: Dimension): Bitmap? = try {
    // A zero or negative side returns null before createScaledBitmap is called, since that call
    // would throw on it; a style with width 0 therefore gives no image rather than an error.
    if (dimension.width <= 0 || dimension.height <= 0) null
    else Bitmap.createScaledBitmap(bitmap, dimension.width, dimension.height, true)
} catch (t: Throwable) {
    null
}

fun applyAnimation(sdkInstance: SdkInstance, view: View, animation: Animation?) {
    // A resId of -1 marks an animation with no resource, so nothing is played.
    if (animation == null || animation.resId == -1) return
    sdkInstance.logger.verbose { "$TAG applyAnimation() : ${animation.resId}" }
    view.startAnimation(AnimationUtils.loadAnimation(view.context, animation.resId))
}

/**
 * Makes the built campaign take focus on [focusView] (its primary button, else the root) and lets
 * the back key close it.
 */
fun setupInAppView(sdkInstance: SdkInstance, context: Context, focusView: View, rootView: View, campaign: CampaignData) {
    // Being focusable in touch mode lets requestFocus succeed even while the user is touching the
    // screen rather than using keys.
    focusView.isFocusable = true
    focusView.isFocusableInTouchMode = true
    focusView.requestFocus()
    rootView.isFocusableInTouchMode = true
    // Only the key-up of back is consumed, so one press closes the campaign once. Removing the
    // root from its parent is what closes it; a root with no parent is left as it is, but the key
    // still counts as handled.
    rootView.setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            sdkInstance.logger.verbose { "$TAG setupInAppView() : back pressed, closing ${campaign.campaignId}" }
            (rootView.parent as? ViewGroup)?.removeView(rootView)
            true
        } else {
            false
        }
    }
}

/** A focused widget is brought into view inside the campaign. */
fun onFocusGained(context: Context, sdkInstance: SdkInstance, view: View, rootView: View?, campaign: CampaignData) {
    sdkInstance.logger.verbose { "$TAG onFocusGained() : campaign ${campaign.campaignId}" }
    // The drawing rect is in the view's own coordinates, and requestRectangleOnScreen asks the
    // parents, such as a scroll container, to move so that this rect shows.
    val rect = android.graphics.Rect()
    view.getDrawingRect(rect)
    view.requestRectangleOnScreen(rect)
}

/** A focused widget shows as selected. */
fun trackFocusChange(sdkInstance: SdkInstance, view: View, widgetSpec: WidgetSpec, hasFocus: Boolean) {
    sdkInstance.logger.verbose { "$TAG trackFocusChange() : widget ${widgetSpec.id}, hasFocus: $hasFocus" }
    view.isSelected = hasFocus
}

/**
 * Returns the first RatingAction, or null when the list is null or has none.
 */
fun findRatingAction(actions: List<Action>?): RatingAction? = actions?.firstOrNull { it is RatingAction } as RatingAction?

/** Puts the chosen rating's icon into the rating action's payload, for the action it runs. */
fun recordRating(payload: JSONObject, iconUrl: String) {
    // put replaces any earlier rating_icon, so only the last chosen icon is kept.
    payload.put("rating_icon", iconUrl)
}
