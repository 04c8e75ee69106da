/*
 * Builds the view tree for an in-app campaign from its descriptor tree and returns the root, or
 * null when building fails. buildInAppView calls createRootLayout, which builds the content
 * container through createContainerLayout and createContainer2. createContainer2 recurses into
 * child containers and sends each leaf to createWidget2, which picks a text, button, image, rating
 * or video builder. Building mutates shared fields (primaryContainerExclude, activeContainerId,
 * primaryView, primaryButton, widgetHelper, rootView), so the order of calls inside
 * createRootLayout matters. Widget listeners later read rootView to dispatch click, focus and
 * rating actions.
 */
package app.inapp.view;

import styles.ButtonStyle;
import styles.CloseButtonStyle;
import styles.ContainerStyle;
import styles.ImageStyle;
import styles.RatingStyle;
import styles.StyleBase;
import styles.TextStyle;

import action.Action;

import utils.DefaultValues;
import utils.DeviceUtils;

import app.exception.ProcessingException;
import app.exception.RequestException;
import app.exception.StateException;

import app.inapp.cache.MediaLoader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar;
import com.moengage.inapp.internal.widgets.ratingbar.MoERatingBar;

import java.io.File;
import java.util.List;

import core.Dimension;
import core.SdkInstance;

import inapp.delivery.stats.ActionDispatcher;
import inapp.delivery.stats.ImageLoader2;

import widgets.OverlayHelper;
import widgets.ResizableImageHelper;
import widgets.VideoWidget;
import widgets.WidgetHelper;

import resources.DrawableIds;

import threading.Threads;

import fonts.FontLoader;

import actiontypes.RatingAction;

import rating.RatingIcon;
import rating.RatingWidgetStyle;

import enums.DisplayType;
import enums.LayoutAlignment;
import enums.WidgetCategory;
import enums.WidgetType;

import models.CampaignData;
import models.ContainerDescriptor;
import models.ImageOptions;
import models.Padding;
import models.RawPadding;
import models.Spacing;
import models.TextContent;
import models.ViewConfig;
import models.WidgetDescriptor;
import models.WidgetSpec;

/**
 * Holds one campaign and its device metrics; each build writes its results into the public fields
 * below, so one instance serves one view tree.
 */
public class InAppViewEngine extends BaseViewEngine {
    public final SdkInstance sdkInstance;

    public final CampaignData campaign;

    public final MediaLoader mediaLoader;

    public final RatingBarWidgetCreator ratingBarFactory;

    /**
     * Space taken by the root container's own border on each axis, twice the scaled border width;
     * set at the start of createRootLayout and read by createContainerLayout, addBackgroundView
     * and a log helper, so it must be set before the content container is built.
     */
    public Dimension primaryContainerExclude;

    public final Dimension deviceDimens;

    /**
     * Status bar height from the view config; added to the top margin of POP_UP and FULL_SCREEN
     * roots in styleContainerLayout.
     */
    public final int statusBarHeight;

    /**
     * Display density, used to turn dp-style values such as border widths, rating size and the
     * close button's fixed sizes into pixels.
     */
    public final float density;

    /**
     * The wrapper layout returned by createContainerLayout (id 12345); applyCloseButtonPosition
     * aligns the close button to its id, so it must be set before the close button is placed.
     */
    public View primaryView;

    /**
     * The last button whose style marks it primary; buildInAppView passes it, or the root when
     * none was marked, to ViewUtils.setupInAppView.
     */
    public View primaryButton = null;

    /**
     * Starts as a WidgetHelper only for NON_INTRUSIVE campaigns; createImageView2 and
     * createVideoView2 may replace it during the build, so its type at any point depends on which
     * widgets were built so far.
     */
    public WidgetHelper widgetHelper = null;

    public final ViewConfig viewConfig;

    /**
     * Root of the finished tree; set in buildInAppView and passed to the action dispatcher and
     * focus handling when the user interacts.
     */
    public View rootView;

    /**
     * Id of the top content container; createContainer2 compares each descriptor id to it to
     * decide whether the container gets RelativeLayout params and skips the nested-container
     * sizing, padding and background steps.
     */
    public int activeContainerId;

    public InAppViewEngine(
            @NonNull Context context,
            @NonNull SdkInstance sdkInstance,
            @NonNull CampaignData campaignInfo,
            ViewConfig viewConfig) {
        // The base class receives the application context, so later getContext() calls return that
        // context rather than the one passed in.
        super(context.getApplicationContext(), campaignInfo, viewConfig);
        this.sdkInstance = sdkInstance;
        campaign = campaignInfo;
        mediaLoader = new MediaLoader(context, sdkInstance);
        deviceDimens = viewConfig.getDeviceDimens();
        statusBarHeight = viewConfig.getStatusBarHeight();
        // Density is read from the caller's context resources; dpToPx reads display metrics from
        // the application context instead.
        density = context.getResources().getDisplayMetrics().density;
        ratingBarFactory = new RatingBarWidgetCreator(context.getApplicationContext(), sdkInstance,
                viewConfig, campaignInfo, density);
        this.viewConfig = viewConfig;
        // Only NON_INTRUSIVE campaigns get a helper here; styleContainerLayout calls
        // widgetHelper.applyNonIntrusive for that type, which relies on this assignment.
        if (campaignInfo.getInAppType().equals("NON_INTRUSIVE")) {
            widgetHelper = new WidgetHelper(sdkInstance, viewConfig, campaignInfo, density);
        }
    }

    /**
     * Builds the full view and never throws: any Throwable is logged, mapped to a failure code and
     * turned into a null return.
     */
    @SuppressLint("WrongThread")
    public View buildInAppView() {
        try {
            sdkInstance.logger.verbose(
                    this::logCreateInAppStart);
            sdkInstance.logger.verbose(
                    this::logDeviceDimensions);
            // The root is built from the campaign's primary descriptor; createRootLayout is
            // annotated NonNull, and this null check returns null if it ever yields no view.
            rootView = createRootLayout(campaign.getPrimaryDescriptor());
            if (rootView == null) {
                return null;
            }
            sdkInstance.logger.verbose(
                    InAppViewEngine::logInAppCreated);
            ContainerStyle containerStyle =
                    (ContainerStyle) campaign.getPrimaryDescriptor().style;
            // A resource id of -1 means no animation; otherwise the animation is loaded from the
            // context and setFillAfter keeps the view in its final animated state.
            if (containerStyle.getAnimation() != null
                    && containerStyle.getAnimation().getResId() != -1) {
                Animation animation = AnimationUtils.loadAnimation(super.getContext(),
                        containerStyle.getAnimation().getResId());
                animation.setFillAfter(true);
                rootView.setAnimation(animation);
            }
            // Making the root clickable keeps touches on empty areas of the in-app from reaching
            // views underneath.
            rootView.setClickable(true);
            ViewUtils.setupInAppView(sdkInstance, super.getContext(), primaryButton == null
                    ? rootView : primaryButton, rootView, campaign);

            return rootView;
        } catch (Throwable t) {
            sdkInstance.logger.log(
                    1, t, () -> InAppViewEngine.logInAppCreationEmpty());
            // Each failure code is chosen from the exception type: UnsupportedOperationException
            // is what createImageView2 and addBackgroundView throw when the image library is
            // absent, RequestException comes from failed image or gif loads, and StateException
            // comes from the video path; other throwables are only logged.
            if (t instanceof UnsupportedOperationException) {
                recordFailureReason(campaign, "IMP_GIF_LIB_MIS",
                        sdkInstance);
            } else if (t instanceof RequestException) {
                recordFailureReason(campaign, "IMP_IMG_FTH_FLR",
                        sdkInstance);
            } else if (t instanceof StateException) {
                recordFailureReason(campaign, "IMP_VDO_FTH_FLR",
                        sdkInstance);
            }
        }
        return null;
    }

