/*
 * Pages through a product's gallery and creates a ProductImageFragment from each gallery entry's
 * url on demand. The adapter keeps its own copy of the list, and updateGalleries replaces it.
 * Because getItemPosition returns POSITION_NONE, every existing page is rebuilt after a change.
 */
package com.samsung.ecomm.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsImages;

import java.util.ArrayList;
import java.util.List;

/** The product page's image gallery: one image page (ProductImageFragment) per gallery image. */
class GalleryPagerAdapter2 extends FragmentStatePagerAdapter {

    private final List<KryptonProductDetailsImages.Gallery> galleries = new ArrayList<>();

    GalleryPagerAdapter2(FragmentManager fm, List<KryptonProductDetailsImages.Gallery> galleries) {
        super(fm);
        // A null list gives a pager with no pages.
        if (galleries != null) {
            this.galleries.addAll(galleries);
        }
    }

    void updateGalleries(List<KryptonProductDetailsImages.Gallery> newGalleries) {
        galleries.clear();
        // newGalleries must not be null, because addAll would throw after the old list was already
        // cleared.
        galleries.addAll(newGalleries);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return ProductImageFragment.newInstance(galleries.get(position).url);
    }

    @Override
    public int getCount() {
        return galleries.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page stale on notifyDataSetChanged, so the pager destroys and recreates its
        // pages instead of keeping images from the old list.
        return POSITION_NONE;
    }
}
