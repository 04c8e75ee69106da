/*
 * Extends the base wishlist toggle so that, after the base class handles the click, the product
 * page's description toggle shows an icon that matches its checked state. When checked, it shows
 * the selected heart if heart icons are enabled and no icon otherwise. When unchecked, it shows
 * the empty heart or the add-to-wishlist icon, depending on the same setting.
 */
package com.samsung.ecomm.fragment;

import android.view.View;

import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.core.util.AppUtils;

class WishlistClickListener extends BaseProductFragment.WishlistToggleListener {
    final ProductDescriptionFragment descriptionFragment;

    WishlistClickListener(ProductDescriptionFragment fragment, int rating, String source) {
        // Qualified super call: the base listener is an inner class of the fragment's base class,
        // so the fragment is given as its enclosing instance.
        fragment.super(rating, source);
        descriptionFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The checked state read below is the state after this click, because a compound button
        // toggles before its click listener runs.
        super.onClick(v);
        if (descriptionFragment.descriptionToggle.isChecked()) {
            if (AppUtils.isHeartIconEnabled()) {
                ProductDescriptionFragment fragment = descriptionFragment;
                fragment.descriptionToggle.setCompoundDrawablesWithIntrinsicBounds(
                        fragment.getResources().getDrawable(R.drawable.icn_heart_selected),
                        null, null, null
                );
            } else {
                descriptionFragment.descriptionToggle.setCompoundDrawables(null, null, null, null);
            }
        } else {
            ProductDescriptionFragment fragment = descriptionFragment;
            fragment.descriptionToggle.setCompoundDrawablesWithIntrinsicBounds(
                    fragment.getResources().getDrawable(AppUtils.isHeartIconEnabled()
                            ? R.drawable.icn_heart_not_selected
                            : R.drawable.icn_addwishlist_small),
                    null, null, null
            );
        }
    }
}
