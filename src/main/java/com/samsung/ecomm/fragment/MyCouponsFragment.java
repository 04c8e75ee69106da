/*
 * Shows the signed-in user's coupons in a list, framed by a promo banner, a button and a footer
 * whose images, text and click targets come from a promo JSON string. onCreateView finds the views
 * and applies the promo JSON. onViewCreated then subscribes to the activity-scoped
 * AccountsViewModel coupons stream and attaches the click handlers. A successful result is
 * flattened and sorted, then bound through CouponsAdapter. The header, button and footer clicks
 * share handleAction, which routes a redirect URL by its numeric action type, and a failed or
 * empty result swaps the list for an error message.
 */
package com.samsung.ecomm.fragment;

import android.text.TextUtils;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecom.net.ecom.api.model.EcomCouponItemInfo;
import com.samsung.ecom.net.ecom.api.model.EcomGetCouponsResponsePayload;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.MainActivity;
import com.samsung.ecomm.commons.ui.util.EcommPicasso;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.util.NavigationUtils;
import com.samsung.shop.utilities.ApiResult;
import com.samsung.shop.viewmodels.AccountsViewModel;
import com.samsung.shop.viewmodels.factory.ViewModelFactory;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Views are assigned in onCreateView and used by later lifecycle callbacks and click handlers, so
 * those callbacks depend on onCreateView having run first.
 */
public class MyCouponsFragment extends BaseFragment {

    public static final String TAG = MyCouponsFragment.class.getSimpleName();

    /**
     * Used in onViewCreated to build AccountsViewModel, so it must already be set by the injection
     * in onAttach.
     */
    public ViewModelFactory viewModelFactory;

    public BaseAnalyticsHelper analyticsHelper;

