/*
 * Fills a row's rating bar and review-count text, skipping whichever view the row lacks.
 */
package com.samsung.ecomm.commons.ui.view;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.samsung.ecomm.global.in.R;

/** Shows a product's star rating and review count in the rating views (product_rating, product_review_count) under the view. */
public final class ReviewRatingHelper {

    private ReviewRatingHelper() {
    }

    public static void bindRating(View view, String reviewCount, double rating) {
        if (view == null) {
            return;
        }
        RatingBar ratingBar = view.findViewById(R.id.product_rating);
        if (ratingBar != null) {
            // The double rating is narrowed to float for RatingBar.
            ratingBar.setRating((float) rating);
        }
        TextView countText = view.findViewById(R.id.product_review_count);
        if (countText != null) {
            // A count of "12" shows as "(12)".
            countText.setText("(" + reviewCount + ")");
        }
    }
}
