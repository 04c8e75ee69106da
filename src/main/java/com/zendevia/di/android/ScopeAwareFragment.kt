/*
 * Ties a fragment's dependency scope to its lifecycle: bound in onCreate, unbound in onDestroy.
 */
package com.zendevia.di.android

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zendevia.di.scope.ScopeComponent

abstract class ScopeAwareFragment : Fragment(), ScopeComponent {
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
