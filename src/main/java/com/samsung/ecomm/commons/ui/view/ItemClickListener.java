/*
 * Is implemented by PanelActionHandler, which opens the tapped row's page.
 */
package com.samsung.ecomm.commons.ui.view;

import com.samsung.ecomm.commons.ui.widget.BaseViewHolder;

/** Told which catalogue row (category or product) was tapped. */
public interface ItemClickListener {
    void onItemClick(BaseViewHolder holder);
}
