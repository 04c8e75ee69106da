/*
 * Extension helpers for TextView compound drawables and for RecyclerView scroll-state callbacks.
 * The start-drawable setters read the current relative drawables, replace only the start slot and
 * write all four back with intrinsic bounds, so the top, end and bottom drawables are kept.
 */
@file:JvmName("ViewExtKt")

package com.zendevia.uikit.widget

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

private const val DRAWABLE_POSITION_0 = 0
private const val DRAWABLE_POSITION_1 = 1
private const val DRAWABLE_POSITION_2 = 2
private const val DRAWABLE_POSITION_3 = 3
private const val DRAWABLE_MAX_SIZE = 4

/**
 * Resolves the resource through ContextCompat and delegates to the Drawable overload.
 */
fun TextView.setDrawableStart(@DrawableRes id: Int) {
    setDrawableStart(ContextCompat.getDrawable(context, id))
}

fun TextView.setDrawableStart(start: Drawable?) {
    with(compoundDrawablesRelative) {
        set(0, start)
        applyCompoundDrawables(this)
    }
}

/**
 * Expects the start, top, end, bottom order that compoundDrawablesRelative returns; any other size
 * throws before the TextView is touched.
 */
fun TextView.applyCompoundDrawables(drawables: Array<Drawable?>) {
    if (drawables.size != DRAWABLE_MAX_SIZE) {
        throw IllegalArgumentException("drawables size must be $DRAWABLE_MAX_SIZE")
    }
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        drawables[DRAWABLE_POSITION_0],
        drawables[DRAWABLE_POSITION_1],
        drawables[DRAWABLE_POSITION_2],
        drawables[DRAWABLE_POSITION_3]
    )
}

/**
 * The action runs on every scroll-state change, and the returned listener can later be passed to
 * removeOnScrollListener to stop it.
 */
fun RecyclerView.doOnScrollStateChanged(action: (recyclerView: RecyclerView, newState: Int) -> Unit): RecyclerView.OnScrollListener {
    val stateChangedListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            action(recyclerView, newState)
        }
    }
    addOnScrollListener(stateChangedListener)
    return stateChangedListener
}