    AccountsViewModel accountsViewModel;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private CouponsAdapter couponsAdapter;
    private TextView errorMessage;
    private TextView shopNowButton;
    private ImageView headerImage;
    private ImageView footerImage;
    private String footerRedirectUrl;
    /**
     * Stays 0 unless the promo JSON has footer data, and 0 makes footer clicks do nothing.
     */
    private int footerActionType;
    private String buttonRedirectUrl, bannerRedirectUrl;
    /**
     * 0 until the promo JSON supplies a banner action, and 0 sends header clicks to the home tab
     * instead of handleAction.
     */
    private int bannerActionType = 0;
    private int buttonActionType = 0;

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.nav_my_coupons);
    }

    /**
     * Routes a redirect by action type: 2 hands the URL to the main activity as a deep link, 3 and
     * 7 open it in a web view with the referral or coupons key, and 4 passes it to
     * NavigationUtils.openUrl. Any other value falls through the switch and does nothing.
     */
    public void handleAction(String redirectUrl, int actionType) {
        switch (actionType) {
            case 2:
                // Deep link handled by the main activity.
                Uri uri = Uri.parse(redirectUrl);
                ((MainActivity)getActivity()).handleDeepLinkURI(uri);
                break;
            case 3:
                NavigationUtils.openWebView(host, redirectUrl,ECommWebViewFragment.REFERRAL_KEY);
                break;
            case 4:
                NavigationUtils.openUrl(getActivity(),redirectUrl);
                break;
            case 7:
                NavigationUtils.openWebViewScreen(host, redirectUrl, ECommWebViewFragment.COUPONS_KEY);
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fills the injected fields, including viewModelFactory and analyticsHelper, before any
        // view callback reads them.
        ECommApp.getAppComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_my_coupons, container, false);
        headerImage = rootView.findViewById(R.id.coupon_header_image);
        // Shows the default header image first, and bindPromoData below replaces it when the promo
        // JSON has banner data.
        EcommPicasso.loadImage(getActivity(), headerImage,
                getString(R.string.coupon_header_default));
        errorMessage = rootView.findViewById(R.id.error_message);
        shopNowButton = rootView.findViewById(R.id.coupon_shop_now);
        footerImage = rootView.findViewById(R.id.footer_image);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Must come after every findViewById above, because it writes into headerImage,
        // shopNowButton and footerImage.
        bindPromoData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The provider is keyed on the activity, so the fragment gets the activity's shared
        // AccountsViewModel instance rather than one of its own.
        accountsViewModel = new ViewModelProvider(getActivity(), viewModelFactory)
                .get(AccountsViewModel.class);
        // Observing with the view lifecycle owner ties the subscription to this view, so it stops
        // when the view is destroyed and a recreated view subscribes again.
        accountsViewModel.getCoupons().observe(getViewLifecycleOwner(), result -> {
            if (result instanceof ApiResult.Loading) {
                setLoading(true);
            } else if (result instanceof ApiResult.Success) {
                setLoading(false);
                EcomGetCouponsResponsePayload data = result.getData();
                onCouponsLoaded(data);
            } else if (result instanceof ApiResult.Error) {
                setLoading(false);
                showErrorState();
            }
        });
        analyticsHelper.logEvent("MY_COUPON_LIST");
        // Runs after onCreateView has assigned the three clickable views it attaches listeners to.
        setClickListeners();
    }

    private void showCoupons(List<EcomCouponItemInfo> couponsList) {
        // A fresh adapter is built for each loaded result instead of updating an existing one.
        couponsAdapter = new CouponsAdapter(couponsList);
        recyclerView.setAdapter(couponsAdapter);
        couponsAdapter.notifyDataSetChanged();
    }

    /**
     * Treats a null payload, a null coupon map or an empty map as the error state.
     */
    public void onCouponsLoaded(EcomGetCouponsResponsePayload ecomGetCouponsResponsePayload) {

        setLoading(false);
        if (ecomGetCouponsResponsePayload == null || ecomGetCouponsResponsePayload.coupons == null ||
                ecomGetCouponsResponsePayload.coupons.size() <= 0) {
            showErrorState();
        } else {
            // The map groups coupon lists by key, and each key's list is appended into one flat
            // list, so groups of 2 and 3 coupons become a list of 5.
            Iterator iterator = ecomGetCouponsResponsePayload.coupons.entrySet().iterator();
            List<EcomCouponItemInfo> couponsList = new ArrayList<>();
            while (iterator.hasNext()) {
                Map.Entry ecomCoupon = (Map.Entry) iterator.next();
                String key = ecomCoupon.getKey().toString();
                couponsList.addAll(ecomGetCouponsResponsePayload.coupons.get(key));
            }
            // Checked again because the map can hold only empty lists: one key mapped to an empty
            // list passes the size check above but leaves couponsList empty.
            if(couponsList.size()>0) {
                // Order comes from EcomCouponItemInfo's own natural ordering.
                Collections.sort(couponsList);
                showCoupons(couponsList);
                analyticsHelper.logCouponEvent(getString(R.string.my_coupons), couponsList);
            } else {
                showErrorState();
            }
        }
    }

    /**
     * Hides the list and shows the message. Nothing here sets them back, so a later successful
     * load shows coupons only if the list is still visible.
     */
    private void showErrorState() {
        errorMessage.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void bindPromoData() {
        // When the promo string is empty, nothing below runs, and the button and footer keep the
        // visibility set in the layout.
        String cpJsonStr = AppUtils.getCouponsPromoJson();
        if(!TextUtils.isEmpty(cpJsonStr)){
            // Any missing key or parse error aborts the remaining sections. For example, a
            // banner_data without redirectUrl throws before button_data is read, and the catch
            // only prints the trace.
            try {
                JSONObject cpJson = new JSONObject(cpJsonStr);
                // Stores the banner action and URL for the header click and loads the banner image
                // over the default one.
                if(cpJson.has("banner_data")) {
                    JSONObject headerJson = cpJson.getJSONObject("banner_data");
                    bannerActionType = headerJson.getInt("actionType");
                    bannerRedirectUrl = headerJson.getString("redirectUrl");
                    EcommPicasso.loadImage(getActivity(), headerImage,
                            headerJson.getString("ImageUrl"));
                }
                // The shop-now button is shown only when button data exists, and its label comes
                // from the JSON text field.
                if(cpJson.has("button_data")) {
                    JSONObject buttonJson = cpJson.getJSONObject("button_data");
                    buttonActionType = buttonJson.getInt("actionType");
                    buttonRedirectUrl = buttonJson.getString("redirectUrl");
                    shopNowButton.setText(buttonJson.getString("text"));
                    shopNowButton.setVisibility(View.VISIBLE);
                } else {
                    shopNowButton.setVisibility(View.GONE);
                }
                // The footer image key is "url", unlike the banner's "ImageUrl". Without footer
                // data the footer is hidden.
                if(cpJson.has("footer_data")) {
                    JSONObject footerJson = cpJson.getJSONObject("footer_data");
                    footerActionType = footerJson.getInt("actionType");
                    footerRedirectUrl = footerJson.getString("redirectUrl");
                    EcommPicasso.loadImage(getActivity(), footerImage,
                            footerJson.getString("url"));
                    footerImage.setVisibility(View.VISIBLE);
                } else {
                    footerImage.setVisibility(View.GONE);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setClickListeners() {
        shopNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A redirect is followed only when a URL was configured with a positive action
                // type. Otherwise the button returns to the home screen on the category tab.
                if(buttonRedirectUrl != null && buttonActionType > 0) {
                    handleAction(buttonRedirectUrl, buttonActionType);
                } else {
                    ((MainNavigationHost) host).returnToHome(getString(R.string.category_tab));
                }
            }
        });
        footerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no footer data the type stays 0, so the click is ignored. No null check is
                // made on the URL here.
                if(footerActionType > 0) {
                    handleAction(footerRedirectUrl, footerActionType);
                }
            }
        });
        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same rule as the shop-now button: without a configured banner action,
                // the header returns to the home category tab.
                if (bannerRedirectUrl != null && bannerActionType > 0) {
                    handleAction(bannerRedirectUrl, bannerActionType);
                } else{
                    ((MainNavigationHost) host).returnToHome(getString(R.string.category_tab));

                }
            }
        });
    }

    /**
     * Displays the list given at construction and holds onto it rather than copying it.
     */
    private class CouponsAdapter extends RecyclerView.Adapter<CouponViewHolder> {
        List<EcomCouponItemInfo> coupons;

        CouponsAdapter(List<EcomCouponItemInfo> couponsList) {
            coupons = couponsList;
        }

        @Override
        public void onBindViewHolder(CouponViewHolder holder, int position) {
            final EcomCouponItemInfo coupon = coupons.get(position);
            // Only the first sales pitch entry is used. It is kept so a copy click can report it
            // to analytics.
            String salesPitch = "";
            if(coupon.sales_pitch != null && coupon.sales_pitch.size() > 0) {
                salesPitch = coupon.sales_pitch.get(0);
                holder.titleText.setText(coupon.sales_pitch.get(0));
            }
            holder.descriptionText.setText(getString(R.string.coupon_expires_on));
            holder.codeText.setText(coupon.coupon_code);
            // A redeemed coupon gets the shadow overlay and redeemed text, and its code click
            // listener is removed, so its code cannot be copied.
            if(coupon.coupon_redeemed_count_by_user > 0) {
                holder.shadowView.setVisibility(View.VISIBLE);
                holder.codeText.setOnClickListener(null);
                holder.descriptionText.setText(getText(R.string.coupon_redeemed));
                holder.formatDataContainer.setVisibility(View.GONE);
                holder.additionalData.setVisibility(View.GONE);
            } else {
                holder.shadowView.setVisibility(View.GONE);
                // Copied into an effectively final local so the anonymous click listener can
                // capture it.
                String finalSalesPitch = salesPitch;
                holder.codeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click can arrive after the fragment is detached, and without an
                        // activity there is no clipboard service or toast context.
                        if(getActivity() == null){
                            return;
                        }
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("text", coupon.coupon_code);
                        clipboard.setPrimaryClip(clip);

                        Toast.makeText(getActivity(),getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
                        trackCopy(finalSalesPitch);
                    }
                });
                // Starts each bind collapsed, which clears any expanded state left by the coupon
                // this holder showed before.
                toggleDetails(holder, false);
                // With formatted HTML, the title shown is the markup up to and including the first
                // closing paragraph tag. For "<p>10% off</p><p>Details</p>", indexOf gives 10,
                // plus 4 makes 14, so the title is "<p>10% off</p>".
                if (coupon.formatted_sales_pitch != null && coupon.formatted_sales_pitch.size() > 0) {
                    holder.formatDataContainer.setVisibility(View.VISIBLE);
                    //Read formatted html to populate two templates. One is title and other description.
                    final String formattedSalesPitch = coupon.formatted_sales_pitch.get(0);
                    //Fetch title from formatted HTML and slice the formatted html using length of title.
                    String title = formattedSalesPitch.substring(0, formattedSalesPitch.indexOf("</p>") + 4);
                    Spanned salesTitle = Html.fromHtml(title.trim());
                    holder.formatTitleText.setText(salesTitle);
                    //Now slice the formatted sales pitch using length of title. Sliced sales pitch contains description.
                    String description = formattedSalesPitch.substring(title.length());
                    //The description is server-provided HTML and is rendered in the WebView.
                    Spanned salesDesc = Html.fromHtml(description.trim());
                    // Loads the raw description with a null base URL, then keeps the WebView
                    // hidden until the user expands it.
                    holder.additionalData.loadDataWithBaseURL(null, description, "text/html", "utf-8", null);
                    holder.additionalData.setVisibility(View.GONE);
                    holder.viewMoreText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The WebView's current visibility is the only expansion state, so
                            // each tap flips it.
                            if (holder.additionalData.getVisibility() == View.VISIBLE) {
                                toggleDetails(holder, false);
                            } else {
                                toggleDetails(holder, true);
                            }
                        }
                    });
                } else {
                    holder.formatDataContainer.setVisibility(View.GONE);
                    holder.additionalData.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Keeps the WebView visibility, the view more/less label and the arrow icon in step. All
         * three are always set together.
         */
        private void toggleDetails(CouponViewHolder holder, boolean show) {
            if (show) {
                holder.additionalData.setVisibility(View.VISIBLE);
                holder.viewMoreText.setText(getString(R.string.view_less));
                holder.viewMoreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_less_black_12dp, 0);
            } else {
                holder.additionalData.setVisibility(View.GONE);
                holder.viewMoreText.setText(getString(R.string.view_more));
                holder.viewMoreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_black_12dp, 0);
            }
        }

        /**
         * An empty sales pitch is left out of the parameters, but the COPY_MY_COUPON event is
         * still logged.
         */
        private void trackCopy(String salesPitch){
            Map<String,Object> extra = new HashMap<>();
            if(!TextUtils.isEmpty(salesPitch)){
                extra.put("sales_pitch",salesPitch);
            }
            analyticsHelper.logEventWithParams("COPY_MY_COUPON",extra);
        }

        @Override
        public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupons_list_item, parent, false);
            return new CouponViewHolder(v);
        }

        @Override
        public int getItemCount() {
            // Counts the list held by this adapter, which showCoupons guarantees is non-empty.
            return coupons.size();
        }
    }

    /**
     * Looks up each child view once per inflated item, so binds reuse the references instead of
     * searching the layout again.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText, descriptionText, codeText, viewMoreText, formatTitleText;
        private WebView additionalData;
        private View shadowView;
        private LinearLayout formatDataContainer;

        public CouponViewHolder(View v) {
            super(v);
            titleText = (TextView) v.findViewById(R.id.coupon_title);
            descriptionText = (TextView) v.findViewById(R.id.coupon_desc);
            codeText = (TextView) v.findViewById(R.id.coupon_code);
            viewMoreText = v.findViewById(R.id.view_more);
            formatTitleText = (TextView) v.findViewById(R.id.format_title);
            additionalData = (WebView) v.findViewById(R.id.additional_data);
            shadowView = v.findViewById(R.id.shadow_view);
            formatDataContainer = v.findViewById(R.id.format_data_container);
        }
    }
}
