package com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zendevia.di.android.ExtensionsKt;
import com.zendevia.di.android.ViewScopeComponent;
import com.zendevia.di.common.Key;

public abstract class ScopedViewModels {
    // Looks up the view model under a key bound to the view scope's id.
    public static ViewModel createScopedViewModel(ViewScopeComponent viewScopeComponent, Key key, ViewModelProvider viewModelProvider, Class viewModelClass) {
        // Keying by scope id gives each view scope its own instance from the same provider; two
        // scopes with the same key but different ids never share a view model.
        return viewModelProvider.get(ExtensionsKt.getViewModelKey(key, viewScopeComponent.getScope().getScopeId()), viewModelClass);
    }
}
