/*
 * A FrameLayout that shows a feed of video items in a RecyclerView, laid out as a grid or a
 * horizontal or vertical list according to ViewOptions merged from XML attributes and init().
 * init() must run first: it checks SDK state, rebuilds the DI scope under a fresh instance id,
 * takes the view model and holders from that scope, builds the adapter and layout manager, and
 * starts coroutines that pass feed lists, index changes, UI state and actions from the view model
 * to helper collectors. Scroll stops and accessibility focus send delayed index updates back to
 * the view model for autoplay, and the endless scroll listener asks for further pages. destroy()
 * releases players, cancels coroutines and either hands the scope to the parent holder while
 * fullscreen or unbinds it.
 */
package com.zendevia.videofeed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.doOnAttach
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.analyticsevents.toVideoInfo
import com.zendevia.common.SdkStateHolder
import com.zendevia.common.getActivity
import com.zendevia.common.getCurrentLocale
import com.zendevia.common.isTalkbackEnabled
import com.zendevia.common.di.ParentScopeHolder
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.FeedLayout
import com.zendevia.common.feed.Video
import com.zendevia.common.feed.getVideoId
import com.zendevia.common.locale.LocaleController
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.lazyInject
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.error.FwErrorListener
import com.zendevia.error.FwErrorObservable
import com.zendevia.error.sdk.SdkLevelError
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.imageloading.ImageLoader
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.PlayerLaunchMode
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.videoPlayer.LightVideoPlayerView
import com.zendevia.player.pager.PlayerActivity
import com.zendevia.uikit.FireworkImageView
import com.zendevia.uikit.toPlayable
import com.zendevia.uikit.util.impressions.ItemViewReadyCriterion
import com.zendevia.uikit.util.impressions.RecyclerViewItemsImpressionsTracker
import com.zendevia.uikit.util.impressions.ViewImpressionsTracker
import com.zendevia.videofeed.databinding.FwVideoFeedViewVideoFeedBinding
import com.zendevia.videofeed.internal.AutoplayPlayerManager
import com.zendevia.videofeed.internal.FeedViewModel
import com.zendevia.videofeed.internal.OpenFeedElementAtIndex
import com.zendevia.videofeed.internal.ScrollToPositionAction
import com.zendevia.videofeed.internal.adapters.BaseFeedAdapter
import com.zendevia.videofeed.internal.adapters.FeedItemViewHolder
import com.zendevia.videofeed.internal.adapters.GridFeedAdapter
import com.zendevia.videofeed.internal.adapters.HorizontalFeedAdapter
import com.zendevia.videofeed.internal.adapters.VerticalFeedAdapter
import com.zendevia.videofeed.internal.common.EndlessScrollListener
import com.zendevia.videofeed.internal.decoration.ItemSpacingDecoration
import com.zendevia.videofeed.internal.decoration.ItemTouchListener
import com.zendevia.videofeed.internal.di.VideoFeedScope
import com.zendevia.videofeed.internal.layoutmanagerwrappers.GridLayoutManagerWrapper
import com.zendevia.videofeed.internal.layoutmanagerwrappers.LinearLayoutManagerWrapper
import com.zendevia.videofeed.internal.log.VideoFeedLogger
import com.zendevia.videofeed.options.ViewOptionsAttributesMapper
import com.zendevia.videofeed.options.ViewOptionsMerger
import com.zendevia.viewoptions.LayoutOption
import com.zendevia.viewoptions.ViewOptions
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Embeddable feed view, implementing VideoFeedController for refresh and listener setup and
 * ViewScopeComponent for its DI scope.
 */
public class FwVideoFeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), VideoFeedController, ViewScopeComponent {

    /**
     * Set true at the end of a successful init() and false at the end of destroy(); it decides
     * whether setOnErrorListener stores the listener for init() or registers it on attach, and
     * whether destroy() may read fullscreenStateHolder.
     */
    private var isInitialised = false

