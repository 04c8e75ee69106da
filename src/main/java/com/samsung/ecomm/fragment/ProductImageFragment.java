/*
 * newInstance puts the image URL in the arguments, and each instance builds a plain ImageView,
 * loads the image into it with Picasso and registers it in a static set shared by all instances. A
 * tap scales only that image by ZOOM, while restoreLayout resets every registered image to scale
 * 1. onDestroyView takes the view back out of the set.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * One image of the product page's gallery. A tap zooms the image in (the carousel); restoreLayout
 * brings every shown image back to its normal size (the carousel's close button).
 */
public class ProductImageFragment extends Fragment {

    private static final String ARG_URL = "image_url";
    private static final float ZOOM = 2f;
    /**
     * The set has weak keys, so an image view that is referenced nowhere else drops out of it by
     * itself.
     */
    private static final Set<ImageView> shownImages = Collections.newSetFromMap(new WeakHashMap<>());

    static ProductImageFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        ProductImageFragment fragment = new ProductImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void restoreLayout() {
        for (ImageView image : shownImages) {
            image.setScaleX(1f);
            image.setScaleY(1f);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(inflater.getContext());
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = requireArguments().getString(ARG_URL);
        // A null or empty URL makes no load, and the view stays blank.
        if (url != null && !url.isEmpty()) {
            Picasso.get().load(url).into(image);
        }
        image.setOnClickListener(v -> {
            // Scaling is about the view's pivot, which by default is its centre, so a 2f zoom
            // doubles the image outward on every side.
            v.setScaleX(ZOOM);
            v.setScaleY(ZOOM);
        });
        shownImages.add(image);
        return image;
    }

    @Override
    public void onDestroyView() {
        shownImages.remove((ImageView) getView());
        super.onDestroyView();
    }
}
