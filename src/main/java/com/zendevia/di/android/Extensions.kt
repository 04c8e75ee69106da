/*
 * Finds the scope id a view or fragment should attach to, and builds the key under which
 * ViewModelProvider stores a ViewModel, distinct per class, qualifier and scope.
 */
package com.zendevia.di.android

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zendevia.di.common.Key
import com.zendevia.di.scope.ScopeComponent

internal fun View.findParentScopeId(): String {
    // findFragment throws when the view has no fragment; that case is treated as null so the
    // view's context is checked next.
    val fragment = try {
        findFragment<Fragment>()
    } catch (e: Exception) {
        null
    }

    return when {
        fragment is ScopeComponent -> fragment.scope.scopeId

        context is ScopeComponent -> (context as ScopeComponent).scope.scopeId

        else -> ""
    }
}

internal fun Fragment.findParentScopeId(): String {
    // An id passed in arguments takes priority over the parent fragment, then the activity; empty
    // string when none matches.
    return arguments
        ?.getString("DI_PARENT_SCOPE_ID_ARG")
        ?: (parentFragment as? ScopeComponent)?.scope?.scopeId
        ?: (activity as? ScopeAwareActivity)?.scope?.scopeId
        ?: ""
}

/**
 * Finds the fragment that [this] view belongs to.
 */
public fun <F : Fragment> View.findFragment(): F = FragmentManager.findFragment(this)

fun Key<*>.getViewModelKey(scopeId: String): String {
    return cls.toString() + '-' + qualifier + '-' + scopeId
}

@JvmName("viewModelKeyOf")
fun getViewModelKey(key: Key<*>, scopeId: String): String = key.getViewModelKey(scopeId)