    /**
     * Both lateinit fields are assigned in init(); onWindowFocusChanged and destroy check
     * isInitialized before use, while refresh() reads viewModel directly and so needs init() to
     * have run.
     */
    internal lateinit var viewModel: FeedViewModel
    internal lateinit var listAdapter: BaseFeedAdapter

    private lateinit var fullscreenStateHolder: FullscreenStateHolder
    private lateinit var parentScopeHolder: ParentScopeHolder

    override val view: View = this

    /**
     * Replaced by a new random UUID on every init(), so each init gets its own scope key;
     * getFeedId() returns it and destroy() uses it for the fullscreen check.
     */
    internal var embedInstanceId: String = UUID.randomUUID().toString()

    // Options read from the XML attributes; init() merges the options passed to it into these
    private var viewOptions: ViewOptions = ViewOptionsAttributesMapper.from(context, attrs)

    /**
     * Built at construction from the first id and the XML options, then unbound and replaced in
     * init() once the merged options are known.
     */
    override var scope: DiScope = scope(VideoFeedScope(embedInstanceId, viewOptions))

    internal val binding: FwVideoFeedViewVideoFeedBinding =
        FwVideoFeedViewVideoFeedBinding.inflate(LayoutInflater.from(context), this, true)

    internal val eventTracker: EventTracker by lazyInject()
    internal val clientErrorObservable: FwErrorObservable by lazyInject()
    internal val pipObservable: PipObservable by lazyInject()

    /**
     * Read in releaseAudioStateObservable(); when it is false, destroy() releases the audio state
     * observable.
     */
    private val rememberUserAudioState: Lazy<Boolean> = lazyInject("REMEMBER_USER_AUDIO_STATE_QUALIFIER")

    private val localeController: LocaleController by lazyInject()

    /**
     * Both impression trackers get the companion thresholds, 50 percent and 1000 ms, as parameters
     * under their qualifiers.
     */
    private val viewImpressionsTracker: ViewImpressionsTracker by lazyInject(
        "",
        ParametersHolder(
            listOf(
                DiParameter(IMPRESSION_VISIBILITY_PERCENTAGE, "IMPRESSION_VISIBILITY_PERCENTAGE_THRESHOLD_QUALIFIER"),
                DiParameter(IMPRESSION_DURATION_MILLIS, "IMPRESSION_DURATION_MILLIS_QUALIFIER"),
            ),
        ),
    )
    private val recyclerViewItemsImpressionsTracker: RecyclerViewItemsImpressionsTracker by lazyInject(
        "",
        ParametersHolder(
            listOf(
                DiParameter(IMPRESSION_VISIBILITY_PERCENTAGE, "IMPRESSION_VISIBILITY_PERCENTAGE_THRESHOLD_QUALIFIER"),
                DiParameter(IMPRESSION_DURATION_MILLIS, "IMPRESSION_DURATION_MILLIS_QUALIFIER"),
            ),
        ),
    )

    /**
     * Ids of feed elements already sent as thumbnail impressions; this class only adds to it and
     * checks it, so an id is reported at most once per view instance.
     */
    private val trackedImpressions: MutableSet<String> = mutableSetOf()

