/*
 * Subclasses only provide scope; the lifecycle callbacks do the binding and unbinding, each after
 * calling super.
 */
package com.zendevia.di.android

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zendevia.di.scope.ScopeComponent

/**
 * An activity with its own scope, bound in onCreate to the scope whose id the launching intent
 * carries in "DI_PARENT_SCOPE_ID_ARG" and unbound in onDestroy.
 */
abstract class ScopeAwareActivity : AppCompatActivity(), ScopeComponent {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty id, so the scope gets no parent and its lookups go
        // straight to the global scope.
        bindDi(intent.getStringExtra("DI_PARENT_SCOPE_ID_ARG").orEmpty())
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindDi()
    }
}