    /**
     * Builds the outermost RelativeLayout: the content container wrapper, an optional close button
     * on top of it, then its own layout params, padding and background, in that order.
     */
    @NonNull
    public final View createRootLayout(@NonNull ContainerDescriptor descriptor)
            throws ProcessingException, RequestException, IllegalStateException, StateException {
        sdkInstance.logger.verbose(
                InAppViewEngine::logPrimaryContainerStart);
        RelativeLayout rootLayout = new RelativeLayout(super.getContext());
        ContainerStyle containerStyle = (ContainerStyle) descriptor.style;
        // Measured from a zero start, so for a root border of 2 at density 3 this is 12 x 12;
        // createContainerLayout and addBackgroundView read it later.
        primaryContainerExclude = calculateContainerSize(descriptor, new Dimension(0, 0));
        // Container ids are offset by 20000 and widget ids by 30000, so a container and a widget
        // with the same descriptor id (say 5) get distinct view ids 20005 and 30005.
        rootLayout.setId(descriptor.getId() + 20000);
        // The root's children hold one CONTAINER entry and one WIDGET entry; the first entry of
        // each category is used and a missing one aborts with IllegalStateException.
        WidgetDescriptor contentDescriptor =
                findWidgetByType(descriptor.children, WidgetCategory.CONTAINER);
        if (contentDescriptor == null) {
            throw new IllegalStateException("Unexpected Widget type");
        }
        View containerView =
                createContainerLayout((ContainerDescriptor) contentDescriptor.getContent(), rootLayout);
        if (containerView == null) {
            throw new ProcessingException(
                    "One of the container/widget creation wasn't successful cannot create view further");
        }
        // Stored before the close button is built because applyCloseButtonPosition aligns to this
        // view's id.
        primaryView = containerView;
        rootLayout.addView(containerView);
        WidgetDescriptor closeDescriptor =
                findWidgetByType(descriptor.children, WidgetCategory.WIDGET);
        if (closeDescriptor == null) {
            throw new IllegalStateException("Unexpected Widget type");
        }
        WidgetSpec closeButtonSpec = (WidgetSpec) closeDescriptor.getContent();
        // The WIDGET child of the root must be a close button; any other widget type aborts the
        // build.
        if (closeButtonSpec.getWidgetType() != WidgetType.CLOSE_BUTTON) {
            throw new IllegalStateException("Unexpected Widget type. Expected widget type is close button.");
        }
        Dimension dimen =
                ViewUtils.calculateDimensions(deviceDimens, containerStyle);
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logPrimaryContainerCampaignDimension(dimen));
        Dimension measuredDimen = measureView(rootLayout);
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logPrimaryContainerComputedDimension(measuredDimen));
        // The taller of the campaign height and the measured content height wins, so content that
        // measures to 500px in a 400px campaign height keeps 500px.
        dimen.height = Math.max(dimen.height, measuredDimen.height);
        // A close button whose style is not displayed is skipped entirely, with no view added.
        if (closeButtonSpec.getContent().style.isDisplayed()) {
            View closeButton = createCloseButton2(closeButtonSpec, dimen);
            applyCloseButtonPosition(closeButton, (CloseButtonStyle) closeButtonSpec.getContent().style);
            rootLayout.addView(closeButton);
        }
        // Layout params and padding are applied after children are added; the background is added
        // last so an image background can be inserted beneath the existing children at index 0.
        styleContainerLayout(descriptor, dimen, rootLayout);
        addBackgroundView(rootLayout, (ContainerStyle) descriptor.style, dimen,
                Boolean.TRUE, primaryContainerExclude);
        // Clip to the outline so children and the background follow any rounded shape set on the
        // root.
        rootLayout.setClipToOutline(true);
        sdkInstance.logger.verbose(
                InAppViewEngine::logPrimaryContainerCreated);
        return rootLayout;
    }

    /**
     * Builds a LinearLayout for a container descriptor, recursing for nested containers and
     * delegating leaves to createWidget2; children whose style is not displayed are skipped
     * without error.
     */
    @Nullable
    public final View createContainer2(@NonNull ContainerDescriptor descriptor,
                                       @NonNull RelativeLayout rootLayout, @NonNull Dimension excludeDimen)
            throws ProcessingException, RequestException, StateException {
        LinearLayout containerLayout = new LinearLayout(super.getContext());
        View view = null;
        // The descriptor's orientation sets the LinearLayout direction; any other value leaves the
        // LinearLayout default.
        switch (descriptor.orientation) {
            case VERTICAL:
                containerLayout.setOrientation(LinearLayout.VERTICAL);
                break;
            case HORIZONTAL:
                containerLayout.setOrientation(LinearLayout.HORIZONTAL);
                break;
        }
        for (WidgetDescriptor widget : descriptor.children) {
            switch (widget.getCategory()) {
                case WIDGET:
                    WidgetSpec widgetSpec = (WidgetSpec) widget.getContent();
                    if (!widgetSpec.getContent().style.isDisplayed()) {
                        sdkInstance.logger.verbose(
                                () -> InAppViewEngine.logWidgetDisplayFalse(widgetSpec));
                        continue;
                    }
                    // The exclude dimension grows at each nesting level by twice this container's
                    // border, so a widget nested in two bordered containers loses both borders
                    // from its width.
                    view = createWidget2(widgetSpec, descriptor.orientation, rootLayout,
                            calculateContainerSize(descriptor, excludeDimen));
                    break;
                case CONTAINER:
                    ContainerDescriptor cDescriptor = (ContainerDescriptor) widget.getContent();
                    if (!cDescriptor.style.isDisplayed()) {
                        sdkInstance.logger.verbose(
                                () -> InAppViewEngine.logContainerDisplayFalse(cDescriptor));
                        continue;
                    }
                    view = createContainer2(cDescriptor, rootLayout,
                            calculateContainerSize(descriptor, excludeDimen));
                    break;
            }
            // A failed child aborts the whole build rather than producing a partial layout.
            if (view == null) {
                throw new ProcessingException(
                        "One of the container/widget creation wasn't successful cannot create view further");
            }
            containerLayout.addView(view);
        }
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logContainerCreating(descriptor));
        // setWidgetDimensions gives the active top container RelativeLayout params and every
        // nested one LinearLayout params, matching the parent each is added to.
        setWidgetDimensions(containerLayout, descriptor.style,
                activeContainerId == descriptor.getId());
        // styling
        ContainerStyle containerStyle = (ContainerStyle) descriptor.style;
        // Only nested containers get scaled size, alignment, padding and background here; the
        // active top container is sized by setWidgetDimensions and styled by createContainerLayout
        // and addBackgroundView instead.
        if (activeContainerId != descriptor.getId()) {
            // This cast holds because setWidgetDimensions just assigned LinearLayout params to
            // every non-active container.
            LinearLayout.LayoutParams cParams =
                    (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
            ViewUtils.applyContainerSize(cParams, descriptor.style, deviceDimens);
            containerLayout.setLayoutParams(cParams);
            ViewUtils.applyAlignment(cParams, descriptor.orientation,
                    containerStyle);
            Padding widgetPadding = transformPadding2(containerStyle.getPadding());
            // When the container draws both a background and a border, padding grows by the scaled
            // border width so content is not drawn over the border, e.g. 10px padding plus a 2 x 3
            // = 6px border gives 16px on each side.
            int extra = 0;
            if (containerStyle.getBackground() != null && containerStyle.getBorder() != null) {
                extra = (int) (containerStyle.getBorder().getWidth() * density);
            }
            containerLayout.setPadding(widgetPadding.left + extra, widgetPadding.top + extra,
                    widgetPadding.right + extra, widgetPadding.bottom + extra);
            applyContainerBackground(containerLayout, containerStyle);
        }
        // Layout options apply to every container, the active one included, and the id offset
        // matches the one used for the root.
        ViewUtils.applyContainerOptions(containerLayout, containerStyle.getLayoutOptions());
        containerLayout.setId(descriptor.getId() + 20000);
        return containerLayout;
    }

    /**
     * Sets layout params from the style's campaign size, raised to at least the measured height;
     * isPrimary chooses RelativeLayout params, anything else gets LinearLayout params.
     */
    public final void setWidgetDimensions(@NonNull View view, @NonNull StyleBase style,
                                          @NonNull Boolean isPrimary) {
        Dimension campaignDimen = ViewUtils.calculateDimensions(deviceDimens, style);
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logPopUpCampaignDimension(campaignDimen));
        Dimension computedDimen = measureView(view);
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logPopUpComputedDimension(computedDimen));
        campaignDimen.height = Math.max(campaignDimen.height, computedDimen.height);
        // For a fullscreen primary container the height becomes MATCH_PARENT regardless of the
        // measured or campaign height.
        if (getPrimaryContainer().getDisplayType() == DisplayType.FULLSCREEN) {
            campaignDimen.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        view.setLayoutParams(isPrimary
                ? new RelativeLayout.LayoutParams(campaignDimen.width, campaignDimen.height)
                : new LinearLayout.LayoutParams(campaignDimen.width, campaignDimen.height));
    }

    /**
     * Builds the close button as an ImageView: a 42dp box holding the image resized to 24dp with
     * 6dp padding, so at density 2 the box is 84px, the image 48px and the padding 12px per side.
     */
    @NonNull
    public final View createCloseButton2(@NonNull WidgetSpec widget,
                                         @NonNull Dimension rootDimen) {
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logCloseButtonStart(widget));
        Bitmap bitmap = mediaLoader.loadBitmap(super.getContext(),
                widget.getContent().content, campaign.getCampaignId());
        // If the close image cannot be loaded, a bundled placeholder drawable is used, so the
        // button is still shown.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getContext().getResources(),
                    DrawableIds.placeholder);
        }
        ImageView closeView = new ImageView(super.getContext());
        // The height is capped at the root height, so a root shorter than 42dp gets a shorter
        // button.
        Dimension closeDimen = new Dimension((int) (42 * density),
                Math.min((int) (42 * density), rootDimen.height));
        Bitmap scaledBitmap =
                ViewUtils.resizeBitmap(bitmap, new Dimension(((int) (24 * density)), (int) (24 * density)));
        closeView.setImageBitmap(scaledBitmap);
        RelativeLayout.LayoutParams closeParams =
                new RelativeLayout.LayoutParams(closeDimen.width, closeDimen.height);
        int padding = (int) (6 * density);
        Padding defPadding = new Padding(padding, padding, padding, padding);
        closeView.setPadding(defPadding.left, defPadding.top, defPadding.right, defPadding.bottom);
        closeView.setLayoutParams(closeParams);
        closeView.setClickable(true);
        // Only the close widget's own actions are attached; with a null action list no click
        // listener is set.
        setActionListeners(closeView, widget.getActions());
        return closeView;
    }

    /**
     * Wraps the top content container in a RelativeLayout that carries the container's margins,
     * padding, background and display-config layout.
     */
    @NonNull
    @SuppressLint("ResourceType")
    public final View createContainerLayout(@NonNull ContainerDescriptor containerDescriptor,
                                            @NonNull RelativeLayout rootLayout)
            throws ProcessingException, RequestException, StateException {
        RelativeLayout parentLayout = new RelativeLayout(super.getContext());
        // Must be set before createContainer2 runs so that the top container, and only it, is
        // treated as active.
        activeContainerId = containerDescriptor.getId();
        // A copy of the root's exclude dimension is passed, so the nested exclude sums do not
        // write into primaryContainerExclude.
        Dimension containerDimensions =
                calculateContainerSize(containerDescriptor,
                        new Dimension(primaryContainerExclude.width, primaryContainerExclude.height));
        View containerLayout = createContainer2(containerDescriptor, rootLayout, containerDimensions);
        if (containerLayout == null) {
            throw new ProcessingException(
                    "One of the container/widget creation wasn't successful cannot create view further");
        }
        RelativeLayout.LayoutParams parentLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        applyMargins(parentLayoutParams, containerDescriptor.style);
        parentLayout.setLayoutParams(parentLayoutParams);
        Padding padding = transformPadding2(((ContainerStyle) containerDescriptor.style).getPadding());
        parentLayout.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        // Width comes from the campaign style and height from the content's measured height; this
        // size only feeds the background image.
        Dimension dimen = new Dimension(
                ViewUtils.calculateDimensions(deviceDimens, containerDescriptor.style).width,
                measureView(containerLayout).height);
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logPopUpDimensions(dimen));
        addBackgroundView(parentLayout, (ContainerStyle) containerDescriptor.style,
                dimen, Boolean.FALSE, primaryContainerExclude);
        parentLayout.addView(containerLayout);
        ViewUtils.applyLayoutConfig(sdkInstance, parentLayout, campaign.getDisplayConfig());
        // This fixed id is what the close button aligns to in applyCloseButtonPosition.
        parentLayout.setId(12345);
        return parentLayout;
    }

    /**
     * Builds an image widget; a gif inside a primary container with a display type becomes a
     * resizable gif, whose view comes from a ResizableImageHelper instead of the plain ImageView.
     */
    @NonNull
    @SuppressLint("CheckResult")
    public final View createImageView2(@NonNull WidgetSpec imageSpec, @NonNull LayoutAlignment alignment,
                                       @NonNull RelativeLayout rootContainer, @NonNull Dimension excludeDimension)
            throws RequestException, StateException, ProcessingException {
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logCreateImageWidget(imageSpec));
        boolean isGif = DefaultValues.isGif(imageSpec.getContent().content);
        // The library check runs for every image, static or gif, and its failure is reported by
        // buildInAppView with its own failure code.
        if (!DeviceUtils.isGlideAvailable()) {
            sdkInstance.logger.log(
                    2, () -> InAppViewEngine.logGifDependencyMissing());
            throw new UnsupportedOperationException(
                    "Library support not found: Image and gif require Glide library.");
        }
        ImageView imageView = new ImageView(super.getContext());
        ImageStyle imageStyle = (ImageStyle) imageSpec.getContent().style;
        ContainerStyle primaryContainer = getPrimaryContainer();
        // Resizable gifs are sized from the primary container rather than from the image's own
        // style.
        boolean isResizeableGif = isGif && primaryContainer.getDisplayType() != null;
        Dimension graphicsDims;
        if (isResizeableGif) {
            graphicsDims = ViewUtils.calculateDimensions(deviceDimens, primaryContainer);
        } else {
            graphicsDims = ViewUtils.calculateDimensions(deviceDimens, imageStyle);
        }
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logImageCampaignDimension(graphicsDims));
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logImageExcludeDimension(excludeDimension));
        // Replaces widgetHelper, so later steps that read it, such as the fullscreen size just
        // below and addBackgroundView, see this helper.
        if (isResizeableGif) {
            widgetHelper = new ResizableImageHelper(super.getContext(), sdkInstance,
                    viewConfig, campaign, density, imageView);
        }
        // For fullscreen containers the graphics size is overwritten with the helper's fullscreen
        // dimension before borders are excluded.
        if (primaryContainer.getDisplayType() == DisplayType.FULLSCREEN) {
            Dimension fullscreen = widgetHelper.getFullscreenDimension(primaryContainer);
            sdkInstance.logger.verbose(
                    () -> InAppViewEngine.logFullscreenDimension(fullscreen));
            graphicsDims.width = fullscreen.width;
            graphicsDims.height = fullscreen.height;
        }
        // Borders of enclosing containers are removed from the target size, e.g. 1000 x 600 minus
        // 12 x 12 gives 988 x 588; the loaders then recompute the height from the aspect ratio.
        Dimension imageDimen =
                new Dimension(graphicsDims.width - excludeDimension.width,
                        graphicsDims.height - excludeDimension.height);
        if (isGif) {
            applyGifImage(imageView, isResizeableGif, imageSpec, imageStyle, imageDimen,
                    imageStyle.getImageOptions());
        } else {
            applyStaticImage(imageView, imageSpec, imageDimen, imageStyle.getImageOptions());
        }
        // Reads the width and height the image loader just set on the view, so the loader call
        // must run first.
        FrameLayout.LayoutParams imageParams =
                new FrameLayout.LayoutParams(imageView.getLayoutParams().width,
                        imageView.getLayoutParams().height);
        if (isResizeableGif) {
            imageParams.gravity = Gravity.CENTER;
        } else {
            ViewUtils.applyFrameAlignment(imageParams, alignment, imageStyle);
        }
        Padding margin = ViewUtils.calculateMargins(sdkInstance,
                deviceDimens, imageStyle.getMargin());
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logImageMarginSpacing(margin));
        imageParams.setMargins(margin.left, margin.top,
                margin.right, margin.bottom);
        imageView.setLayoutParams(imageParams);
        Padding padding = transformPadding2(imageStyle.getPadding());
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logImagePadding(padding));
        imageView.setPadding(padding.left, padding.top,
                padding.right, padding.bottom);
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logImageWidgetCreated(imageSpec));
        // For a resizable gif the helper builds and returns its own container, and the ImageView
        // configured above is the one it was given at construction.
        if (isResizeableGif) {
            sdkInstance.logger.verbose(
                    InAppViewEngine::logResizableGifContainer);
            return ((ResizableImageHelper) widgetHelper).createView(alignment, rootContainer, excludeDimension);
        } else {
            return imageView;
        }
    }

    /**
     * Dispatches a widget spec to its builder, then applies the shared id, click actions,
     * animation and focus handling.
     */
    @NonNull
    public final View createWidget2(@NonNull WidgetSpec widgetSpec,
                                    @NonNull LayoutAlignment alignment, @NonNull RelativeLayout rootLayout,
                                    @NonNull Dimension excludeDimen)
            throws RequestException, ProcessingException, StateException {
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logWidgetCreating(widgetSpec));
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logWidgetExcludeDimension(excludeDimen));
        View widgetView = null;
        switch (widgetSpec.getWidgetType()) {
            case IMAGE:
                widgetView = createImageView2(widgetSpec, alignment, rootLayout, excludeDimen);
                break;
            case TEXT:
            case FEEDBACK_TEXT:
                widgetView = createTextView2(widgetSpec, alignment, excludeDimen);
                break;
            case BUTTON:
                widgetView = createButton2(widgetSpec, alignment, excludeDimen);
                break;
            case RATING:
                widgetView = createRatingBar2(widgetSpec, alignment, excludeDimen);
                break;
            case CUSTOM_RATING:
                widgetView = createCustomRatingBar2(widgetSpec, alignment, excludeDimen);
                break;
            case VIDEO:
                widgetView = createVideoView2(widgetSpec, alignment, rootLayout, excludeDimen);
                break;
        }
        // Types with no case here, such as a close button placed inside a container, leave the
        // view null and abort the build.
        if (widgetView == null) {
            throw new ProcessingException("View type not recognised. Type " + widgetSpec.getWidgetType());
        }
        widgetView.setId(widgetSpec.getId() + 30000);
        // Every widget is clickable, even with no actions, so taps on it are consumed by the
        // widget.
        widgetView.setClickable(true);
        setActionListeners(widgetView, widgetSpec.getActions());
        ViewUtils.applyAnimation(sdkInstance, widgetView, widgetSpec.getAnimation());
        // Focusability covers both key and touch mode; the focus listener is attached only to
        // focusable widgets.
        boolean isFocusable = widgetSpec.getContent().style.isFocusable();
        widgetView.setFocusable(isFocusable);
        widgetView.setFocusableInTouchMode(isFocusable);
        if (isFocusable) {
            widgetView.setOnFocusChangeListener((v, hasFocus) ->
                    onFocusChanged(widgetSpec, v, hasFocus));
        }
        return widgetView;
    }

    /**
     * Builds a TextView from style: text, size, color, optional font resource, scaled padding,
     * margins, background, gravity, visibility and line limit.
     */
    @NonNull
    public final TextView createTextView2(@NonNull WidgetSpec widgetSpec,
                                          @NonNull LayoutAlignment layoutAlignment
            , @NonNull final Dimension excludeDimen) {
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logTextWidgetStart(widgetSpec));
        TextView textView = new TextView(super.getContext());
        setTextContent(textView, widgetSpec.getContent());
        TextStyle textStyle = (TextStyle) widgetSpec.getContent().style;
        // TextView.setTextSize with one argument interprets the value in scaled pixels.
        textView.setTextSize(textStyle.getFont().getSize());
        if (textStyle.getFont().getColor() != null) {
            textView.setTextColor(ViewUtils.getTextColor(sdkInstance, textStyle));
        }
        // The font is looked up by name among the app's font resources; getIdentifier returns 0
        // when none matches, so the default typeface stays.
        int fontId = getContext().getResources().getIdentifier(textStyle.getFont().getFontName(), "font",
                getContext().getPackageName());
        if (fontId > 0) {
            Typeface typeface = FontLoader.loadFont(getContext(), fontId);
            textView.setTypeface(typeface);
        }
        Dimension textViewDimens =
                ViewUtils.calculateDimensions(deviceDimens, widgetSpec.getContent().style);
        // Only the width is reduced by enclosing borders; the height is replaced by WRAP_CONTENT
        // below so the text sets its own height.
        textViewDimens.width -= excludeDimen.width;
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logTextCampaignDimension(textViewDimens));
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logTextExcludeDimension(excludeDimen));
        textViewDimens.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Padding padding = transformPadding2(textStyle.getPadding());
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logTextPadding(padding));
        textView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logTextFinalDimension(textViewDimens));
        LinearLayout.LayoutParams textViewParams =
                new LinearLayout.LayoutParams(textViewDimens.width, textViewDimens.height);
        ViewUtils.applyAlignment(textViewParams, layoutAlignment, textStyle);
        Padding margins = ViewUtils.calculateMargins(sdkInstance, deviceDimens,
                textStyle.getMargin());
        textViewParams.setMargins(margins.left, margins.top, margins.right, margins.bottom);
        textView.setLayoutParams(textViewParams);
        GradientDrawable backgroundDrawable = new GradientDrawable();
        if (textStyle.getBackground() != null && textStyle.getBackground().getColor() != null) {
            backgroundDrawable.setColor(ViewUtils.parseColor(textStyle.getBackground().getColor()));
        }
        if (textStyle.getBorder() != null) {
            ViewUtils.applyBorder(textStyle.getBorder(), backgroundDrawable, density);
        }
        ViewUtils.applyBackground(textView, backgroundDrawable, campaign.getInAppType());
        // An explicit style gravity is combined with CENTER; without one, text is centered except
        // in NON_INTRUSIVE campaigns where only feedback text is centered.
        Integer gravity = ViewUtils.getGravity(textStyle.getGravity());
        if (gravity != null) {
            textView.setGravity(Gravity.CENTER | gravity);
        } else if (!campaign.getInAppType().equals("NON_INTRUSIVE")
                || widgetSpec.getWidgetType() == WidgetType.FEEDBACK_TEXT) {
            textView.setGravity(Gravity.CENTER);
        }
        textView.setVisibility(textStyle.getVisibility().getValue());
        // A max line count of -1 means unlimited; any other count truncates with an ellipsis at
        // the end.
        if (textStyle.getMaxLines() != -1) {
            textView.setMaxLines(textStyle.getMaxLines());
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        return textView;
    }

    /**
     * Builds a Button from style, with a minimum height in dp, scaled padding and margins, a style
     * drawable, centered gravity and optional primary marking.
     */
    @NonNull
    public final Button createButton2(@NonNull WidgetSpec widgetSpec,
                                      @NonNull LayoutAlignment layoutAlignment,
                                      @NonNull final Dimension excludeDimen) {
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logButtonWidgetStart(widgetSpec));
        Button button = new Button(super.getContext());
        setTextContent(button, widgetSpec.getContent());
        ButtonStyle buttonStyle = (ButtonStyle) widgetSpec.getContent().style;
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logButtonStyle(buttonStyle));
        button.setTextSize(buttonStyle.getFont().getSize());
        if (buttonStyle.getFont().getColor() != null) {
            button.setTextColor(ViewUtils.getTextColor(sdkInstance, buttonStyle));
        }
        int fontId = getContext().getResources().getIdentifier(
                buttonStyle.getFont().getFontName(), "font",
                getContext().getPackageName());
        if (fontId > 0) {
            Typeface typeface = FontLoader.loadFont(getContext(), fontId);
            button.setTypeface(typeface);
        }
        Dimension buttonDimen =
                ViewUtils.calculateDimensions(deviceDimens, widgetSpec.getContent().style);
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logButtonCampaignDimension(buttonDimen));
        Padding padding = transformPadding2(buttonStyle.getPadding());
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logButtonPadding(padding));
        button.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        Dimension measuredDimen = measureView(button);
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logButtonCalculatedDimension(measuredDimen));
        // The minimum height replaces the campaign height only when it exceeds the measured
        // height, e.g. a 48dp minimum at density 2 is 96px and wins over a measured 80px.
        int minHeight = dpToPx(buttonStyle.getMinHeight());
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logButtonMinHeight(minHeight));
        if (minHeight > measuredDimen.height) {
            buttonDimen.height = minHeight;
        }
        // Only NON_INTRUSIVE campaigns take enclosing borders off the button width.
        if (campaign.getInAppType().equals("NON_INTRUSIVE")) {
            buttonDimen.width -= excludeDimen.width;
        }
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logButtonFinalDimension(buttonDimen));
        LinearLayout.LayoutParams buttonParams;
        // When the primary container has a display type, the button spans its parent's width and
        // the computed width is ignored.
        if (getPrimaryContainer().getDisplayType() != null) {
            buttonParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            buttonDimen.height);
        } else {
            buttonParams =
                    new LinearLayout.LayoutParams(buttonDimen.width, buttonDimen.height);
        }
        ViewUtils.applyAlignment(buttonParams, layoutAlignment, buttonStyle);
        Padding margins = ViewUtils.calculateMargins(sdkInstance, deviceDimens,
                buttonStyle.getMargin());
        buttonParams.setMargins(margins.left, margins.top, margins.right, margins.bottom);
        button.setLayoutParams(buttonParams);
        ViewUtils.applyBackground(button,
                ViewUtils.createButtonDrawable(sdkInstance, density, buttonStyle),
                campaign.getInAppType());
        Integer gravity = ViewUtils.getGravity(buttonStyle.getGravity());
        // Horizontal or vertical gravity from style is OR'd with CENTER, and the default is fully
        // centered.
        button.setGravity(Gravity.CENTER | (gravity == null ? Gravity.CENTER : gravity));
        // If several buttons are marked primary, the last one built is kept.
        if (buttonStyle.getPrimaryInfo() != null && buttonStyle.getPrimaryInfo().isPrimary()) {
            primaryButton = button;
        }
        return button;
    }

    /**
     * Measures with MeasureSpec.UNSPECIFIED (size 0) on both axes, so the result is the view's
     * natural size with no parent constraint.
     */
    @NonNull
    public final Dimension measureView(@NonNull View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return new Dimension(view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Applies a container background: an image view inserted behind the children when an image URL
     * is set, otherwise a color drawable with an optional border on the container itself; with no
     * background it returns before any clipping.
     */
    public final void addBackgroundView(@NonNull RelativeLayout rootContainer,
                                        @NonNull ContainerStyle containerStyle,
                                        @NonNull Dimension dimension,
                                        @NonNull Boolean isPrimary,
                                        @Nullable Dimension primaryDimen) throws RequestException {
        sdkInstance.logger.verbose(
                InAppViewEngine::logStyleContainerStart);
        int borderWidth = 0;
        int borderRadius = 0;
        if (containerStyle.getBackground() == null) {
            return;
        }
        if (containerStyle.getBorder() != null) {
            // The border width is scaled by density while the radius is cast to int as given.
            borderWidth = (int) (containerStyle.getBorder().getWidth() * density);
            borderRadius = (int) containerStyle.getBorder().getRadius();
        }
        int finalBorderWidth = borderWidth;
        int finalBorderRadius = borderRadius;
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logBorderWidthRadius(finalBorderWidth, finalBorderRadius));
        if (containerStyle.getBackground().getImageUrl() != null) {
            sdkInstance.logger.verbose(
                    InAppViewEngine::logStyleContainerHasBackground);
            // Both gif and static background images go through the same library check, which
            // throws UnsupportedOperationException when it fails.
            if (!DeviceUtils.isGlideAvailable()) {
                sdkInstance.logger.log(
                        2, InAppViewEngine::logGlideMissingForStyle);
                throw new UnsupportedOperationException(
                        "Library support not found: Image and gif require Glide library.");
            }
            ImageView backgroundImage = new ImageView(super.getContext());
            RelativeLayout.LayoutParams backgroundParams;
            // With a display type the image fills the parent and is bound by an OverlayHelper when
            // widgetHelper is one; any other helper type only logs an error and the image is still
            // added.
            if (getPrimaryContainer().getDisplayType() != null) {
                backgroundParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                if (widgetHelper instanceof OverlayHelper) {
                    ((OverlayHelper) widgetHelper).bindImage(containerStyle, backgroundImage);
                } else {
                    sdkInstance.logger.log(
                            1, InAppViewEngine::logResizableNudgeError);
                }
            } else {
                // Without a display type, the width is reduced by primaryDimen's width, and the
                // height by primaryDimen's height only for non-primary containers, e.g. 900 x 700
                // with 12 x 12 gives 888 x 700 for the root and 888 x 688 for the content wrapper.
                int dim = isPrimary ? dimension.height : dimension.height - primaryDimen.height;
                backgroundParams =
                        new RelativeLayout.LayoutParams(dimension.width - primaryDimen.width, dim);
            }
            backgroundImage.setLayoutParams(backgroundParams);
            backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
            if (DefaultValues.isGif(containerStyle.getBackground().getImageUrl())) {
                File file = mediaLoader.loadFile(containerStyle.getBackground().getImageUrl(),
                        campaign.getCampaignId());
                // A missing or absent gif file fails the whole build with a RequestException.
                if (file == null || !file.exists()) {
                    throw new RequestException("Gif Download failure");
                }
                ImageLoader2.loadImage(super.getContext(), sdkInstance,
                        backgroundImage, file, containerStyle.getBorder(), density, true);
            } else {
                Bitmap bitmap = mediaLoader.loadBitmap(super.getContext(),
                        containerStyle.getBackground().getImageUrl(), campaign.getCampaignId());
                if (bitmap == null) {
                    throw new RequestException("Image Download failure");
                }
                // The bitmap is resized to the full dimension even though the view params may be
                // smaller; FIT_XY then stretches it to the view.
                Bitmap scaledBitmap = ViewUtils.resizeBitmap(bitmap, dimension);
                if (scaledBitmap == null) {
                    throw new RequestException("Image Scaling failure");
                }
                ImageLoader2.loadImage(super.getContext(), sdkInstance,
                        backgroundImage, scaledBitmap, containerStyle.getBorder(),
                        density, false);
            }
            // Index 0 places the image beneath every child already added, which is why callers add
            // this background after the content.
            rootContainer.addView(backgroundImage, 0);
        } else {
            GradientDrawable backgroundDrawable = new GradientDrawable();
            if (containerStyle.getBackground().getColor() != null) {
                backgroundDrawable
                        .setColor(ViewUtils.parseColor(containerStyle.getBackground().getColor()));
            }
            if (containerStyle.getBorder() != null) {
                ViewUtils.applyBorder(containerStyle.getBorder(), backgroundDrawable, density);
            }
            ViewUtils.applyBackground(rootContainer, backgroundDrawable, campaign.getInAppType());
        }
        // Clipping to the border radius applies to both the image and the color branch.
        ViewUtils.clipToRadius(borderRadius, rootContainer);
    }

    /**
     * Converts the style's margins to pixels, scaling horizontal sides against the device width
     * and vertical sides against the device height.
     */
    public final void applyMargins(@NonNull RelativeLayout.LayoutParams layoutParams,
                                   @NonNull StyleBase style) {
        Spacing spacing = style.getMargin();
        layoutParams.leftMargin = ViewUtils.scaleValue(spacing.left, deviceDimens.width);
        layoutParams.rightMargin = ViewUtils.scaleValue(spacing.right, deviceDimens.width);
        layoutParams.topMargin = ViewUtils.scaleValue(spacing.top, deviceDimens.height);
        layoutParams.bottomMargin = ViewUtils.scaleValue(spacing.bottom, deviceDimens.height);
    }

    /**
     * Sets the root's layout params and padding: NON_INTRUSIVE campaigns delegate placement to
     * widgetHelper, all others get the container width, full parent height and computed margins.
     */
    public final void styleContainerLayout(@NonNull ContainerDescriptor descriptor,
                                           @NonNull Dimension containerSpec,
                                           @NonNull RelativeLayout rootLayout)
            throws ProcessingException {
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logSetPrimaryDimensionsStart());
        ContainerStyle containerStyle = (ContainerStyle) descriptor.style;
        Padding margins = ViewUtils.calculateMargins(
                sdkInstance,
                deviceDimens, descriptor.style.getMargin());
        // Full-screen-style types push the top margin down by the status bar height, e.g. a 20px
        // margin with a 63px status bar becomes 83px.
        if (campaign.getInAppType().equals("POP_UP")
                || campaign.getInAppType().equals("FULL_SCREEN")) {
            margins =
                    new Padding(margins.left, margins.right,
                            margins.top + statusBarHeight, margins.bottom);
        }
        // For NON_INTRUSIVE campaigns the margins computed above are not used; the helper receives
        // the style and size and positions the root.
        if (campaign.getInAppType().equals("NON_INTRUSIVE")) {
            widgetHelper.applyNonIntrusive(rootLayout, containerStyle, containerSpec);
        } else {
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(containerSpec.width,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            rootParams.setMargins(margins.left, margins.top, margins.right,
                    margins.bottom);
            rootLayout.setLayoutParams(rootParams);
        }
        Padding padding =
                transformPadding2(descriptor.style.getPadding());
        rootLayout.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logSetPrimaryDimensionsCompleted());
    }

    /**
     * Sets a nested container's background color, and when a border exists, replaces it with a
     * border drawable filled with the same color so the color is kept.
     */
    public final void applyContainerBackground(@NonNull LinearLayout containerLayout,
                                               @NonNull ContainerStyle containerStyle) {
        if (containerStyle.getBackground() != null
                && containerStyle.getBackground().getColor() != null) {
            containerLayout.setBackgroundColor(ViewUtils.parseColor(containerStyle.getBackground().getColor()));
        }
        if (containerStyle.getBorder() != null) {
            GradientDrawable drawable =
                    ViewUtils.createBorderDrawable(containerStyle.getBorder(), density);
            if (containerStyle.getBackground() != null
                    && containerStyle.getBackground().getColor() != null) {
                drawable.setColor(ViewUtils.parseColor(containerStyle.getBackground().getColor()));
            }
            ViewUtils.applyBackground(containerLayout, drawable, campaign.getInAppType());
        }
    }

    /**
     * Loads a static image, sizes it to the target width with the bitmap's aspect ratio, resizes
     * the bitmap to match and hands it to the image loader; null content leaves the view empty.
     */
    public final void applyStaticImage(@NonNull ImageView imageView, @NonNull WidgetSpec imageWidget,
                                       @NonNull Dimension graphicsDimensions,
                                       @NonNull ImageOptions imageOptions) throws RequestException {
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logLoadBitmapStart());
        if (imageWidget.getContent().content == null) {
            return;
        }
        Bitmap bitmap = mediaLoader.loadBitmap(super.getContext(),
                imageWidget.getContent().content, campaign.getCampaignId());
        if (bitmap == null) {
            throw new RequestException("Image Download failure");
        }
        Dimension imgDimen = new Dimension(bitmap.getWidth(), bitmap.getHeight());
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logBitmapDimensions(imgDimen));
        // Height follows the bitmap's aspect ratio in integer math, e.g. an 800 x 400 bitmap at a
        // 988px width gives 400 * 988 / 800 = 494.
        graphicsDimensions.height =
                (imgDimen.height * graphicsDimensions.width) / imgDimen.width;
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logBitmapFinalDimension(graphicsDimensions));
        // These LinearLayout params are read by createImageView2 to build its FrameLayout params,
        // so they must be set here before returning.
        imageView
                .setLayoutParams(new LinearLayout.LayoutParams(graphicsDimensions.width,
                        graphicsDimensions.height));
        Bitmap scaledBitmap = ViewUtils.resizeBitmap(bitmap, graphicsDimensions);
        if (scaledBitmap == null) {
            throw new RequestException("Image Scaling failure");
        }
        ImageLoader2.loadImage(super.getContext(), sdkInstance, imageView,
                scaledBitmap, imageOptions, density, false);
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logBitmapCompleted());
    }

    /**
     * Loads a gif file, sizes the view to the target width with the style's aspect ratio, and
     * posts the actual gif load to the main thread.
     */
    public final void applyGifImage(@NonNull ImageView imageView, boolean isPrimaryImage,
                                    @NonNull WidgetSpec imageWidget, @NonNull ImageStyle imageStyle,
                                    @NonNull Dimension imageDimensions, @NonNull ImageOptions imageOptions)
            throws RequestException {
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logLoadGifStart());
        File file = mediaLoader.loadFile(imageWidget.getContent().content, campaign.getCampaignId());
        if (file == null || !file.exists()) {
            throw new RequestException("Gif Download failure");
        }
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logGifRealDimension(imageStyle));
        // Height follows the style's aspect ratio, e.g. a 300 x 150 style at a 988px width gives
        // 494.
        imageDimensions.height =
                (int) (imageStyle.getHeight() * imageDimensions.width / imageStyle.getWidth());
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logGifFinalDimension(imageDimensions));
        // A resizable gif is centered in a FrameLayout and stretched; an inline gif keeps its
        // aspect ratio within LinearLayout params.
        if (isPrimaryImage) {
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(imageDimensions.width, imageDimensions.height);
            params.gravity = Gravity.CENTER;
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            imageView.setLayoutParams(
                    new LinearLayout.LayoutParams(imageDimensions.width, imageDimensions.height));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // The load is posted rather than run inline, so it happens after this build returns and
        // outside buildInAppView's error handling.
        Threads.mainThread.handler()
                .post(() -> runGifLoad(imageView, file, imageOptions));
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logLoadGifCompleted());
    }

    /**
     * Runs the posted gif load and logs any Throwable, since no caller is left on the stack to
     * catch it.
     */
    public final void runGifLoad(@NonNull ImageView imageView, @NonNull File file,
                                 @NonNull ImageOptions imageOptions) {
        try {
            ImageLoader2.loadImage(super.getContext(), sdkInstance, imageView, file, imageOptions, density,
                    true);
        } catch (Throwable t) {
            sdkInstance.logger.log(
                    1, t, InAppViewEngine::logStyleContainerEmpty);
        }
    }

    /**
     * Gets a custom rating bar from ratingBarFactory and attaches a listener that forwards every
     * rating change to onRatingChanged2 with the widget spec.
     */
    @NonNull
    public final MoECustomRatingBar createCustomRatingBar2(@NonNull final WidgetSpec widgetSpec,
                                                           @NonNull LayoutAlignment layoutAlignment,
                                                           @NonNull Dimension excludeDimen) {
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logCustomRatingStart(widgetSpec));
        MoECustomRatingBar ratingBar =
                ratingBarFactory.createCustomRatingBar3(widgetSpec, layoutAlignment, excludeDimen);
        RatingWidgetStyle ratingWidgetStyle = (RatingWidgetStyle) widgetSpec.getContent();
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) ->
                onRatingChanged2(widgetSpec, ratingWidgetStyle, ratingBar1, rating, fromUser));
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logCustomRatingCreated());
        return ratingBar;
    }

    /**
     * Builds an interactive star rating bar from style: star count, half or whole steps, color,
     * height from size times density, margins and an optional border.
     */
    @NonNull
    public final MoERatingBar createRatingBar2(@NonNull final WidgetSpec widgetSpec,
                                               @NonNull LayoutAlignment layoutAlignment,
                                               @NonNull Dimension excludeDimen) {
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logRatingWidgetStart(widgetSpec));
        MoERatingBar ratingBar = new MoERatingBar(super.getContext());
        ratingBar.setIsIndicator(false);
        RatingStyle ratingStyle = (RatingStyle) widgetSpec.getContent().style;
        ratingBar.setNumStars(ratingStyle.getNumStars());
        // Half-step ratings allow values such as 3.5; otherwise values move in whole stars.
        if (ratingStyle.isHalfStep()) {
            ratingBar.setStepSize(0.5f);
        } else {
            ratingBar.setStepSize(1f);
        }
        ratingBar.setColor(ViewUtils.parseColor(ratingStyle.getColor()));
        Dimension rootDimen =
                new Dimension(ViewUtils.calculateDimensions(deviceDimens, ratingStyle).width,
                        (int) (ratingStyle.getSize() * density));
        // As with buttons, only NON_INTRUSIVE campaigns take enclosing borders off the width.
        if (campaign.getInAppType().equals("NON_INTRUSIVE")) {
            rootDimen.width -= excludeDimen.width;
        }
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logRatingDimensions(rootDimen));
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(rootDimen.width, rootDimen.height);
        ViewUtils.applyAlignment(params, layoutAlignment, ratingStyle);
        Padding margin = ViewUtils.calculateMargins(sdkInstance, deviceDimens,
                ratingStyle.getMargin());
        params.setMargins(margin.left, margin.top, margin.right, margin.bottom);
        ratingBar.setLayoutParams(params);
        GradientDrawable background = new GradientDrawable();
        if (ratingStyle.getBorder() != null) {
            ViewUtils.applyBorder(ratingStyle.getBorder(), background, density);
        }
        ViewUtils.applyBackground(ratingBar, background, campaign.getInAppType());
        return ratingBar;
    }

    /**
     * Delegates to a VideoWidget and makes it the current widgetHelper, replacing any earlier
     * helper.
     */
    @NonNull
    public final View createVideoView2(@NonNull final WidgetSpec widgetSpec,
                                       @NonNull LayoutAlignment layoutAlignment, @NonNull RelativeLayout rootLayout,
                                       @NonNull Dimension excludeDimen) throws StateException, ProcessingException {
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logVideoViewStart());
        VideoWidget videoWidget = new VideoWidget(super.getContext(), sdkInstance, viewConfig, campaign,
                mediaLoader, density, widgetSpec);
        widgetHelper = videoWidget;
        return videoWidget.createView(layoutAlignment, rootLayout, excludeDimen);
    }

    /**
     * Turns off all caps so the text shows as written; Button styles often capitalize text by
     * default.
     */
    public final void setTextContent(@NonNull TextView textView, @NonNull TextContent content) {
        textView.setText(content.content);
        textView.setAllCaps(false);
    }

    /**
     * On focus gain lets ViewUtils react with the root view; tracks every focus change, and logs
     * failures instead of throwing from a listener.
     */
    public final void onFocusChanged(final WidgetSpec widgetSpec, final View view, final boolean hasFocus) {
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logFocusChange(hasFocus));
        try {
            if (hasFocus) {
                ViewUtils.onFocusGained(super.getContext(), sdkInstance, view, rootView, campaign);
            }
            ViewUtils.trackFocusChange(sdkInstance, view, widgetSpec, hasFocus);
        } catch (Throwable t) {
            sdkInstance.logger.log(
                    1, t, InAppViewEngine::logFocusChangeError);
        }
    }

    /**
     * Returns currentDimen plus twice this container's scaled border on each axis; the border
     * counts only when both a background and a border are set, e.g. width 2 at density 3 adds 12 x
     * 12.
     */
    @NonNull
    public final Dimension calculateContainerSize(
            @NonNull ContainerDescriptor descriptor, @NonNull Dimension currentDimen) {
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logStyleDimensionsStart());
        ContainerStyle styles = (ContainerStyle) descriptor.style;
        int border = 0;
        if (styles.getBackground() != null
                && styles.getBorder() != null) {
            border = (int) (styles.getBorder().getWidth() * density);
        }
        Dimension toExclude = new Dimension(2 * border, 2 * border);
        sdkInstance.logger.verbose(
                this::logExcludeDimensionsStart);
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logStyleExcludeDimension(toExclude));
        toExclude.width += currentDimen.width;
        toExclude.height += currentDimen.height;
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logStyleExcludeCompleted(toExclude));
        return toExclude;
    }

    /**
     * Returns the primary descriptor's style, throwing IllegalStateException when the campaign has
     * no primary descriptor.
     */
    @NonNull
    public final ContainerStyle getPrimaryContainer() throws IllegalStateException {
        if (campaign.getPrimaryDescriptor() != null) {
            return (ContainerStyle) campaign.getPrimaryDescriptor().style;
        }
        throw new IllegalStateException("no primary container found");
    }

    /**
     * A null action list leaves the view without a click listener; an empty list still installs
     * one that does nothing.
     */
    public final void setActionListeners(@NonNull View widget, @Nullable final List<Action> actionType) {
        if (actionType == null) {
            sdkInstance.logger.verbose(
                    InAppViewEngine::logNoActionType);
            return;
        }
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logExecutingActionTypes(actionType));
        widget.setOnClickListener(v -> executeActions(actionType, v));
    }

    /**
     * Resolves the current activity at click time and runs the actions in list order through one
     * dispatcher, skipping all of them when no activity is tracked.
     */
    public final void executeActions(List<Action> actions, View widget) {
        @Nullable Activity activity = com.moengage.inapp.internal.ActivityTracker.getCurrentActivity();
        if (activity == null) {
            sdkInstance.logger.verbose(
                    InAppViewEngine::logActivityNullOnClick);
            return;
        }
        ActionDispatcher actionDispatcher =
                new ActionDispatcher(activity, sdkInstance);
        for (Action action : actions) {
            sdkInstance.logger.verbose(
                    () -> InAppViewEngine.logExecutingAction(action));
            actionDispatcher.execute(rootView, action, campaign);
        }
    }

    /**
     * Handles a rating change: finds the rating action, picks the icon for the rating, records it
     * in the action payload and dispatches the action; any failure is logged.
     */
    public final void onRatingChanged2(WidgetSpec widgetSpec, RatingWidgetStyle ratingWidgetStyle,
                                       RatingBar ratingBar, float rating, boolean fromUser) {
        try {
            sdkInstance.logger.verbose(
                    () -> InAppViewEngine.logRatingChanged(rating));
            RatingAction ratingAction = ViewUtils.findRatingAction(widgetSpec.getActions());
            if (ratingAction == null) {
                sdkInstance.logger.verbose(
                        InAppViewEngine::logRatingActionNull);
                return;
            }
            // The rating is truncated to an int key, so 3.5 looks up the icon for 3; a missing
            // icon stops before recording or dispatching.
            RatingIcon ratingIcon = ratingWidgetStyle.getRatingIcons().get((int) rating);
            if (ratingIcon == null) {
                sdkInstance.logger.log(
                        1,
                        () -> InAppViewEngine.logRatingIconMissing(rating));
                return;
            }
            ViewUtils.recordRating(ratingAction.getPayload(), ratingIcon.getIconUrl());
            // The activity is checked only after the rating is recorded, so the payload is updated
            // even when nothing is dispatched.
            @Nullable Activity activity = com.moengage.inapp.internal.ActivityTracker.getCurrentActivity();
            if (activity == null) {
                sdkInstance.logger.verbose(
                        InAppViewEngine::logActivityNullOnAction);
                return;
            }
            ActionDispatcher actionDispatcher =
                    new ActionDispatcher(activity, sdkInstance);
            actionDispatcher.execute(rootView, ratingAction, campaign);
        } catch (Throwable t) {
            sdkInstance.logger.log(
                    1, t, InAppViewEngine::logCustomRatingEmpty);
        }
    }

    /**
     * Returns the first descriptor of the given category, or null when none matches.
     */
    @Nullable
    public final WidgetDescriptor findWidgetByType(@NonNull List<WidgetDescriptor> widgets,
                                                   WidgetCategory type) {
        for (WidgetDescriptor widget : widgets) {
            if (widget.getCategory() == type) {
                return widget;
            }
        }
        return null;
    }

    /**
     * Places the close button: for POP_UP it is aligned to the content wrapper's top corner and
     * shifted half its 42dp size out so it sits on the corner; other types pin it to the parent's
     * left or right edge.
     */
    public final void applyCloseButtonPosition(@NonNull View closeButton,
                                               @NonNull CloseButtonStyle style) {
        RelativeLayout.LayoutParams closeParams =
                (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        switch (style.getPosition()) {
            case LEFT:
                if (campaign.getInAppType().equals("POP_UP")) {
                    closeParams.addRule(RelativeLayout.ALIGN_TOP, primaryView.getId());
                    closeParams.addRule(RelativeLayout.ALIGN_LEFT, primaryView.getId());
                    int shift = ViewUtils.scaleValue(style.getMargin().left, deviceDimens.width);
                    // The side margin is the scaled style margin minus 21dp, e.g. a 10px margin at
                    // density 2 adds 10 - 42 = -32px; the result is truncated to int.
                    closeParams.leftMargin += shift - (21 * density);
                } else {
                    closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                break;
            case RIGHT:
                if (campaign.getInAppType().equals("POP_UP")) {
                    int shift = ViewUtils.scaleValue(style.getMargin().right, deviceDimens.width);
                    closeParams.rightMargin += shift - (21 * density);
                    closeParams.addRule(RelativeLayout.ALIGN_TOP, primaryView.getId());
                    closeParams.addRule(RelativeLayout.ALIGN_RIGHT, primaryView.getId());
                } else {
                    closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                break;
        }
        // For POP_UP the top margin drops by half the button size, so the button's center lands on
        // the top edge; positions other than LEFT and RIGHT get no side rule, only this shift.
        if (campaign.getInAppType().equals("POP_UP")) {
            closeParams.topMargin -= (int) (21 * density);
        }
        closeButton.setLayoutParams(closeParams);
    }

    /**
     * Converts dp to pixels with the display metrics, e.g. 48dp at density 2.0 gives 96px,
     * truncated toward zero.
     */
    public final int dpToPx(double dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp,
                super.getContext().getResources().getDisplayMetrics());
    }

    /**
     * Scales each raw padding side against the device width (left, right) or height (top, bottom);
     * zero sides skip scaling and stay 0.
     */
    public final Padding transformPadding2(RawPadding rawPadding) {
        int left = rawPadding.left == 0 ? 0
                : ViewUtils.scaleValue(rawPadding.left, deviceDimens.width);
        int right = rawPadding.right == 0 ? 0
                : ViewUtils.scaleValue(rawPadding.right, deviceDimens.width);
        int top = rawPadding.top == 0 ? 0
                : ViewUtils.scaleValue(rawPadding.top, deviceDimens.height);
        int bottom = rawPadding.bottom == 0 ? 0
                : ViewUtils.scaleValue(rawPadding.bottom, deviceDimens.height);
        Padding padding = new Padding(left, right, top, bottom);
        sdkInstance.logger.verbose(
                () -> InAppViewEngine.logTransformedPadding(padding));
        return padding;
    }

    /**
     * Message builders for verbose and error logs; they are passed as lambdas or method references
     * so the text is built only when the logger evaluates them.
     */
    public final String logCreateInAppStart() {
        return "InApp_8.6.0_ViewEngine createInApp() : " +
                "Will try to create in-app view for campaign-id: "
                + campaign.getCampaignId();
    }

    /**
     * An instance method because it reads the device dimensions and status bar height of this
     * engine.
     */
    public final String logDeviceDimensions() {
        return "InApp_8.6.0_ViewEngine createInApp() : " +
                "Device Dimensions: "
                + deviceDimens
                + " Status Bar height: "
                + statusBarHeight;
    }

    public static String logPrimaryContainerStart() {
        return "InApp_8.6.0_ViewEngine createPrimaryContainer() : will create primary container";
    }

    public static String logPrimaryContainerCampaignDimension(@NonNull Dimension dimension) {
        return "InApp_8.6.0_ViewEngine createPrimaryContainer() : Campaign Dimension: " + dimension;
    }

    public static String logPrimaryContainerComputedDimension(@NonNull Dimension dimension) {
        return "InApp_8.6.0_ViewEngine createPrimaryContainer() : Computed Dimension: " + dimension;
    }

    public static String logPrimaryContainerCreated() {
        return "InApp_8.6.0_ViewEngine createPrimaryContainer() : creation completed.";
    }

    public static String logCloseButtonStart(@NonNull WidgetSpec closeButtonSpec) {
        return "InApp_8.6.0_ViewEngine createCloseButton() : Will create close button. " + closeButtonSpec;
    }

    public static String logSetPrimaryDimensionsStart() {
        return "InApp_8.6.0_ViewEngine setPrimaryContainerDimensions() : will set dimensions";
    }

    public static String logSetPrimaryDimensionsCompleted() {
        return "InApp_8.6.0_ViewEngine setPrimaryContainerDimensions() : completed";
    }

    public static String logPopUpCampaignDimension(@NonNull Dimension dimension) {
        return "InApp_8.6.0_ViewEngine setViewDimensionsPopUp() : Campaign Dimension " + dimension;
    }

    public static String logPopUpComputedDimension(@NonNull Dimension dimension) {
        return "InApp_8.6.0_ViewEngine setViewDimensionsPopUp() : Computed dimension: " + dimension;
    }

    public static String logPopUpDimensions(@NonNull Dimension dimension) {
        return "InApp_8.6.0_ViewEngine createPopUp() : Pop up view Dimensions: " + dimension;
    }

    public static String logStyleContainerStart() {
        return "InApp_8.6.0_ViewEngine styleContainer() : will style container";
    }

    /**
     * Takes the border values already captured into final locals in addBackgroundView, since the
     * lambda that calls this needs effectively final values.
     */
    public static String logBorderWidthRadius(
            int finalBorderWidth
            , int finalBorderRadius) {
        return "InApp_8.6.0_ViewEngine styleContainer() : borderWidth: "
                + finalBorderWidth + ", borderRadius: "
                + finalBorderRadius;
    }

    public static String logStyleContainerHasBackground() {
        return "InApp_8.6.0_ViewEngine styleContainer() : background has content.";
    }

    public static String logGlideMissingForStyle() {
        return
                "InApp_8.6.0_ViewEngine styleContainer() : Image is of gif type,"
                        + "glide library is missing.";
    }

    public static String logResizableNudgeError() {
        return "InApp_8.6.0_ViewEngine styleContainer() : error styling resizeable nudge.";
    }

    public static String logCreateImageWidget(@NonNull WidgetSpec imgSpec) {
        return "InApp_8.6.0_ViewEngine createImageView() : Will create this widget: " + imgSpec;
    }

    public static String logGifDependencyMissing() {
        return "InApp_8.6.0_ViewEngine createImageView() : Image is of gif type, gif dependency not present";
    }

    public static String logImageCampaignDimension(@NonNull Dimension dimension) {
        return "InApp_8.6.0_ViewEngine createImageView() : Campaign Dimension: " + dimension;
    }

    public static String logImageExcludeDimension(@NonNull Dimension excludeDimen) {
        return "InApp_8.6.0_ViewEngine createImageView() : toExclude: " + excludeDimen;
    }

    public static String logFullscreenDimension(@NonNull Dimension dimension) {
        return "InApp_8.6.0_ViewEngine createImageView(): fullscreen Dimensions: " + dimension;
    }

    public static String logImageMarginSpacing(@NonNull Padding margin) {
        return "InApp_8.6.0_ViewEngine createImageView() : Image marginSpacing: " + margin;
    }

    public static String logImagePadding(@NonNull Padding padding) {
        return "InApp_8.6.0_ViewEngine createImageView() : Image Padding: " + padding;
    }

    public static String logImageWidgetCreated(@NonNull WidgetSpec imgSpec) {
        return "InApp_8.6.0_ViewEngine createImageView() : widget: " + imgSpec + " creation completed";
    }

    public static String logResizableGifContainer() {
        return "InApp_8.6.0_ViewEngine createImageView() : resizeable gif, creating container";
    }

    public static String logWidgetCreating(@NonNull WidgetSpec widgetSpec) {
        return "InApp_8.6.0_ViewEngine createWidget() : Creating widget: " + widgetSpec;
    }

    public static String logWidgetExcludeDimension(@NonNull Dimension excludeDimen) {
        return "InApp_8.6.0_ViewEngine createWidget() : toExclude: " + excludeDimen;
    }

    public static String logTextWidgetStart(@NonNull WidgetSpec textSpec) {
        return "InApp_8.6.0_ViewEngine createTextView() : Will create text widget: " + textSpec;
    }

    public static String logTextCampaignDimension(@NonNull Dimension dimension) {
        return "InApp_8.6.0_ViewEngine createTextView() : Campaign Dimension: " + dimension;
    }

    public static String logTextExcludeDimension(@NonNull Dimension excludeDimen) {
        return "InApp_8.6.0_ViewEngine createTextView() : toExclude: " + excludeDimen;
    }

    public static String logTextPadding(@NonNull Padding padding) {
        return "InApp_8.6.0_ViewEngine createTextView() : Padding: " + padding;
    }

    public static String logTextFinalDimension(@NonNull Dimension dimension) {
        return "InApp_8.6.0_ViewEngine createTextView() : Final Dimensions: " + dimension;
    }

    public static String logButtonWidgetStart(@NonNull WidgetSpec buttonSpec) {
        return "InApp_8.6.0_ViewEngine createButton() : Will create button widget " + buttonSpec;
    }

    public static String logButtonStyle(@NonNull ButtonStyle buttonStyle) {
        return "InApp_8.6.0_ViewEngine createButton() : Style: " + buttonStyle;
    }

    public static String logButtonCampaignDimension(@NonNull Dimension dimension) {
        return "InApp_8.6.0_ViewEngine createButton() : Campaign Dimension: " + dimension;
    }

    public static String logButtonPadding(@NonNull Padding padding) {
        return "InApp_8.6.0_ViewEngine createButton() : Padding: " + padding;
    }

    public static String logButtonCalculatedDimension(@NonNull Dimension dimension) {
        return "InApp_8.6.0_ViewEngine createButton() : Calculated Dimensions: " + dimension;
    }

    public static String logButtonMinHeight(int minHeight) {
        return "InApp_8.6.0_ViewEngine createButton() : Minimum height for widget: " + minHeight;
    }

    public static String logButtonFinalDimension(@NonNull Dimension dimension) {
        return "InApp_8.6.0_ViewEngine createButton() : Final Dimensions: " + dimension;
    }

    public static String logContainerCreating(@NonNull  ContainerDescriptor descriptor) {
        return "InApp_8.6.0_ViewEngine createContainer() : " + descriptor.style;
    }

    public static String logStyleDimensionsStart() {
        return "InApp_8.6.0_ViewEngine getStyleDimensionsToExclude() : will set dimensions";
    }

    /**
     * An instance method because it prints primaryContainerExclude, which is still unset if this
     * runs before createRootLayout assigns it.
     */
    public final String logExcludeDimensionsStart() {
        return "InApp_8.6.0_ViewEngine getStyleDimensionsToExclude() : primaryContainerExcludeDimen: " +
                primaryContainerExclude;
    }


    public static String logCustomRatingStart(@NonNull WidgetSpec widgetSpec) {
        return "InApp_8.6.0_ViewEngine createCustomRatingBar() : Will create rating widget: " + widgetSpec;
    }

    public static String logRatingChanged(float rating) {
        return "InApp_8.6.0_ViewEngine createCustomRatingBar() : onRatingChanged() : rating: " + rating;
    }

    public static String logRatingActionNull() {
        return "InApp_8.6.0_ViewEngine createCustomRatingBar() onRatingChanged() : ratingChangeAction is null.";
    }

    public static String logCustomRatingCreated() {
        return "InApp_8.6.0_ViewEngine createCustomRatingBar() : MoECustomRatingBar created successfully.";
    }

    public static String logRatingIconMissing(float rating) {
        return "InApp_8.6.0_ViewEngine createCustomRatingBar() : Couldn't find rating icon for rating " + rating;
    }

    public static String logVideoViewStart() {
        return "InApp_8.6.0_ViewEngine createVideoView(): ";
    }

    public static String logLoadGifStart() {
        return "InApp_8.6.0_ViewEngine loadGif() : will load gif in ImageView.";
    }

    /**
     * Truncates the style's width and height to ints for display only; the sizing in applyGifImage
     * uses the untruncated values.
     */
    public static String logGifRealDimension(@NonNull  ImageStyle imageStyle) {
        return "InApp_8.6.0_ViewEngine loadGif() : Real dimensions: " + new Dimension(
                (int) imageStyle
                        .getWidth(),
                (int) imageStyle
                        .getHeight());
    }

    public static String logGifFinalDimension(@NonNull Dimension dimension) {
        return "InApp_8.6.0_ViewEngine loadGif() : Final Dimensions: " + dimension;
    }

    public static String logLoadGifCompleted() {
        return "InApp_8.6.0_ViewEngine loadGif() : completed";
    }

    public static String logLoadBitmapStart() {
        return "InApp_8.6.0_ViewEngine loadBitmap() : will load bitmap in ImageView.";
    }

    public static String logBitmapDimensions(@NonNull Dimension dimension) {
        return "InApp_8.6.0_ViewEngine loadBitmap() : Image dimensions: " + dimension;
    }

    public static String logBitmapFinalDimension(@NonNull Dimension dimension) {
        return "InApp_8.6.0_ViewEngine loadBitmap() : Final dimensions: " + dimension;
    }

    public static String logBitmapCompleted() {
        return "InApp_8.6.0_ViewEngine loadBitmap() : completed";
    }

    public static String logRatingWidgetStart(@NonNull WidgetSpec widgetSpec) {
        return "InApp_8.6.0_ViewEngine createRatingBar() : Will create rating widget: " + widgetSpec;
    }

    public static String logRatingDimensions(@NonNull Dimension dimension) {
        return "InApp_8.6.0_ViewEngine createRatingBar() : Campaign dimensions: " + dimension;
    }

    public static String logNoActionType() {
        return "InApp_8.6.0_ViewEngine addAction() : View does not have any actionType.";
    }

    /**
     * The list may be null here only in principle; setActionListeners returns before logging when
     * it is null.
     */
    public static String logExecutingActionTypes(@Nullable List<Action> actions) {
        return "InApp_8.6.0_ViewEngine addAction() : Will try to execute actionType: " + actions;
    }

    public static String logActivityNullOnClick() {
        return "InApp_8.6.0_ViewEngine addAction() : Activity is null, Returning";
    }

    public static String logExecutingAction(@NonNull Action action) {
        return "InApp_8.6.0_ViewEngine onClick() : Will execute actionType: " + action;
    }

    public static String logFocusChange(boolean hasFocus) {
        return "InApp_8.6.0_ViewEngine onFocusChange() : hasFocus: " + hasFocus;
    }

    /**
     * The message ends empty because the logger receives the throwable alongside it.
     */
    public static String logFocusChangeError() {
        return "InApp_8.6.0_ViewEngine onFocusChange() :";
    }

    public static String logStyleExcludeDimension(@NonNull Dimension excludeDimen) {
        return "InApp_8.6.0_ViewEngine getStyleDimensionsToExclude() : toExclude: " + excludeDimen;
    }

    public static String logStyleExcludeCompleted(@NonNull Dimension excludeDimen) {
        return "InApp_8.6.0_ViewEngine getStyleDimensionsToExclude() : completed toExclude: " + excludeDimen;
    }

    /**
     * Logged by createContainer2 for each widget skipped because its style is not displayed.
     */
    public static String logWidgetDisplayFalse(@NonNull WidgetSpec widgetSpec) {
        return "InApp_8.6.0_ViewEngine createContainer() : Display type of widget is false. " +
                "Will not create widget. " + widgetSpec;
    }

    public static String logContainerDisplayFalse(@NonNull ContainerDescriptor container) {
        return "InApp_8.6.0_ViewEngine createContainer() : Display type of container is false. " +
                "Will not create container. " + container;
    }

    public static String logTransformedPadding(@NonNull Padding padding) {
        return "InApp_8.6.0_ViewEngine transformPadding() : Padding: " + padding;
    }

    /**
     * Logged by onRatingChanged2 when no activity is tracked, after the rating has already been
     * recorded.
     */
    public static String logActivityNullOnAction() {
        return "InApp_8.6.0_ViewEngine addAction() : Activity is null, Returning";
    }

    public static String logInAppCreated() {
        return "InApp_8.6.0_ViewEngine createInApp() : InApp creation complete, returning created view.";
    }

    /**
     * Used with the throwable logged by buildInAppView, so the exception carries the detail.
     */
    public static String logInAppCreationEmpty() {
        return "InApp_8.6.0_ViewEngine createInApp() : ";
    }

    public static String logCustomRatingEmpty() {
        return "InApp_8.6.0_ViewEngine createCustomRatingBar() : ";
    }

    /**
     * Used by runGifLoad when the posted gif load throws.
     */
    public static String logStyleContainerEmpty() {
        return "InApp_8.6.0_ViewEngine styleContainer() : ";
    }
}
