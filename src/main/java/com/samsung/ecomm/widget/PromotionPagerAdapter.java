/*
 * Builds one BannerFragment per promotion for a FragmentStatePagerAdapter. Each fragment's title
 * and the category's analytics parameters go into its arguments bundle, so both are still there
 * when the fragment is recreated from saved state. A ValueProp supplies its title and any other
 * object its string form. When the banner is tapped, a fresh map is filled with the stored
 * parameters plus creative_name and logged as select_promotion.
 */
package com.samsung.ecomm.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ValueProp;

import java.util.HashMap;
import java.util.List;

/**
 * The promotion banners of a category, one page per value prop (its title). A tap on a banner logs
 * "select_promotion" with the category's promotion parameters and the banner's title.
 */
public class PromotionPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The list is typed Object because entries may be ValueProp instances or anything else.
     * getItem turns each entry into a title.
     */
    private final List<Object> promotions;
    private final HashMap<String, Object> promotionParams;

    public PromotionPagerAdapter(FragmentManager fm, List<Object> promotions, HashMap<String, Object> promotionParams) {
        // Only the page on screen is resumed, so offscreen banners stay started but not resumed.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.promotions = promotions;
        this.promotionParams = promotionParams;
    }

    @Override
    public Fragment getItem(int position) {
        Object promotion = promotions.get(position);
        Bundle args = new Bundle();
        // For example, a ValueProp gives getValuePropTitle(), while the String "Sale" gives
        // "Sale". A null entry gives the text "null" through String.valueOf.
        args.putString(BannerFragment.TITLE, promotion instanceof ValueProp ? ((ValueProp) promotion).getValuePropTitle() : String.valueOf(promotion));
        // The same params map is put into every page's arguments. HashMap is Serializable, so the
        // Bundle accepts it.
        args.putSerializable(BannerFragment.PARAMS, promotionParams);
        BannerFragment fragment = new BannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem is never called.
        return promotions == null ? 0 : promotions.size();
    }

    /** One banner. */
    public static class BannerFragment extends Fragment {
        /**
         * These keys are shared by getItem, which writes the arguments, and onCreateView, which
         * reads them back.
         */
        static final String TITLE = "title";
        static final String PARAMS = "params";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The cast requires the root of item_promotion_banner to be a TextView.
            TextView view = (TextView) inflater.inflate(R.layout.item_promotion_banner, container, false);
            final String title = requireArguments().getString(TITLE);
            view.setText(title);
            view.setOnClickListener(v -> {
                // Building a new map for each tap means creative_name is never written into the
                // map held in the arguments. Each event therefore carries only this banner's
                // title.
                HashMap<String, Object> params = new HashMap<>();
                Object given = requireArguments().getSerializable(PARAMS);
                // A missing or non-HashMap value is skipped, and the event is then logged with
                // creative_name alone.
                if (given instanceof HashMap) {
                    params.putAll((HashMap<String, Object>) given);
                }
                params.put("creative_name", title);
                BaseAnalyticsHelper.getInstance().logEventWithParams("select_promotion", params);
            });
            return view;
        }
    }
}
