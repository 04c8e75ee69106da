/*
 * Suspend lambda that, when run in a coroutine scope, passes its captured source string to
 * HtmlCompat.b. It also passes an HtmlImageGetter built from the HtmlTextParser's context and
 * maxLength and the captured page, and returns that call's result.
 */
package com.zendevia.shopping.internal.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResourceLoadLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final String source;
    public final HtmlTextParser loader;
    public final int page;

    public ResourceLoadLambda(String str, HtmlTextParser htmlTextParser, int i, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.source = str;
        this.loader = htmlTextParser;
        this.page = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ResourceLoadLambda(this.source, this.loader, this.page, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResourceLoadLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.f();
        kotlin.ResultKt.b(obj);
        return androidx.core.text.HtmlCompat.b(this.source, 63, new HtmlImageGetter(this.loader.context, this.page, this.loader.maxLength), null);
    }
}
