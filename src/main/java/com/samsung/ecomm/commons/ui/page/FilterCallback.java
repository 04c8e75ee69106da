package com.samsung.ecomm.commons.ui.page;

/**
 * The screen that opened a filter sheet. The sheet hands its result on through the shared
 * FilterViewModel, so the callback has nothing to be told.
 */
public interface FilterCallback {
}
