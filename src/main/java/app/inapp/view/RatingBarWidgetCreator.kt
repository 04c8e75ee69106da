/*
 * Builds an editable rating widget for an in-app campaign from a widget spec. It reads the star
 * count and icons from the rating style, then sizes the view from the device dimensions and the
 * style height scaled by densityScale. Finally it applies alignment, margins, an optional border
 * and a background, using LinearLayout params.
 */
package app.inapp.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import core.Dimension
import core.SdkInstance
import rating.RatingWidgetStyle
import models.CampaignData
import models.ViewConfig
import models.WidgetSpec
import styles.CustomRatingStyle
import enums.LayoutAlignment
import types.RatingIconType

internal class RatingBarWidgetCreator(
    private val context: Context,
    private val sdkInstance: SdkInstance,
    private val viewCreationMeta: ViewConfig,
    private val payload: CampaignData,
    private val densityScale: Float,
) {

    private val tag = "InApp_8.6.0_WidgetCreator"

    fun createCustomRatingBar3(
        widget: WidgetSpec,
        parentOrientation: LayoutAlignment,
        toExclude: Dimension,
    ): MoECustomRatingBar {
        sdkInstance.logger.log {
            "$tag createCustomRatingBar() : Will create rating widget: $widget"
        }

        val customRatingBar = MoECustomRatingBar(context, RatingIconType.STAR)

        customRatingBar.setIsIndicator(false)

        val style = widget.content.style
        // A style that is not a CustomRatingStyle throws ClassCastException here, as does content
        // that is not a RatingWidgetStyle below.
        style as CustomRatingStyle

        customRatingBar.setNumStars(style.numStars)

        customRatingBar.setStepSize((1).toFloat())

        val icons = (widget.content as RatingWidgetStyle).ratingIcons
        customRatingBar.setRatingIcons(icons)

        val viewDimension = viewCreationMeta.deviceDimens
        val newDimension = calculateDimensions(viewDimension, style)

        // Height is the style height times densityScale, truncated toward zero: 40 × 2.75 = 110,
        // and 15 × 1.5 = 22.5 becomes 22.
        val dimension = Dimension(newDimension.width, (style.height * densityScale).toInt())

        // Only NON_INTRUSIVE campaigns narrow the width by toExclude.width, e.g. 300 − 40 = 260;
        // other types keep the computed width.
        val hasContentPadding = payload.inAppType == "NON_INTRUSIVE"

        if (hasContentPadding) {
            dimension.width -= toExclude.width
        }

        sdkInstance.logger.log {
            "$tag createCustomRatingBar() : Campaign dimensions: $dimension"
        }

        val params = LinearLayout.LayoutParams(dimension.width, dimension.height)

        applyAlignment(params, parentOrientation, style)

        val margins = calculateMargins(sdkInstance, viewCreationMeta.deviceDimens, style.margin)

        params.setMargins(margins.left, margins.top, margins.right, margins.bottom)

        customRatingBar.setLayoutParams(params)

        // The same drawable gets the optional border first and is then passed to applyBackground.
        val shape = GradientDrawable()

        if (style.border != null) {
            applyBorder(style.border, shape, densityScale)
        }

        applyBackground(customRatingBar, shape, payload.inAppType)
        sdkInstance.logger.log {
            "$tag createCustomRatingBar() : MoECustomRatingBar created successfully."
        }
        return customRatingBar
    }
}
