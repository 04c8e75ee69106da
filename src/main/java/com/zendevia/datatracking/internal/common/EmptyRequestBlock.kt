/*
 * A shared no-op function that takes a BaseNabooEventRequest and leaves it unchanged.
 */
package com.zendevia.datatracking.internal.common

import com.zendevia.datatracking.internal.request.BaseNabooEventRequest

internal object EmptyRequestBlock : Function1<BaseNabooEventRequest, Unit> {
    override fun invoke(request: BaseNabooEventRequest) {}
}
