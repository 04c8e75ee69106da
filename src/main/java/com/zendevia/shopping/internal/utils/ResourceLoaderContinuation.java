package com.zendevia.shopping.internal.utils;

/**
 * Holds the suspended state of HtmlTextParser.parseHtml so it can resume after a suspension.
 */
public final class ResourceLoaderContinuation extends dl.d_2 {
    public int label;
    public Object result;

    public final HtmlTextParser loader;

    public ResourceLoaderContinuation(HtmlTextParser htmlTextParser, bl.a_2 continuation) {
        super(continuation);
        this.loader = htmlTextParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resumed, so parseHtml continues from its saved
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.loader.parseHtml(null, 0, this);
    }
}
