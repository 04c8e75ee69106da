/*
 * Builds and lays out the campaign views whose size or placement depends on the campaign type or
 * its media. A base helper carries the SDK instance, screen configuration, campaign and density
 * that every subclass reads, and it sizes fullscreen and nudge roots. An overlay layer remembers a
 * background ImageView. The two createView implementations wrap their media in a new FrameLayout
 * with LinearLayout params, aligned by applyAlignment, so the frames are meant for a LinearLayout
 * parent.
 */
package widgets

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.VideoView
import app.exception.StateException
import app.inapp.cache.MediaLoader
import app.inapp.view.applyAlignment
import app.inapp.view.calculateDimensions
import app.inapp.view.calculateMargins
import core.Dimension
import core.SdkInstance
import enums.LayoutAlignment
import models.CampaignData
import models.ViewConfig
import models.WidgetSpec
import styles.ContainerStyle

/** Sizes and places the parts of a campaign whose layout depends on its type or media. */
open class WidgetHelper(
    protected val sdkInstance: SdkInstance,
    protected val viewConfig: ViewConfig,
    protected val campaign: CampaignData,
    protected val density: Float,
) {
    /** A fullscreen campaign gets the screen below the status bar. */
    fun getFullscreenDimension(style: ContainerStyle): Dimension =
        Dimension(viewConfig.deviceDimens.width, viewConfig.deviceDimens.height - viewConfig.statusBarHeight)

    /** A non-intrusive campaign (nudge) takes its width and its content's height, inside its margins. */
    fun applyNonIntrusive(rootLayout: RelativeLayout, style: ContainerStyle, containerSpec: Dimension) {
        // The width comes from the container spec; the height wraps the content, so the nudge
        // grows with what it holds.
        val params = RelativeLayout.LayoutParams(containerSpec.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Margins are resolved by calculateMargins from the style's margin values against the
        // device dimensions.
        val margins = calculateMargins(sdkInstance, viewConfig.deviceDimens, style.margin)
        params.setMargins(margins.left, margins.top, margins.right, margins.bottom)
        rootLayout.layoutParams = params
    }
}

/** A helper whose media may sit over the container's background image, which it keeps with it. */
abstract class OverlayHelper(sdkInstance: SdkInstance, viewConfig: ViewConfig, campaign: CampaignData, density: Float) :
    WidgetHelper(sdkInstance, viewConfig, campaign, density) {

    /**
     * Only bindImage sets this; the private setter keeps other classes from swapping it.
     */
    var backgroundView: ImageView? = null
        private set

    fun bindImage(style: ContainerStyle, imageView: ImageView) {
        sdkInstance.logger.verbose { "InApp_8.6.0_OverlayHelper bindImage() : ${style.background?.imageUrl}" }
        // CENTER_CROP fills the view and keeps the aspect ratio, cropping whatever overflows.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The last bound view wins: a second call replaces the reference.
        backgroundView = imageView
    }
}

/** A gif of a resizeable campaign: its ImageView in a frame that takes the campaign's alignment. */
class ResizableImageHelper(
    private val context: Context,
    sdkInstance: SdkInstance,
    viewConfig: ViewConfig,
    campaign: CampaignData,
    density: Float,
    private val imageView: ImageView,
) : OverlayHelper(sdkInstance, viewConfig, campaign, density) {

    fun createView(alignment: LayoutAlignment, rootContainer: RelativeLayout, excludeDimension: Dimension): FrameLayout {
        // Each call makes a new frame but reuses the same imageView. A view can have only one
        // parent, so a second createView fails in addView with IllegalStateException.
        val frame = FrameLayout(context)
        frame.addView(imageView)
        // Both dimensions wrap the image. Alignment is added only when the campaign's primary
        // descriptor has a style; otherwise the params stay unaligned.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (campaign.primaryDescriptor?.style)?.let { applyAlignment(params, alignment, it) }
        frame.layoutParams = params
        return frame
    }
}

/** A video widget: the campaign's video, downloaded for it, played in a VideoView. */
internal class VideoWidget(
    private val context: Context,
    sdkInstance: SdkInstance,
    viewConfig: ViewConfig,
    campaign: CampaignData,
    private val mediaLoader: MediaLoader,
    density: Float,
    private val widgetSpec: WidgetSpec,
) : OverlayHelper(sdkInstance, viewConfig, campaign, density) {

    fun createView(alignment: LayoutAlignment, rootLayout: RelativeLayout, excludeDimen: Dimension): FrameLayout {
        // The url may be null, in which case no file is loaded and the check below throws.
        val url = widgetSpec.content.content
        // The file is looked up by url and campaign id through MediaLoader.
        val file = url?.let { mediaLoader.loadFile(it, campaign.campaignId) }
        // A missing url, a failed load and a vanished file all end in StateException, so the
        // caller never gets a half-built view.
        if (file == null || !file.exists()) throw StateException("Video fetch failure")
        val style = widgetSpec.content.style
        val dimension = calculateDimensions(viewConfig.deviceDimens, style)
        // Only the width is reduced by excludeDimen, and its height is ignored. For example, 1080
        // minus 120 gives 960; with no height in the style, the 16:9 rule then makes 540. The
        // division truncates, so a width of 1000 gives 562.
        dimension.width -= excludeDimen.width
        // Without a height in the style the video takes 16:9 of its width.
        if (dimension.height <= 0) dimension.height = dimension.width * 9 / 16
        val videoView = VideoView(context)
        videoView.layoutParams = FrameLayout.LayoutParams(dimension.width, dimension.height)
        // Plays from the local file, not by streaming the url.
        videoView.setVideoURI(Uri.fromFile(file))
        // Playback starts as soon as the player is prepared; nothing here sets looping or a media
        // controller.
        videoView.setOnPreparedListener { it.start() }
        val frame = FrameLayout(context)
        frame.addView(videoView)
        // The frame gets the same fixed size as the video, plus the style's alignment.
        val params = LinearLayout.LayoutParams(dimension.width, dimension.height)
        applyAlignment(params, alignment, style)
        frame.layoutParams = params
        return frame
    }
}