    /**
     * SupervisorJob keeps one failed collector from cancelling the others; destroy() cancels only
     * the children, so a later init() can launch on the same scope again.
     */
    private val uiScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }

    internal var feedViewStateListener: FeedViewStateListener? = null

    private var errorListener: FwErrorListener? = null

    private var feedItemClickListener: FeedItemClickListener? = null

    /**
     * Keeps EmbedInstanceCreatedImpression to one event per view instance, even when init() is
     * called several times.
     */
    private var isEmbedCreatedImpressionEventSent = false

    private val logger: VideoFeedLogger by lazyInject()

    private val autoplayPlayerManager: AutoplayPlayerManager by lazyInject()

    /**
     * Injected as a function and called when the player is opened, so the launch mode is read at
     * that moment.
     */
    private val getPlayerLaunchMode: () -> PlayerLaunchMode by lazyInject("PLAYER_ACTIVITY_LAUNCH_MODE_QUALIFIER")

    /**
     * Sets up or re-sets up the whole feed; calling it again replaces the scope, view model,
     * adapter and collectors.
     */
    @JvmOverloads
    public fun init(initViewOptions: ViewOptions? = null) {
        // Without an initialized SDK nothing is set up and only a listener stored earlier is told.
        if (!SdkStateHolder.isSdkInitialized()) {
            errorListener?.onFwError(SdkLevelError.SdkNotInitialized)
            return
        }
        if (initViewOptions != null) {
            // Options passed here take priority over the XML ones; the merged result also feeds
            // the new scope below.
            viewOptions = ViewOptionsMerger.prioritizedMerge(initViewOptions, viewOptions)
        }

        getCurrentLocale()?.let { localeController.setLocale(it) }

        // The old scope is unbound before id and scope are replaced, and bindDi() must follow
        // before any getDiValue() call, because those lookups read the new scope.
        unbindDi()
        embedInstanceId = UUID.randomUUID().toString()
        scope = scope(VideoFeedScope(embedInstanceId, viewOptions))

        bindDi()

        // Registers a listener that setOnErrorListener stored before init().
        errorListener?.let { listener -> clientErrorObservable.addListener(listener) }

        viewModel = getDiValue()
        fullscreenStateHolder = getDiValue()
        parentScopeHolder = getDiValue()

        viewOptions.layoutOption.backgroundColor?.let {
            // The background colour option is converted to an Int colour before being applied to
            // the parent layout.
            val backgroundColor = it.toInt()
            binding.parentLayout.setBackgroundColor(backgroundColor)
        }

        listAdapter = getAdapter(viewOptions)

        setupRecyclerView(listAdapter)

        uiScope.launch {
            // collectLatest cancels an unfinished submission when a newer feed list arrives.
            viewModel.feedState.collectLatest { feedItems ->
                FeedListSubmitter(this@FwVideoFeedView).submit(feedItems)
            }
        }
        uiScope.launch {
            viewModel.feedRepository.currentFeedElementIndex.collectLatest { index ->
                IndexChangeCollector(this@FwVideoFeedView).collect(index)
            }
        }

        observeViewModelState(listAdapter)
        observeViewModelActions()

        setupImpressionsTracking()

        // The flag is set after tracking so a repeated init() does not send the event again.
        if (!isEmbedCreatedImpressionEventSent) {
            eventTracker.track(TrackingEvent.VisitorEvent.EmbedInstanceCreatedImpression)
            isEmbedCreatedImpressionEventSent = true
        }

        val autoplayEnabled = isAutoplayEnabled(viewOptions)
        val focused = hasWindowFocus()
        viewModel.isAutoplayEnabled = autoplayEnabled
        if (autoplayEnabled) {
            // With autoplay on, the feed counts as loading until the window has focus;
            // onWindowFocusChanged() keeps this flag in step afterwards.
            viewModel.isLoading.value = !focused
        }

        // PiP observation and the first page load run on the view model's own scope, which
        // destroy() cancels.
        viewModel.uiScope.launch { viewModel.observePipMode() }
        // The first page is loaded as soon as the view is set up (the scroll listener only asks
        // for further pages once items are shown).
        viewModel.uiScope.launch { viewModel.refreshFeed() }

        isInitialised = true
    }

    // Looks up a dependency in this view's scope and fails if none is bound
    private inline fun <reified T : Any> getDiValue(): T {
        // The key uses an empty qualifier; a missing binding ends in an IllegalStateException
        // naming the type.
        val key = createKey("", T::class.java)
        return scope.provideOrNull(key, ParametersHolder()) as T?
            ?: error("No value found for type " + T::class.java)
    }

    /**
     * Wires two trackers: one for the whole view, one for individual rows of the RecyclerView.
     */
    private fun setupImpressionsTracking() {
        // A row counts as ready once its thumbnail has loaded or its inline player is playing;
        // rows lacking either view never qualify.
        val itemViewReadyCriterion = ItemViewReadyCriterion { itemView ->
            val thumbnailView = itemView.findViewById<FireworkImageView>(R.id.thumbnail)
            val videoPlayerView = itemView.findViewById<View>(R.id.playerView) as? LightVideoPlayerView
            return@ItemViewReadyCriterion thumbnailView?.isLoaded == true ||
                videoPlayerView?.isPlaying() == true
        }

        // The callback fires the feed-level FeedCreationImpression.
        viewImpressionsTracker.init(this) {
            eventTracker.track(TrackingEvent.VisitorEvent.FeedCreationImpression)
        }

        recyclerViewItemsImpressionsTracker.init(
            binding.recyclerView,
            listOf(itemViewReadyCriterion),
            true,
            object : RecyclerViewItemsImpressionsTracker.ImpressionsListener {
              // Receives adapter positions that met the visibility criteria and maps them to feed
              // elements through the current adapter.
              override fun onImpressionReceived(impressionItems: Set<Int>) {
                // Nothing is reported when the RecyclerView holds no BaseFeedAdapter.
                val adapter = recyclerViewAdapter ?: return

                val feedElements = impressionItems.map { position ->
                    adapter.getFeedItem(position).feedElement
                }
                // Only items not reported before are sent and recorded. For example, if positions
                // 0-2 were reported and 0-3 are now visible, only position 3 is sent.
                val feedElementsNotSentBefore = feedElements.filter { !trackedImpressions.contains(it.id) }
                if (feedElementsNotSentBefore.isNotEmpty()) {
                    logger.v { "Thumbnail impressions: ${feedElementsNotSentBefore.map { it.id }}" }
                    sendThumbnailImpressions(feedElementsNotSentBefore)
                }
              }
            },
        )
    }

    /**
     * Attaches the adapter, click and accessibility handlers, paging and scroll listeners, the
     * layout manager and optional item spacing.
     */
    private fun setupRecyclerView(listAdapter: BaseFeedAdapter) {
        val recyclerView = binding.recyclerView

        // The roundedCorner option is applied as the clip-to-padding flag.
        viewOptions.layoutOption.roundedCorner?.let { recyclerView.setClipToPadding(it) }

        recyclerView.setHasFixedSize(true)

        recyclerView.adapter = listAdapter

        if (viewOptions.layoutOption.feedLayout == FeedLayout.HORIZONTAL) {
            // The item touch listener is added only in the horizontal layout.
            recyclerView.addOnItemTouchListener(ItemTouchListener(binding.recyclerView))
        }

        // On a tap, PiP is closed and autoplay paused before the open action is sent, then the
        // client listener gets id, caption, position, duration and video info; elements other than
        // Video report a duration of 0.
        listAdapter.onClicked = { feedItem, absoluteAdapterPosition ->
            val feedElement = feedItem.feedElement

            // Pause autoplay and close pip on user intervention
            viewModel.pipCommander.closePip()
            viewModel.autoplayPlayerManager.pause()

            viewModel.sendEvent(
                OpenFeedElementAtIndex(
                    feedElement.id,
                    feedElement.variant,
                    feedElement.posterId,
                    absoluteAdapterPosition,
                    feedElement,
                ),
            )

            val feedResourceInfoProvider = FeedResourceInfoProvider(feedElement.feedResource)
            val videoInfo = feedElement.toVideoInfo(
                embedInstanceId,
                feedResourceInfoProvider.feedType,
                feedResourceInfoProvider.channelId,
                feedResourceInfoProvider.playlistId,
            )
            val clickedItem = FeedItemClickListener.FeedItem(
                feedElement.getVideoId(),
                feedElement.caption,
                absoluteAdapterPosition,
                (feedElement as? Video)?.duration?.toLong() ?: 0L,
                videoInfo,
            )
            feedItemClickListener?.onItemClicked(clickedItem)
        }

        // An accessibility-focused row restarts the delayed index update only when its position
        // differs from the pending index, and is then scrolled to the centre.
        listAdapter.onAccessibilityFocused = { itemView, absoluteAdapterPosition ->
            if (absoluteAdapterPosition != viewModel.pendingIndex.value) {
                viewModel.autoplayJob?.cancel()
                viewModel.autoplayJob = viewModel.uiScope.launch {
                    viewModel.delayedIndexUpdate(absoluteAdapterPosition)
                }
            }

            binding.recyclerView.smoothScrollToViewToCenter(itemView)
        }

        recyclerView.isHorizontalScrollBarEnabled = true
        // The next page is requested only when the adapter already has items; an empty feed gets
        // its first page from refreshFeed().
        recyclerView.addOnScrollListener(EndlessScrollListener {
            val recyclerViewAdapter = binding.recyclerView.adapter!!
            if (recyclerViewAdapter.isNotEmpty()) {
                viewModel.uiScope.launch { viewModel.loadNextPage() }
            }
        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The index is reported only when scrolling comes to rest, not on each scroll
                // step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyFirstVisibleItemChange()
                }
            }
        })

        // Grid spacing and paging rely on the layout manager chosen from the same options as the
        // adapter.
        recyclerView.layoutManager = getLayoutManager(viewOptions)
        viewOptions.layoutOption.itemSpacing?.toInt()?.let { spacing ->
            recyclerView.addItemDecoration(ItemSpacingDecoration(spacing))
        }
    }

    /**
     * Other layout managers give 0; the linear ones can return NO_POSITION when no row is fully
     * visible.
     */
    private val firstCompletelyVisibleItemPosition: Int
        get() = when (val layoutManager = binding.recyclerView.layoutManager) {
            is GridLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()
            is LinearLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()
            else -> 0
        }

    /**
     * Called when scrolling stops; if row 3 is the first fully visible and the pending index is 1,
     * the running autoplay job is cancelled and a delayed update to 3 is launched.
     */
    internal fun notifyFirstVisibleItemChange() {
        var currentIndex = firstCompletelyVisibleItemPosition
        // NO_POSITION is treated as the first row.
        if (currentIndex == RecyclerView.NO_POSITION) {
            currentIndex = 0
        }
        val isTalkbackEnabled = context.isTalkbackEnabled()

        // With TalkBack on, accessibility focus drives the index instead, so scroll stops are
        // ignored.
        if (currentIndex != viewModel.pendingIndex.value && !isTalkbackEnabled) {
            viewModel.autoplayJob?.cancel()
            viewModel.autoplayJob = viewModel.uiScope.launch { viewModel.delayedIndexUpdate(currentIndex) }
        }
    }

    private fun observeViewModelActions() {
        uiScope.launch {
            // ViewModelActionCollector handles the one-off actions the view model emits.
            viewModel.events.collect(ViewModelActionCollector(this@FwVideoFeedView))
        }
    }

    private fun observeViewModelState(adapter: BaseFeedAdapter) {
        uiScope.launch {
            viewModel.uiState.collect(ViewModelStateCollector(this@FwVideoFeedView, adapter))
        }
    }

    /**
     * A missing layout option falls back to LayoutOption.DEFAULT_FEED_LAYOUT, the same default
     * getLayoutManager uses, so adapter and layout manager stay matched.
     */
    private fun getAdapter(viewOptions: ViewOptions): BaseFeedAdapter {
        val imageLoader: ImageLoader = getDiValue()
        val feedLayout = viewOptions.layoutOption.feedLayout ?: LayoutOption.DEFAULT_FEED_LAYOUT

        return when (feedLayout) {
            FeedLayout.GRID ->
                GridFeedAdapter(context, scope.scopeId, imageLoader, viewOptions, autoplayPlayerManager)
            FeedLayout.HORIZONTAL ->
                HorizontalFeedAdapter(context, scope.scopeId, imageLoader, viewOptions, autoplayPlayerManager)
            FeedLayout.VERTICAL ->
                VerticalFeedAdapter(context, scope.scopeId, imageLoader, viewOptions, autoplayPlayerManager)
        }
    }

    private fun getLayoutManager(viewOptions: ViewOptions): LinearLayoutManager {
        val feedLayout = viewOptions.layoutOption.feedLayout ?: LayoutOption.DEFAULT_FEED_LAYOUT
        // Without a column count option the grid has 2 columns.
        val columnCount = viewOptions.layoutOption.columnCount?.toInt() ?: 2

        // GridLayoutManager extends LinearLayoutManager, so all three cases fit the declared
        // return type.
        return when (feedLayout) {
            FeedLayout.GRID -> GridLayoutManagerWrapper(context, columnCount)
            FeedLayout.HORIZONTAL -> LinearLayoutManagerWrapper(context, RecyclerView.HORIZONTAL)
            FeedLayout.VERTICAL -> LinearLayoutManagerWrapper(context, RecyclerView.VERTICAL)
        }
    }

    private val recyclerViewAdapter: BaseFeedAdapter?
        get() = binding.recyclerView.adapter as? BaseFeedAdapter

    private fun isAutoplayEnabled(viewOptions: ViewOptions): Boolean {
        // A missing autoplay option means no autoplay.
        return viewOptions.playerOption.autoplay ?: false
    }

    private fun RecyclerView.Adapter<*>.isNotEmpty(): Boolean = itemCount > 0

    /**
     * Shows loading either as a trailing row in a non-empty list or as the central progress bar
     * when the list is empty.
     */
    internal fun setLoading(adapter: BaseFeedAdapter, isLoading: Boolean) {
        if (adapter.isNotEmpty()) {
            binding.progressBar.visibility = GONE
            // The row is inserted or removed only when the flag actually changes, which avoids
            // double notifications.
            val wasLoading = adapter.showLoadingItem
            adapter.showLoadingItem = isLoading

            // The trailing loading item is added after the last row or taken away again. With 10
            // items it is inserted at position 10.
            if (isLoading && !wasLoading) adapter.notifyItemInserted(adapter.itemCount - 1)
            // After the flag is cleared, itemCount no longer counts the loading row, so itemCount
            // is the position the row just left.
            if (!isLoading && wasLoading) adapter.notifyItemRemoved(adapter.itemCount)
        } else {
            // An empty list never shows the trailing row; the last position is refreshed so any
            // loading row drawn there is reset.
            adapter.showLoadingItem = false
            // Reset loading view
            adapter.notifyItemChanged(adapter.itemCount - 1)

            // Empty view
            binding.progressBar.visibility = if (isLoading) VISIBLE else GONE
        }
    }

    private fun releaseAudioStateObservable() {
        if (rememberUserAudioState.value.not()) {
            getDiValue<AudioStateObservable>().release()
        }
    }

    private fun sendThumbnailImpressions(thumbnailVideos: List<FeedElement>) {
        // Ids are recorded before the event is sent, so later reports of the same rows are
        // filtered out.
        trackedImpressions.addAll(thumbnailVideos.map { it.id })
        eventTracker.track(TrackingEvent.VisitorEvent.ThumbnailImpression(thumbnailVideos))
    }

    /**
     * Opens the player pager at the tapped index with this view's scope id and instance id, then
     * tracks the click together with what was on screen.
     */
    internal fun startPlayerPager(action: OpenFeedElementAtIndex) {
        // Nothing happens when no activity can be found for this view.
        getActivity()?.let { activity ->
            val intent = PlayerActivity.getIntent(
                context,
                scope.scopeId,
                embedInstanceId,
                PlayerActivity.EntryPoint.FEED_VIEW,
                action.index,
                getPlayerLaunchMode(),
            )
            activity.startActivity(intent)

            // Ids of the items visible on the screen
            val thumbnailsViewed = JSONArray()
            for (index in recyclerViewItemsImpressionsTracker.getViewPortItemsPositions()) {
                // One id is put for each viewport position; a position with no feed item puts
                // null.
                thumbnailsViewed.put(recyclerViewAdapter?.getFeedItem(index)?.feedElement?.id)
            }
            val event = TrackingEvent.VisitorEvent.VideoClicked(
                action.feedElement.toPlayable(),
                action.variant,
                action.videoPosterId,
                thumbnailsViewed,
            )
            eventTracker.track(event)
        }
    }

    /**
     * Clears the list, resets the pending index to 0, pauses autoplay and reloads from the first
     * page.
     */
    override fun refresh() {
        if (!SdkStateHolder.isSdkInitialized()) {
            errorListener?.onFwError(SdkLevelError.SdkNotInitialized)
            return
        }
        recyclerViewAdapter?.submitList(null)
        viewModel.pendingIndex.value = 0
        viewModel.autoplayPlayerManager.pause()
        viewModel.uiScope.launch { viewModel.refreshFeed() }
    }

    /**
     * Before init() the listener is only stored, and init() registers it with
     * clientErrorObservable.
     */
    override fun setOnErrorListener(listener: FwErrorListener) {
        // Before init() the listener is kept and registered there
        if (!isInitialised) {
            errorListener = listener
            return
        }

        // Register once the view is attached to the window
        doOnAttach { clientErrorObservable.addListener(listener) }
    }

    override fun setOnFeedItemClickListener(feedItemClickListener: FeedItemClickListener) {
        this.feedItemClickListener = feedItemClickListener
    }

    override fun setOnFeedViewStateListener(feedViewStateListener: FeedViewStateListener) {
        this.feedViewStateListener = feedViewStateListener
    }

    public fun getFeedId(): String = embedInstanceId

    /**
     * Regaining window focus scrolls back to the current index, and with autoplay on the loading
     * flag follows focus.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (::viewModel.isInitialized) {
            if (hasWindowFocus) {
                viewModel.sendEvent(ScrollToPositionAction(viewModel.feedRepository.currentFeedElementIndex.value))
            }

            if (viewModel.isAutoplayEnabled) {
                viewModel.isLoading.value = !hasWindowFocus
            }
        }
    }

    /**
     * Releases players and badges, stops view model work, cancels collectors, stops both trackers
     * and then settles the scope; init() can set the view up again afterwards.
     */
    public fun destroy() {
        if (!SdkStateHolder.isSdkInitialized()) {
            errorListener?.onFwError(SdkLevelError.SdkNotInitialized)
            return
        }
        viewImpressionsTracker.destroy()
        // The holder list is copied before iteration so releasing players cannot change it during
        // the loop. Holders exist only once init() has set listAdapter.
        if (::listAdapter.isInitialized) {
            // Holders exist only once init() has set listAdapter, hence the check.
            listAdapter.holders.toList().filterIsInstance<FeedItemViewHolder>()
                .forEach {
                    it.videoPlayerView.release()
                    it.adBadgeView.destroy()
                }
        }
        if (::viewModel.isInitialized) {
            viewModel.autoplayJob?.cancel()
            viewModel.autoplayPlayerManager.pause()
            viewModel.feedRepository.clearData()
            // The view model's scope is cancelled outright, unlike uiScope below, which keeps
            // running for a later init().
            viewModel.uiScope.cancel()
        }

        uiScope.coroutineContext.cancelChildren()

        recyclerViewItemsImpressionsTracker.destroy()
        releaseAudioStateObservable()

        if (isInitialised) {
            // While this instance is fullscreen the scope is handed to parentScopeHolder instead
            // of being unbound; fullscreenStateHolder is read only after init(), since it is
            // lateinit.
            if (fullscreenStateHolder.isFullscreen(embedInstanceId)) {
                parentScopeHolder.setScope(scope)
            } else {
                unbindDi()
            }
        } else {
            unbindDi()
        }

        isInitialised = false
    }

    /**
     * Thresholds passed to both impression trackers.
     */
    public companion object {
        /**
         * Criterion on a player presented to the user for an impression to be reported
         */
        private const val IMPRESSION_VISIBILITY_PERCENTAGE = 50

        /**
         * Duration of uninterrupted player visibility for an impression to be reported
         */
        private const val IMPRESSION_DURATION_MILLIS = 1000L
    }
}
