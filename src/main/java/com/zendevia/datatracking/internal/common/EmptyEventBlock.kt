/*
 * A shared no-op PixelRequestScope block that addPixelRequest uses as its default configuration
 * lambda.
 */
package com.zendevia.datatracking.internal.common

import com.zendevia.datatracking.internal.request.PixelRequestScope

internal object EmptyEventBlock : (PixelRequestScope) -> Unit {
    override fun invoke(scope: PixelRequestScope) {}
}
