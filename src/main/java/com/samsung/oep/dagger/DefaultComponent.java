/*
 * Declares the injection entry points: callers pass an already constructed EnvironmentConfig,
 * OHEnvironmentConfig, TCService or WebViewURLSpan, and the implementation fills its fields in
 * place.
 */
package com.samsung.oep.dagger;

import com.samsung.chatbot.ui.fragment.viewholder.TCViewHolder;
import com.samsung.oep.managers.EnvironmentConfig;
import com.samsung.oep.managers.OHEnvironmentConfig;
import com.samsung.oep.services.TCService;

public abstract interface DefaultComponent
{
    public abstract void inject(EnvironmentConfig environmentConfig);

    public abstract void inject(OHEnvironmentConfig ohEnvironmentConfig);

    public abstract void inject(TCService tcService);

    public abstract void inject(TCViewHolder.WebViewURLSpan webViewURLSpan);
}
