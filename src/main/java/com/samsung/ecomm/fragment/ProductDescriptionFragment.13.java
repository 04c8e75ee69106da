package com.samsung.ecomm.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.Gson;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFeatures;
import com.samsung.ecomm.api.krypton.model.KryptonProductVideo;
import com.samsung.ecomm.api.krypton.model.PromoMessage;
import com.samsung.ecomm.commons.ui.fragment.BaseFragment;
import com.samsung.ecomm.commons.ui.util.FontUtils;
import com.samsung.ecomm.commons.ui.view.FeaturesPagerBaseAdapter;
import com.samsung.ecomm.commons.ui.widget.ImageGalleryView;
import com.samsung.ecomm.commons.ui.widget.LockableViewPager;
import com.samsung.ecomm.commons.ui.widget.ZoomableImageView;
import com.samsung.ecomm.fragment.dialog.TradeInWebViewDialog;
import com.samsung.ecomm.fragment.dialog.FinanceDetailsDialog;
import com.samsung.ecomm.fragment.dialog.ListenerGroup;
import com.samsung.ecomm.widget.ProductCarrierActivationOptionsGroup;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.Mediators.MediatorCallback;
import com.sec.android.milksdk.core.Mediators.ProductMediator;
import com.sec.android.milksdk.core.Mediators.StoreCallback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Deprecated
public class ProductDescriptionFragment extends BaseProductFragment implements ImageGalleryView.Listener,
        ProductCarrierActivationOptionsGroup.SelectionListener, com.samsung.ecomm.widget.CarrierOptionsView.Listener,
        CartMediator.CartListener, com.samsung.ecomm.widget.ProductOffersView.Listener,
        com.samsung.ecomm.widget.ProductSummaryView.Listener,
        ProductSectionFragment.Listener, ListenerGroup.Listener,
        TradeInOptionsFragment.Listener,
        ProductInfoFragment.Listener, ProductPageCallback,
        ProductMediator.Listener, MediatorCallback, TradeInWebViewDialog.TradeInSelectionListener,
        com.samsung.ecomm.fragment.dialog.ProductOptionDialog.Listener, StoreCallback, AuthManager.Listener,
        AssuredBuyBackDialog.OnBuyBackListener, FinanceDetailsDialog.Listener {

    private final Map<Integer, Pair> pagesByTitle = new TreeMap<>();
    private boolean initialized;
    private String selectedVariantId;
    private String cartItemId;
    private boolean carrierOptionsShown;
    private ProductCarrierActivationOptionsGroup carrierOptionsGroup;

    private String familyId;

    protected boolean configuratorAvailable;
    private com.samsung.ecomm.widget.CarrierOptionsView carrierOptionsGroup2;
    private TextView cartCountText;
    private TextView deliveryText2;
    private boolean addToCartInProgress;
    private boolean financeVisible;
    private View divider;
    public AuthMediator mediator2;
    public AuthManager cartMediator;

    private String skuRef;

    View anchorView;

    private static final String TAG = ProductDescriptionFragment.class.getSimpleName();

    public static boolean isVideoPlaying = false;

    private static class ResetZoomListener implements Animator.AnimatorListener {

        private final ZoomableImageView imageView;
        private final Animator.AnimatorListener delegate;

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The zoom is reset only after the animation ends, then this listener detaches itself
            // so it runs once per animation.
            if (imageView != null) {
                imageView.resetZoom();
            }
            animation.removeListener(this);
            // The caller's listener receives only the end event; start, cancel and repeat are not
            // forwarded.
            if (delegate != null) {
                delegate.onAnimationEnd(animation);
            }
        }

        private ResetZoomListener(ZoomableImageView imageView, Animator.AnimatorListener delegate) {
            this.imageView = imageView;
            this.delegate = delegate;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    private static class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
        private final ViewPager pager;
        private final ZoomableImageView imageView;

        HeightAnimatorListener(ZoomableImageView imageView, ViewPager pager) {
            this.imageView = imageView;
            this.pager = pager;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animator must be built with integer values, since the animated value is cast to
            // Integer.
            int height = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
            layoutParams.height = height;
            // Layout params are set again so the pager relays out at the new height on every
            // frame.
            pager.setLayoutParams(layoutParams);
            if (imageView != null) {
                imageView.requestLayout();
            }
        }
    }

    public class PromoMessageAdapter extends RecyclerView.Adapter<PromoMessageAdapter.PromoViewHolder> {
        private ArrayList<PromoMessage> messages;

        public PromoMessageAdapter(ArrayList<PromoMessage> messages) {
            this.messages = messages;
        }

        @Override
        public void onBindViewHolder(PromoViewHolder holder, int position) {
            // Null entries are skipped, leaving the holder with whatever a previous binding
            // showed.
            PromoMessage item = messages.get(position);
            if (item != null) {
                PromoMessage message = messages.get(position);
                if (!TextUtils.isEmpty(message.message)) {
                    // The movement method is needed for links in the HTML text to respond to taps.
                    holder.promoText.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.promoText.setText(Html.fromHtml(message.message));
                    linkifyPromoMessage(holder.promoText, message);
                    // The separator is shown or hidden together with the text, so empty messages
                    // leave no stray divider.
                    holder.promoText.setVisibility(View.VISIBLE);
                    holder.separator.setVisibility(View.VISIBLE);
                } else {
                    holder.promoText.setVisibility(View.GONE);
                    holder.separator.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(message.imageUrl)) {
                    Picasso.get().load(message.imageUrl).into(holder.promoIcon);
                } else {
                    // Without an image URL a bundled default icon is shown, which also clears any
                    // image from a recycled holder.
                    holder.promoIcon.setImageDrawable(getResources().getDrawable(com.samsung.ecomm.global.in.R.drawable.icn_sales_pitch_in));
                }
            }
        }

        @Override
        public PromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(com.samsung.ecomm.global.in.R.layout.promo_message_child, parent, false);
            PromoViewHolder viewHolder = new PromoViewHolder(v);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            // A null message list is treated as empty.
            if (messages != null) return messages.size();
            return 0;
        }

        public class PromoViewHolder extends RecyclerView.ViewHolder {
            private View separator;
            private TextView promoText;
            private ImageView promoIcon;

            public PromoViewHolder(View v) {
                super(v);
                promoText = v.findViewById(com.samsung.ecomm.global.in.R.id.tvPromoMessage);
                promoText.setTypeface(FontUtils.getRegularTypeface());
                separator = v.findViewById(com.samsung.ecomm.global.in.R.id.separator_Promo);
                promoIcon = v.findViewById(com.samsung.ecomm.global.in.R.id.ivPromoIcon);
            }
        }
    }

    private class FeaturesPagerAdapter extends FeaturesPagerBaseAdapter {

        FeaturesPagerAdapter(FragmentManager fm, List<KryptonProductDetailsFeatures> productDetailsFeatures) {
            super(fm, productDetailsFeatures);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are ordered by the integer keys of the TreeMap, so position indexes the values
            // in ascending key order; a fresh list is copied on every call, and a position past
            // the map size throws.
            Pair setup = new ArrayList<>(pagesByTitle.values()).get(position);
            Fragment fragment = null;
            try {
                // Each page class must have a public no-argument constructor; if instantiation
                // fails the error is only logged and null is returned to the pager.
                fragment = (Fragment) ((Class) setup.second).newInstance();
                if (FeatureOverviewFragment.class.isAssignableFrom((Class) setup.second)) {
                    ((FeatureOverviewFragment) fragment).setFeatures(productFeatures);
                } else if (ProductSpecFragment.class.isAssignableFrom((Class) setup.second)) {
                    ((ProductSpecFragment) fragment).setProductArgs(pendingSku, carrierActivationValue);
                } else {
                    // This check has no effect; ProductInfoFragment pages are created without any
                    // setup.
                    ProductInfoFragment.class.isAssignableFrom((Class) setup.second);
                }
            } catch (java.lang.InstantiationException e) {
                Log.e(TAG, "Error instantiating top level page fragment. This should never happen: " + e.getMessage(), e);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "Error instantiating top level page fragment. This should never happen: " + e.getMessage(), e);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the first element of the same ordered pair, so title and fragment
            // for a position always match.
            return (String) new ArrayList<>(pagesByTitle.values()).get(position).first;
        }
    }

    private class VideoPagerAdapter extends com.samsung.ecomm.commons.ui.view.RegisteredFragmentsAdapter {

        private List<KryptonProductVideo> video;
        private int currentPosition = -1;

        VideoPagerAdapter(FragmentManager fm, List<KryptonProductVideo> video) {
            super(fm);
            this.video = video;
        }

        @Override
        public Fragment getItem(int position) {
            // The parent is passed directly because VideoFragment's arguments carry only the video
            // JSON.
            return VideoFragment.newInstance(video.get(position), ProductDescriptionFragment.this);
        }

        void setVideos(List<KryptonProductVideo> video) {
            this.video = video;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (video != null) {
                return video.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The pager is relaid out only once per new primary page, and only after that page has
            // a view; until then currentPosition stays unchanged so the next call retries.
            if (position != currentPosition) {
                Fragment fragment = (Fragment) object;
                LockableViewPager pager = (LockableViewPager) container;
                if (fragment != null && fragment.getView() != null) {
                    currentPosition = position;
                    pager.requestLayout();
                }
            }
        }

        @Override
        public Parcelable saveState() {
            // No state is saved, so video pages are always recreated rather than restored from a
            // previous instance.
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager rebuild every page after setVideos, so a
            // changed list never shows stale video fragments.
            return POSITION_NONE;
        }
    }

    public static class VideoFragment extends BaseFragment {
        FrameLayout playerView;
        ImageView thumbnail;
        TextView titleView;
        TextView timeView;
        RelativeLayout videoView;
        KryptonProductVideo video;
        ProductDescriptionFragment parentFragment;

        public static VideoFragment newInstance(KryptonProductVideo video, ProductDescriptionFragment parentFragment) {
            Bundle data = new Bundle();
            // The video is stored as JSON in the arguments so it survives fragment recreation,
            // when the parent reference set below is lost.
            data.putString("key_product_video", new Gson().toJson(video));
            VideoFragment fragment = new VideoFragment();
            fragment.setParentFragment(parentFragment);
            fragment.setArguments(data);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(com.samsung.ecomm.global.in.R.layout.fragment_product_video, container, false);
            // After recreation the parent reference is null, so it is recovered from the hosting
            // fragment when that is a ProductDescriptionFragment.
            if (parentFragment == null) {
                Fragment tempParentFragment = getParentFragment();
                if (tempParentFragment instanceof ProductDescriptionFragment) {
                    parentFragment = (ProductDescriptionFragment) tempParentFragment;
                }
            }
            // View.OnScrollChangeListener exists only from API 23, so older devices never release
            // the player on scroll.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View.OnScrollChangeListener scrolllistener = new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (!isVideoPlaying) {
                            // The player is released once the anchor view is entirely above or
                            // below the visible range starting at scrollY, and only while no video
                            // is playing.
                            if (parentFragment.anchorView.getBottom() < scrollY || parentFragment.anchorView.getTop() > scrollY + v.getHeight()) {
                                parentFragment.releaseYouTubePlayer();
                            }
                        }
                    }
                };
                if (parentFragment != null) {
                    parentFragment.addScrollChangeListener(scrolllistener);
                }
            }

            Bundle bundle = getArguments();
            if (null != bundle) {
                String videoString = bundle.getString("key_product_video");
                Gson gson = new Gson();
                if (null != videoString) {
                    video = gson.fromJson(videoString, KryptonProductVideo.class);
                }
            }
            playerView = v.findViewById(com.samsung.ecomm.global.in.R.id.player_view);
            thumbnail = v.findViewById(com.samsung.ecomm.global.in.R.id.thumbnail);
            titleView = FontUtils.findTextView(v, com.samsung.ecomm.global.in.R.id.video_title, FontUtils.getMediumTypeface());
            timeView = FontUtils.findTextView(v, com.samsung.ecomm.global.in.R.id.video_time, FontUtils.getRegularTypeface());
            videoView = v.findViewById(com.samsung.ecomm.global.in.R.id.video_view);

            // This assumes the arguments held a video; without one, video is null here and this
            // line throws.
            Picasso.get().load(video.previewImage).into(thumbnail);
            titleView.setText(video.desc);

            // A duration without a colon gets one before its last two digits
            String videoTime;
            if (video.duration.indexOf(':') != -1) {
                videoTime = video.duration;
            } else {
                // A duration such as "345" becomes "3:45"; a value shorter than two characters
                // makes substring throw.
                videoTime = video.duration.substring(0, video.duration.length() - 2) + ":" + video.duration.substring(video.duration.length() - 2);
            }
            timeView.setText(videoTime);
            // The id is everything after "?v=", so any later query parameters stay part of it;
            // URLs without "?v=" get no click handler.
            int idx = video.url.indexOf("?v=");
            if (idx != -1) {
                String videoId = video.url.substring(idx + 3);
                thumbnail.setOnClickListener(new VideoClickListener(this, videoId));
            }
            return v;
        }

        public void setParentFragment(ProductDescriptionFragment parentFragment) {
            this.parentFragment = parentFragment;
        }
    }

    public static class ReviewTooltip {
        public static View createReviewTooltip(Context context, String reviewTitle, String reviewText) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means layout params from the root of the tooltip layout
            // are ignored.
            View dialogView = inflater.inflate(com.samsung.ecomm.global.in.R.layout.layout_review_tooltip, null);
            TextView titleView = FontUtils.findTextView(dialogView, com.samsung.ecomm.global.in.R.id.review_title, FontUtils.getBoldTypeface());
            TextView textView = FontUtils.findTextView(dialogView, com.samsung.ecomm.global.in.R.id.review_text, FontUtils.getRegularTypeface());
            if (!TextUtils.isEmpty(reviewTitle)) {
                titleView.setText(reviewTitle);
            } else {
                // An empty title hides the title view instead of leaving a blank line, while empty
                // review text keeps whatever the layout defines.
                titleView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(reviewText)) {
                textView.setText(reviewText);
            }
            return dialogView;
        }

    }
}
