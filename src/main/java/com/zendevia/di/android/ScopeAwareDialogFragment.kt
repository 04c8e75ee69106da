/*
 * Ties a dialog fragment's dependency scope to its lifecycle: bound in onCreate, unbound in
 * onDestroy.
 */
package com.zendevia.di.android

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.zendevia.di.scope.ScopeComponent

abstract class ScopeAwareDialogFragment : DialogFragment(), ScopeComponent {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, binding under whatever scope findParentScopeId returns.
        bindDi(findParentScopeId())
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindDi()
    }
}
