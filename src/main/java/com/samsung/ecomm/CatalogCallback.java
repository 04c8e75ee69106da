/*
 * Interface the screens use to ask their host to show a fragment, either pushed as the next page
 * or laid over the current one, or to open a catalogue page by its Page value with arguments.
 */
package com.samsung.ecomm;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.samsung.ecomm.commons.ui.BasePanelHost;

/**
 * The host activity's navigation as the screens call it: a fragment opened as the next page of the
 * panel stack ({@link #add}) or laid over the current page ({@link #overlay}), under a tag.
 */
public interface CatalogCallback {

    void add(Fragment fragment, String tag);

    void overlay(Fragment fragment, String tag);

    /** Opens a catalogue page (categories, sub-categories, products, ...) with its arguments. */
    void add(BasePanelHost.Page page, Bundle args);
}
