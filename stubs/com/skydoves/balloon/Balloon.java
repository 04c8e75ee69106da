/*
 * Stand-in for the balloon tooltip library (com.skydoves:balloon 1.4.0, not served here): just the calls
 * the home screen and the profile list make. A balloon shows its layout in a popup window under its anchor, on its
 * background colour; a click on it goes to its click listener; it is dismissed when its lifecycle
 * owner is destroyed. The overlay over the rest of the screen is not drawn.
 */
package com.skydoves.balloon;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.skydoves.balloon.overlay.BalloonOverlayShape;

public class Balloon {

    private final PopupWindow window;
    private final View content;

    private Balloon(Builder builder) {
        content = LayoutInflater.from(builder.context).inflate(builder.layout, null);
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        window.setAnimationStyle(builder.balloonAnimation.windowAnimationStyle);
        window.setFocusable(builder.focusable);
        window.setOutsideTouchable(builder.dismissWhenTouchOutside);
        float density = builder.context.getResources().getDisplayMetrics().density;
        if (builder.width > 0) window.setWidth((int) (builder.width * density));
        if (builder.height > 0) window.setHeight((int) (builder.height * density));
        int padding = (int) (builder.padding * density);
        content.setPadding(padding, padding, padding, padding);
        if (builder.lifecycleOwner != null) {
            builder.lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dismiss();
                }
            });
        }
    }

    public void showAlignBottom(View anchor) {
        // The popup's left edge meets the anchor's left edge here, where the library centres the
        // balloon horizontally under the anchor.
        window.showAsDropDown(anchor);
    }

    /** Shows the balloon under its anchor, moved by xOff/yOff pixels. */
    public void showAlignBottom(View anchor, int xOff, int yOff) {
        // xOff counts from the anchor's left edge here, not from the centred spot the library
        // starts from.
        window.showAsDropDown(anchor, xOff, yOff);
    }

    public void setOnBalloonClickListener(OnBalloonClickListener listener) {
        content.setOnClickListener(listener::onBalloonClick);
    }

    public void dismiss() {
        window.dismiss();
    }

    /** The inflated layout, to fill in before or after showing. */
    public View getContentView() {
        return content;
    }

    /** Shows the balloon above its anchor. */
    public void showAlignTop(View anchor) {
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The popup is left-aligned with the anchor here too, where the library centres it above
        // the anchor.
        window.showAsDropDown(anchor, 0, -(anchor.getHeight() + content.getMeasuredHeight()));
    }

    public static class Builder {
        private final Context context;
        private int layout;
        private int backgroundColor;
        private LifecycleOwner lifecycleOwner;
        private BalloonAnimation balloonAnimation = BalloonAnimation.NONE;
        private int overlayColorRes;
        private boolean overlayVisible;
        private boolean arrowVisible = true;
        private BalloonOverlayShape overlayShape;
        private boolean focusable = true;
        private boolean dismissWhenTouchOutside = true;
        private int arrowColor;

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setDismissWhenTouchOutside(boolean dismiss) {
            dismissWhenTouchOutside = dismiss;
            return this;
        }

        public Builder setArrowColor(int color) {
            arrowColor = color;
            return this;
        }

        public Builder setBalloonAnimation(BalloonAnimation animation) {
            balloonAnimation = animation;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutRes) {
            layout = layoutRes;
            return this;
        }

        public Builder setOverlayColorResource(int colorRes) {
            overlayColorRes = colorRes;
            return this;
        }

        public Builder setIsVisibleOverlay(boolean visible) {
            overlayVisible = visible;
            return this;
        }

        public Builder setIsVisibleArrow(boolean visible) {
            arrowVisible = visible;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setOverlayShape(BalloonOverlayShape shape) {
            overlayShape = shape;
            return this;
        }

        public Builder setLifecycleOwner(LifecycleOwner owner) {
            lifecycleOwner = owner;
            return this;
        }

        // Sizes in dp; the arrow, corner and text colour are kept but not drawn.
        private int width;
        private int height;
        private int padding;
        private float cornerRadius;
        private int arrowSize;
        private float arrowPosition = 0.5f;
        private int textColor;

        public Builder setWidth(int widthDp) {
            width = widthDp;
            return this;
        }

        public Builder setHeight(int heightDp) {
            height = heightDp;
            return this;
        }

        public Builder setPadding(int paddingDp) {
            padding = paddingDp;
            return this;
        }

        public Builder setCornerRadius(float radiusDp) {
            cornerRadius = radiusDp;
            return this;
        }

        public Builder setArrowSize(int sizeDp) {
            arrowSize = sizeDp;
            return this;
        }

        public Builder setArrowPosition(float position) {
            arrowPosition = position;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public LifecycleOwner getLifecycleOwner() {
            return lifecycleOwner;
        }

        public Balloon build() {
            return new Balloon(this);
        }
    }
}
