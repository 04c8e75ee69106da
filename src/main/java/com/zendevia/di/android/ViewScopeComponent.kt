/*
 * Both binding paths take the parent id from findParentScopeId; they differ only in what ends the
 * binding, a lifecycle owner or an explicit unbindDi call.
 */
package com.zendevia.di.android

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.zendevia.di.scope.ScopeComponent

/**
 * A view with its own scope. Its parent scope is the one of the fragment hosting [view], else the
 * one of its activity.
 */
interface ViewScopeComponent : ScopeComponent {
    val view: View

    /**
     * Binds to the parent scope now and unbinds when the view tree's lifecycle owner is
     * destroyed; with no owner in the tree the binding stays until [unbindDi].
     */
    fun bindDiToViewLifecycle() {
        // ViewTreeLifecycleOwner.get returns the owner set on the view or on its nearest ancestor,
        // or null when none is set.
        val owner = ViewTreeLifecycleOwner.get(view)
        if (owner != null) bindDiToViewLifecycle(owner) else bindDi(view.findParentScopeId())
    }

    /** Binds to the parent scope now and unbinds when [lifecycleOwner] is destroyed. */
    fun bindDiToViewLifecycle(lifecycleOwner: LifecycleOwner) {
        bindDi(view.findParentScopeId())
        // The scope is bound before the observer is added, so lookups work at once; the observer
        // reacts only to ON_DESTROY and removes itself before unbinding, so it fires once.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    unbindDi()
                }
            }
        })
    }
}
