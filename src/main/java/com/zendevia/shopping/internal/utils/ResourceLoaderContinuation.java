/*
 * Suspension frame for HtmlTextParser.parseHtml: it stores the resume result and label, and when
 * resumed it re-enters parseHtml, passing itself as the continuation.
 */
package com.zendevia.shopping.internal.utils;

public final class ResourceLoaderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;

    public final HtmlTextParser loader;

    public ResourceLoaderContinuation(HtmlTextParser htmlTextParser, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.loader = htmlTextParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.parseHtml(null, 0, this);
    }
}
