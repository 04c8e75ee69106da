/*
 * Builds one first-start page from its argument bundle: a top picture with padding, sideways shift
 * and optional tint, up to four title lines, four optional icons and a bottom title. Every text
 * and icon arrives as a resource id, and an id of 0 hides its view, so a caller only sets the keys
 * a page needs. The nested listener interface is only declared here and is not used by the page
 * itself.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.ecomm.global.in.R;

/** A page of the first-start pages. */
public class WarrantyInfoFragment extends BaseFragment2 {

    /**
     * Keys of the int arguments that onCreateView reads; a key that was never put reads as 0.
     */
    public static final String ARG_IMAGE_RES_ID = "image_res_id";
    public static final String ARG_ANIMATED = "animated";
    public static final String ARG_CUTOFF_SIDE = "cutoff_side";
    public static final String ARG_CUTOFF_TOP = "cutoff_top";
    public static final String ARG_TINT_COLOR = "tint_color";
    public static final String ARG_BORDERLESS = "borderless";
    public static final String ARG_OFFSET_X = "offset_x";
    public static final String ARG_TITLE_2 = "title_2";
    public static final String ARG_TITLE_3 = "title_3";
    public static final String ARG_TITLE_4 = "title_4";
    public static final String ARG_TITLE_5 = "title_5";
    public static final String ARG_COUPON_ICON = "coupon_icon";
    public static final String ARG_TRACKING_ICON = "tracking_icon";
    public static final String ARG_BAG_ICON = "bag_icon";
    public static final String ARG_FREE_SHIPPING_ICON = "free_shipping_icon";
    public static final String ARG_GREAT_TITLE = "great_title";

    /** The host hears the answers of the warranty-info (extended protection plan) lookups. */
    public interface WarrantyInfoListener {
        /**
         * Success callbacks carry the lookup's Long key and several strings; error callbacks carry
         * the sapCode, plan and quantity that were asked for, plus an int error code.
         */
        void onAssurantWarrantyInfoSuccess(Long aLong, String string, String string2, String string3, String string4);

        void onAssurantWarrantyInfoError(Long aLong, String sapCode, String protectionPlan, String qty, int errorCode);

        /**
         * The child variants mirror the two above, with one string fewer on success.
         */
        void onChildAssurantWarrantyInfoSuccess(Long aLong, String string, String string2, String string3);

        void onChildAssurantWarrantyInfoError(Long aLong, String sapCode, String protectionPlan, String qty, int errorCode);
    }

    /** The page from its arguments: the picture (cut by its side/top margins), the titles and the icons given. */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.oobe_page, container, false);
        Bundle args = requireArguments();
        ImageView graphic = page.findViewById(R.id.graphic_top);
        graphic.setImageResource(args.getInt(ARG_IMAGE_RES_ID));
        // The side cutoff pads left and right alike and the bottom gets none, so side 24 and top
        // 40 give padding (24, 40, 24, 0) in pixels.
        graphic.setPadding(args.getInt(ARG_CUTOFF_SIDE), args.getInt(ARG_CUTOFF_TOP), args.getInt(ARG_CUTOFF_SIDE), 0);
        // Moves the picture sideways by ARG_OFFSET_X pixels without changing its layout bounds.
        graphic.setTranslationX(args.getInt(ARG_OFFSET_X));
        // Integer.MIN_VALUE means no tint; a missing key reads as 0, which is not that value, so
        // setColorFilter is then called with 0.
        if (args.getInt(ARG_TINT_COLOR) != Integer.MIN_VALUE) {
            graphic.setColorFilter(args.getInt(ARG_TINT_COLOR));
        }
        // Title keys 2 to 5 feed text1 to text4 in order; a missing or 0 title hides its line.
        text(page, R.id.text1, args.getInt(ARG_TITLE_2));
        text(page, R.id.text2, args.getInt(ARG_TITLE_3));
        text(page, R.id.text3, args.getInt(ARG_TITLE_4));
        text(page, R.id.text4, args.getInt(ARG_TITLE_5));
        icon(page, R.id.oobe_coupon_icon, args.getInt(ARG_COUPON_ICON));
        icon(page, R.id.oobe_tracking_icon, args.getInt(ARG_TRACKING_ICON));
        icon(page, R.id.oobe_bag_icon, args.getInt(ARG_BAG_ICON));
        icon(page, R.id.oobe_free_shipping_icon, args.getInt(ARG_FREE_SHIPPING_ICON));
        text(page, R.id.graphic_bottom, args.getInt(ARG_GREAT_TITLE));
        return page;
    }

    /**
     * Shows the string resource, or sets the view to GONE when res is 0, so it takes no space in
     * the layout.
     */
    private static void text(View page, int id, int res) {
        TextView view = page.findViewById(id);
        if (res != 0) {
            view.setText(res);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as text, applied to an icon: 0 removes it from the layout.
     */
    private static void icon(View page, int id, int res) {
        ImageView view = page.findViewById(id);
        if (res != 0) {
            view.setImageResource(res);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
