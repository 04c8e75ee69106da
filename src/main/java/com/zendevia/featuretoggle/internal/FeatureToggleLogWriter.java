/*
 * Log writer for the feature toggle code that adds no logic of its own: getTag returns a constant
 * tag, and each of the twelve level methods forwards its arguments unchanged, plus this writer, to
 * the same-named static method in DefaultLogWriter.DefaultImpls, where Kotlin places an
 * interface's default method bodies for Java callers. Each level comes in two overloads, one
 * taking a Function0 message supplier and one taking a ready String.
 */
package com.zendevia.featuretoggle.internal;

import com.zendevia.logger.DefaultLogWriter;
import com.zendevia.logger.LogTarget;

import kotlin.jvm.functions.Function0;

public final class FeatureToggleLogWriter implements DefaultLogWriter {
    @Override
    public final String getTag() {
        // The same constant on every call; nothing is computed or stored.
        return "FeatureToggle";
    }

    @Override
    public final void d(LogTarget logTarget, Throwable throwable, Function0 lazyMessage) {
        // The supplier is passed on unevaluated; this method never calls it, so whether it is
        // evaluated depends on DefaultImpls.
        DefaultLogWriter.DefaultImpls.d(this, logTarget, throwable, lazyMessage);
    }

    @Override
    public final void d(String message, LogTarget logTarget, Throwable throwable) {
        // Here the message is already a String, built by the caller before this call.
        DefaultLogWriter.DefaultImpls.d(this, message, logTarget, throwable);
    }

    @Override
    public final void e(LogTarget logTarget, Throwable throwable, Function0 lazyMessage) {
        DefaultLogWriter.DefaultImpls.e(this, logTarget, throwable, lazyMessage);
    }

    @Override
    public final void e(String message, LogTarget logTarget, Throwable throwable) {
        DefaultLogWriter.DefaultImpls.e(this, message, logTarget, throwable);
    }

    @Override
    public final void i(LogTarget logTarget, Throwable throwable, Function0 lazyMessage) {
        DefaultLogWriter.DefaultImpls.i(this, logTarget, throwable, lazyMessage);
    }

    @Override
    public final void i(String message, LogTarget logTarget, Throwable throwable) {
        DefaultLogWriter.DefaultImpls.i(this, message, logTarget, throwable);
    }

    @Override
    public final void v(LogTarget logTarget, Throwable throwable, Function0 lazyMessage) {
        DefaultLogWriter.DefaultImpls.v(this, logTarget, throwable, lazyMessage);
    }

    @Override
    public final void v(String message, LogTarget logTarget, Throwable throwable) {
        DefaultLogWriter.DefaultImpls.v(this, message, logTarget, throwable);
    }

    @Override
    public final void w(LogTarget logTarget, Throwable throwable, Function0 lazyMessage) {
        DefaultLogWriter.DefaultImpls.w(this, logTarget, throwable, lazyMessage);
    }

    @Override
    public final void w(String message, LogTarget logTarget, Throwable throwable) {
        DefaultLogWriter.DefaultImpls.w(this, message, logTarget, throwable);
    }

    @Override
    public final void wtf(LogTarget logTarget, Throwable throwable, Function0 lazyMessage) {
        DefaultLogWriter.DefaultImpls.wtf(this, logTarget, throwable, lazyMessage);
    }

    @Override
    public final void wtf(String message, LogTarget logTarget, Throwable throwable) {
        DefaultLogWriter.DefaultImpls.wtf(this, message, logTarget, throwable);
    }
}
