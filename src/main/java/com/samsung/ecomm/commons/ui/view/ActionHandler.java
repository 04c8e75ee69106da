/*
 * Is implemented by PanelActionHandler, which turns a row click or a link into a panel change.
 */
package com.samsung.ecomm.commons.ui.view;

import com.samsung.ecomm.commons.ui.widget.BaseViewHolder;

/** Carries out what a catalogue row or a story's action asks: open the row's page, follow a link. */
public interface ActionHandler {

    void handleClick(BaseViewHolder holder);

    void handleDeepLink(String link);
}
