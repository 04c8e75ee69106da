/*
 * Immutable style models for native in-app campaign views. Every style extends StyleBase, and each
 * subclass constructor re-declares the base parameters with the same defaults and forwards them,
 * then adds its own look fields. ButtonStyle builds on TextStyle, reusing its font, background,
 * border and gravity. The small value classes and enums here are the parts those fields hold.
 */
package styles

import enums.DisplayType
import models.ImageOptions
import models.RawPadding
import models.Spacing

/**
 * What every widget and container style of a native in-app campaign has: its size (percent of the
 * device width/height; 0 = as measured), margin, padding, whether it is shown and focusable, and
 * its alignment in the parent ("start", "center" or "end"; null = the parent's default).
 */
open class StyleBase(
    val height: Double = 0.0,
    val width: Double = 0.0,
    val margin: Spacing = Spacing(),
    val padding: RawPadding = RawPadding(),
    val isDisplayed: Boolean = true,
    val isFocusable: Boolean = false,
    val alignment: String? = null,
) {
    /**
     * Inherited by every subclass, so it names the concrete class but prints only the base sizes
     * and display flag, e.g. "ButtonStyle(height=0.0, width=0.0, display=true)".
     */
    override fun toString(): String = "${javaClass.simpleName}(height=$height, width=$width, display=$isDisplayed)"
}

/** A background: a colour ("#RRGGBB" or "#AARRGGBB") and/or an image (or gif) URL. */
class Background(val color: String? = null, val imageUrl: String? = null)

/** A border: width in dp, corner radius in dp, colour. */
class Border(val width: Double = 0.0, val radius: Double = 0.0, val color: String? = null)

/** A text font: size in sp, colour (null: the theme's), font resource name. */
class Font(val size: Float = 14f, val color: String? = null, val fontName: String = "")

/** An animation resource; -1 means none. */
class Animation(val resId: Int = -1)

/** Whether a button is the campaign's primary one (the one focused first). */
class PrimaryInfo(val isPrimary: Boolean)

/** A view visibility with its View constant. */
enum class Visibility(val value: Int) { VISIBLE(0), INVISIBLE(4), GONE(8) }

/** The side of the primary container a close button sits on. */
enum class ClosePosition { LEFT, RIGHT }

/**
 * Forwards all seven base parameters unchanged; background, border, animation and displayType stay
 * null unless given.
 */
class ContainerStyle(
    height: Double = 0.0, width: Double = 0.0, margin: Spacing = Spacing(), padding: RawPadding = RawPadding(),
    isDisplayed: Boolean = true, isFocusable: Boolean = false, alignment: String? = null,
    val background: Background? = null,
    val border: Border? = null,
    val animation: Animation? = null,
    val displayType: DisplayType? = null,
    /** The gravity of the children ("start", "center", "end", "top", "bottom"), null: none. */
    val layoutOptions: String? = null,
) : StyleBase(height, width, margin, padding, isDisplayed, isFocusable, alignment)

/**
 * Open so ButtonStyle can extend it. A text defaults to a 14 sp Font, VISIBLE, with no line limit.
 */
open class TextStyle(
    height: Double = 0.0, width: Double = 0.0, margin: Spacing = Spacing(), padding: RawPadding = RawPadding(),
    isDisplayed: Boolean = true, isFocusable: Boolean = false, alignment: String? = null,
    val font: Font = Font(),
    val background: Background? = null,
    val border: Border? = null,
    /** The text gravity ("start", "center", "end", "top", "bottom"), null: none. */
    val gravity: String? = null,
    val visibility: Visibility = Visibility.VISIBLE,
    /** -1: no limit. */
    val maxLines: Int = -1,
) : StyleBase(height, width, margin, padding, isDisplayed, isFocusable, alignment)

/**
 * Passes only eleven arguments to TextStyle, so every button keeps the defaults visibility VISIBLE
 * and maxLines -1.
 */
class ButtonStyle(
    height: Double = 0.0, width: Double = 0.0, margin: Spacing = Spacing(), padding: RawPadding = RawPadding(),
    isDisplayed: Boolean = true, isFocusable: Boolean = false, alignment: String? = null,
    font: Font = Font(), background: Background? = null, border: Border? = null, gravity: String? = null,
    /** In dp. */
    val minHeight: Double = 0.0,
    val primaryInfo: PrimaryInfo? = null,
) : TextStyle(height, width, margin, padding, isDisplayed, isFocusable, alignment, font, background, border, gravity)

/**
 * Adds only the image options; the default is a fresh ImageOptions per instance.
 */
class ImageStyle(
    height: Double = 0.0, width: Double = 0.0, margin: Spacing = Spacing(), padding: RawPadding = RawPadding(),
    isDisplayed: Boolean = true, isFocusable: Boolean = false, alignment: String? = null,
    val imageOptions: ImageOptions = ImageOptions(),
) : StyleBase(height, width, margin, padding, isDisplayed, isFocusable, alignment)

/**
 * Forwards only margin and isDisplayed by name, so size stays 0.0, padding default, focusable
 * false and alignment null for every close button.
 */
class CloseButtonStyle(
    margin: Spacing = Spacing(), isDisplayed: Boolean = true,
    val position: ClosePosition = ClosePosition.RIGHT,
) : StyleBase(margin = margin, isDisplayed = isDisplayed)

/**
 * By default five stars in whole steps, with no border.
 */
class RatingStyle(
    height: Double = 0.0, width: Double = 0.0, margin: Spacing = Spacing(), padding: RawPadding = RawPadding(),
    isDisplayed: Boolean = true, isFocusable: Boolean = false, alignment: String? = null,
    val numStars: Int = 5,
    val isHalfStep: Boolean = false,
    val color: String = "#FFC107",
    /** The bar's height in dp. */
    val size: Double = 40.0,
    val border: Border? = null,
) : StyleBase(height, width, margin, padding, isDisplayed, isFocusable, alignment)

/**
 * The only style whose height defaults to 40.0 rather than 0.0.
 */
class CustomRatingStyle(
    height: Double = 40.0, width: Double = 0.0, margin: Spacing = Spacing(), padding: RawPadding = RawPadding(),
    isDisplayed: Boolean = true, isFocusable: Boolean = false, alignment: String? = null,
    val numStars: Int = 5,
    val border: Border? = null,
) : StyleBase(height, width, margin, padding, isDisplayed, isFocusable, alignment)
