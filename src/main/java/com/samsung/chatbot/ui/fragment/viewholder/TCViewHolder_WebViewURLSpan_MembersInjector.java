/*
 * Fills the injected analytics field of WebViewURLSpan for the dependency component. injectMembers
 * takes one helper from the provider per span and writes it straight into the field.
 */
package com.samsung.chatbot.ui.fragment.viewholder;

import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Dagger members injector of TCViewHolder.WebViewURLSpan, in the form the compiler gives it. */
public final class TCViewHolder_WebViewURLSpan_MembersInjector implements MembersInjector<TCViewHolder.WebViewURLSpan> {
    private final Provider<BaseAnalyticsHelper> mAnalyticsProvider;

    public TCViewHolder_WebViewURLSpan_MembersInjector(Provider<BaseAnalyticsHelper> mAnalyticsProvider) {
        this.mAnalyticsProvider = mAnalyticsProvider;
    }

    public static MembersInjector<TCViewHolder.WebViewURLSpan> create(Provider<BaseAnalyticsHelper> mAnalyticsProvider) {
        return new TCViewHolder_WebViewURLSpan_MembersInjector(mAnalyticsProvider);
    }

    @Override
    public void injectMembers(TCViewHolder.WebViewURLSpan instance) {
        // The provider decides whether each call returns a new helper or a shared one.
        injectMAnalytics(instance, mAnalyticsProvider.get());
    }

    /**
     * Assigns the protected field directly, which works because this class shares the span's
     * package.
     */
    public static void injectMAnalytics(TCViewHolder.WebViewURLSpan instance, BaseAnalyticsHelper analytics) {
        instance.mAnalytics = analytics;
    }
}
