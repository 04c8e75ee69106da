/*
 * A plain Fragment whose only addition is an empty Listener interface.
 */
package com.samsung.ecomm.fragment;

import androidx.fragment.app.Fragment;

/** The product page's reviews tab. */
public class ReviewsFragment extends Fragment {

    public interface Listener {}
}
