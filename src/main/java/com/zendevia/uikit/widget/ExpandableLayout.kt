/*
 * A vertical LinearLayout that shows a header row above exactly one content child and hides or
 * shows that child when the header is clicked. The constructor reads the initial state, header
 * layout, title and icon from styled attributes and puts the inflated header at index 0.
 * onFinishInflate then takes the child at index 1 as the content and applies the initial state
 * without animation. expand and collapse both go through setExpanded, which updates isExpanded,
 * rotates the icon, switches the content's visibility and notifies the listeners. An optional
 * Interceptor replaces the default toggle on header clicks.
 */
package com.zendevia.uikit.widget

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zendevia.uikit.UikitResources

/**
 * Simple component that can be used to expand/collapse the wrapped view.
 */
class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Expandable {

    interface Interceptor {
        fun onUserToggle(expandable: Expandable)
    }
    interface ExpandableLayoutChangeListener {
        fun onExpansionStateChanged(isExpanded: Boolean)
    }

    private var interceptor: Interceptor? = null
    private val listeners: MutableList<ExpandableLayoutChangeListener> = mutableListOf()
    private lateinit var contentView: View
    private val iconView: ImageView
    /**
     * Created only on the first animated change and without locking, so it is meant for the UI
     * thread; CHANGING is enabled on top of the default types so changes to layout bounds animate
     * too.
     */
    private val transition: LayoutTransition by lazy(LazyThreadSafetyMode.NONE) {
        LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
    }

    /**
     * The init block overwrites this from fw__default_expanded, which also defaults to true.
     */
    override var isExpanded: Boolean = true
        private set

    init {
        orientation = VERTICAL

        context.obtainStyledAttributes(
            attrs,
            UikitResources.styleable.ExpandableLayout,
            defStyleAttr,
            defStyleRes
        ).apply {
            isExpanded = getBoolean(
                UikitResources.styleable.ExpandableLayout_fw__default_expanded,
                true
            )

            val headerLayout = getResourceId(
                UikitResources.styleable.ExpandableLayout_fw__header_layout,
                UikitResources.layout.fw__expandable_layout_default_header_layout
            )

            // Inflated with this layout as parent for its layout params but not attached, then
            // added at index 0 so it sits before the content child that XML inflation adds later.
            val inflatedView = LayoutInflater.from(context).inflate(headerLayout, this@ExpandableLayout, false)
            addView(inflatedView, 0)

            val text = (getString(UikitResources.styleable.ExpandableLayout_fw__header_text) ?: "")
            inflatedView.findViewById<TextView>(android.R.id.title).text = text

            iconView = inflatedView.findViewById(android.R.id.icon)
            val iconDrawable = getDrawable(UikitResources.styleable.ExpandableLayout_fw__header_icon)
            if (iconDrawable != null) {
                iconView.setImageDrawable(iconDrawable)
            } else {
                iconView.setImageResource(UikitResources.drawable.fw__ic_down)
            }

            // A set interceptor takes over the click completely and must call toggle itself for
            // anything to change; the local copy lets the null check smart-cast.
            inflatedView.setOnClickListener {
                val currentInterceptor = interceptor
                if (currentInterceptor != null) {
                    currentInterceptor.onUserToggle(this@ExpandableLayout)
                } else {
                    toggle()
                }
            }
            recycle()
        }
    }

    fun setToggleInterceptor(interceptor: Interceptor?) {
        this.interceptor = interceptor
    }

    fun addExpandableLayoutChangeListener(listener: ExpandableLayoutChangeListener) {
        listeners.add(listener)
    }

    fun removeExpandableLayoutChangeListener(listener: ExpandableLayoutChangeListener) {
        listeners.remove(listener)
    }

    private fun notifyExpansionStateChanged() {
        listeners.forEach {
            it.onExpansionStateChanged(isExpanded)
        }
    }

    /**
     * Does nothing when already in the requested state, so repeated calls neither re-run the
     * transition nor notify listeners twice. isExpanded is set first because perform and the
     * listeners read it.
     */
    private fun setExpanded(expand: Boolean, animate: Boolean) {
        if (isExpanded != expand) {
            isExpanded = expand
            perform(expand, animate)
            notifyExpansionStateChanged()
        }
    }

    /**
     * layoutTransition is reassigned on every call, so a non-animated change that follows an
     * animated one is not animated. Expanded puts the icon at 0 degrees and collapsed at 180.
     */
    private fun perform(expand: Boolean, animate: Boolean) {
        layoutTransition = if (animate) {
            transition
        } else {
            null
        }
        iconView.rotation = if (isExpanded) {
            EXPAND_MIN_ROTATION
        } else {
            EXPAND_MAX_ROTATION
        }
        contentView.visibility = if (expand) {
            VISIBLE
        } else {
            GONE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The header added in init counts as one child, so a count of 2 means exactly one content
        // child came from XML.
        if (childCount != 2) {
            throw IllegalStateException("ExpandableLayout must have only one child.")
        }
        // The guard keeps a second call from reassigning contentView. The initial state is applied
        // here because the content child does not exist during init, and expand or collapse before
        // this point would reach the uninitialized contentView.
        if (!::contentView.isInitialized) {
            contentView = getChildAt(1)
            perform(isExpanded, false)
        }
    }

    override fun collapse(animate: Boolean) {
        setExpanded(false, animate)
    }

    override fun expand(animate: Boolean) {
        setExpanded(true, animate)
    }

    companion object {
        private const val EXPAND_MIN_ROTATION = 0f
        private const val EXPAND_MAX_ROTATION = 180f
    }
}
