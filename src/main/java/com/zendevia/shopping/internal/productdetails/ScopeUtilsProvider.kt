/*
 * Resolves an HtmlTextParser from the component's DI scope when invoked, serving as the
 * initializer of the fragment's lazy utils property.
 */
package com.zendevia.shopping.internal.productdetails

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.shopping.internal.utils.HtmlTextParser

internal class ScopeUtilsProvider(
    private val component: ScopeComponent,
    private val holder: ParametersHolder
) : () -> HtmlTextParser  {
    override fun invoke(): HtmlTextParser {
        val key = createKey("", HtmlTextParser::class.java)
        // Fails with IllegalStateException if nothing is bound for this type.
        return component.scope.provideOrNull(key, holder)
            ?: error("No value found for type ${HtmlTextParser::class.java}")
    }
}
