/*
 * Full-screen portrait popup for an in-app notification, started with extras that give an image
 * URL, a call-to-action URI and notification IDs. After the first layout pass the panel animates
 * in below the action bar. Tapping outside the panel or the close button runs onBackPressed, which
 * plays the reverse animation and then closes the activity. Tapping the image opens the CTA URI
 * and then dismisses. Display, open and dismiss events are each logged with the same fields.
 */
package com.samsung.ecomm;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.samsung.ecomm.commons.ui.BaseActivity;
import com.samsung.ecomm.commons.ui.util.EcommPicasso;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.util.Logger;

import com.samsung.ecom.net.util.ServerClock;

import org.apache.commons.lang3.StringUtils;

public class PopupActivity extends BaseActivity {

    private static final String TAG = PopupActivity.class.getSimpleName();

    private View panel;

    private View closeButton;
    private ImageView image;
    /**
     * Null or empty when no CTA was given, in which case image taps do nothing.
     */
    private String ctaUri;
    private View topContainer;
    private String notificationId;
    private String id;
    /**
     * True between onStop and onStart; it decides how the dismiss animation ends.
     */
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup);

        topContainer = findViewById(R.id.popup_top_container);
        panel = findViewById(R.id.popup_panel);
        closeButton = findViewById(R.id.close_button);
        image = findViewById(R.id.image);

        // Extras are read before the listeners are set, so ctaUri and the IDs are filled in before
        // any click or analytics call uses them.
        readExtras(getIntent().getExtras());
        setupListeners();

        // If the intent had no extras, the IDs and ctaUri logged here are null.
        BaseAnalyticsHelper.getInstance().logSevenStrings("FCM_NOTIFICAITON_DISPLAY", "inapp", notificationId, id,
                String.valueOf(ServerClock.now()), id, ctaUri);
    }

    @Override
    protected void onStart() {
        super.onStart();
        paused = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        paused = true;
    }

    @Override
    protected int getOrientationForInit() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * If extras are null, the fields stay null and the image keeps whatever the layout sets.
     */
    private void readExtras(Bundle extras) {
        if (extras == null) return;

        String imageUrl = extras.getString("inappImageUrl");
        ctaUri = extras.getString("inappCTAUri");
        notificationId = extras.getString("notification_id");
        id = extras.getString("id");

        if (StringUtils.isNotEmpty(imageUrl)) {
            // The fallback drawable is shown both when the URL is empty and when loading it fails.
            EcommPicasso.load2(this, imageUrl).error(R.drawable.img_hero_90days_vp_tv).into(image);
        } else {
            image.setImageResource(R.drawable.img_hero_90days_vp_tv);
        }
    }

    private void setupListeners() {
        panel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener makes the entry animation run only once; panel.getY is
                // only valid after this first layout pass.
                panel.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Get action bar size from theme to start animation below action bar
                TypedArray tv = getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
                int actionBarHeight = (int) tv.getDimension(0, 0);
                tv.recycle();

                // Turns the offset into a translation that places the panel's top at the action
                // bar's bottom edge; for example, an action bar of 150 px and a panel at y 600
                // give downY -450, so the panel moves from y 150 to y 650, because the target
                // translation is 50.
                float downY = actionBarHeight - panel.getY();

                ObjectAnimator translateYAnim = ObjectAnimator.ofFloat(panel, View.TRANSLATION_Y, downY, 50);
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(panel, View.ALPHA, 0f, 1f);

                // Pivoting on the top edge makes the -3 degree tilt swing the bottom edge as it
                // settles.
                panel.setPivotY(0);
                ObjectAnimator rotateXAnim = ObjectAnimator.ofFloat(panel, View.ROTATION_X, -3, 0);

                AnimatorSet as = new AnimatorSet();
                as.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
                as.setInterpolator(new DecelerateInterpolator());
                // The start delay equals the duration, so the panel stays hidden for one long
                // animation time before it moves.
                as.setStartDelay(getResources().getInteger(android.R.integer.config_longAnimTime));
                as.playTogether(translateYAnim, fadeIn, rotateXAnim);
                as.start();
            }
        });
        topContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(ctaUri)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ctaUri));
                        startActivity(intent);
                        // The open event is logged only if startActivity did not throw; the popup
                        // dismisses itself behind the opened screen.
                        onBackPressed();
                        BaseAnalyticsHelper.getInstance().logSevenStrings("FCM_NOTIFICATION_OPEN", "inapp", notificationId, id, String.valueOf(ServerClock.now()), id, ctaUri);
                    } catch (Exception ex) {
                        Logger.error(TAG, "Error in uri: " + ctaUri, ex);
                        Toast.makeText(PopupActivity.this, getString(R.string.error_in_uri_colon) + ctaUri, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Animates from wherever the panel is now back to a translation of 0 while it fades out.
        ObjectAnimator translateYAnim = ObjectAnimator.ofFloat(panel, View.TRANSLATION_Y, 0);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(panel, View.ALPHA, 1f, 0f);

        // The pivot moves to the bottom edge so the exit tilt mirrors the entry tilt.
        panel.setPivotY(panel.getHeight());
        ObjectAnimator rotateXAnim = ObjectAnimator.ofFloat(panel, View.ROTATION_X, 0, 3);

        AnimatorSet as = new AnimatorSet();
        as.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
        as.setInterpolator(new DecelerateInterpolator());
        as.playTogether(translateYAnim, fadeOut, rotateXAnim);
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (!paused) {
                    // Calls the superclass method directly; calling onBackPressed here would start
                    // this animation again.
                    PopupActivity.super.onBackPressed();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    // When the activity has already stopped, it finishes without the fade
                    // transition.
                    finish();
                }
            }
        });
        as.start();

        // The dismiss event is logged when the animation starts, not when it ends, so every call
        // logs once.
        BaseAnalyticsHelper.getInstance().logSevenStrings("FCM_NOTIFICATION_DISMISS", "inapp", notificationId, id,
                String.valueOf(ServerClock.now()), id, ctaUri);
    }
}
