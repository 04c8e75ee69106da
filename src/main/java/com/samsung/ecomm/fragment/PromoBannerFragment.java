/*
 * Builds the banner in code as a vertical LinearLayout, reading each part from the argument keys
 * below. A part is added only when its value is non-empty, so a banner with no arguments is an
 * empty layout. Header, description and footer are parsed as HTML, the image is loaded with
 * Picasso, and the button opens the target with an ACTION_VIEW intent.
 */
package com.samsung.ecomm.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

/** The product page's promotion banner: image, header, description, a call to action opening the target, footer. */
public class PromoBannerFragment extends Fragment {

    public static final String TAG = PromoBannerFragment.class.getName();
    public static final String KEY_HEADER = "header";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_CTA_LABEL = "cta_label";
    public static final String KEY_FOOTER = "footer";
    public static final String KEY_IMAGE_URL = "image_url";
    public static final String KEY_TARGET_URL = "target_url";
    public static final String KEY_FINANCE_TYPE = "finance_type";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When there are no arguments, an empty Bundle is used instead, so every lookup below
        // returns null rather than throwing.
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(args.getString(KEY_IMAGE_URL))) {
            ImageView image = new ImageView(inflater.getContext());
            root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Picasso.get().load(args.getString(KEY_IMAGE_URL)).into(image);
        }
        // The order of these calls sets the on-screen order: image, header, description, button,
        // footer.
        addText(root, args.getString(KEY_HEADER));
        addText(root, args.getString(KEY_DESCRIPTION));
        final String target = args.getString(KEY_TARGET_URL);
        // The button needs both a label and a target; if either is missing there is no button at
        // all, rather than one that does nothing.
        if (!TextUtils.isEmpty(args.getString(KEY_CTA_LABEL)) && !TextUtils.isEmpty(target)) {
            Button cta = new Button(inflater.getContext());
            cta.setText(args.getString(KEY_CTA_LABEL));
            cta.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target))));
            root.addView(cta);
        }
        addText(root, args.getString(KEY_FOOTER));
        return root;
    }

    /**
     * Null or empty text adds no view. Legacy mode separates block-level HTML elements with blank
     * lines.
     */
    private static void addText(LinearLayout root, String html) {
        if (!TextUtils.isEmpty(html)) {
            TextView text = new TextView(root.getContext());
            text.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
            root.addView(text);
        }
    }
}
