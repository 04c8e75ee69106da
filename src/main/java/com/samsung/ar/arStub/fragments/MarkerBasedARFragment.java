/*
 * Hosts a shared UnityPlayer view inside a fragment and bridges events both ways. onViewCreated
 * attaches the player, then pushes UI mode, base URL, SKU and per-SKU price (plus dimension, in HA
 * mode) data to the "UnityInterface" object through UnitySendMessage. The @Keep static methods are
 * entry points kept by name; this class's canonical name is handed to Unity. They forward to the
 * host activity through a static ARFragmentBridge, which is set in onAttach and cleared in
 * onDetach. Lifecycle, input and memory events are relayed to the player, which onCreateView must
 * obtain first.
 */
package com.samsung.ar.arStub.fragments;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.samsung.ar.arStub.ArSceneActivity;
import com.samsung.ar.arStub.model.DimensionInfo;
import com.samsung.ar.arStub.model.PriceInfo;
import com.samsung.ar.arStub.model.SKUInfo;
import com.samsung.ar.arStub.unity.UnityPlayerManager;
import com.samsung.ecomm.global.in.R;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

@Keep
public class MarkerBasedARFragment extends Fragment {

    public static final String TAG = MarkerBasedARFragment.class.getSimpleName();
    public static final String ARG_INPUT_SKU = "input-sku";
    public static final String ARG_INPUT_BASE_URL = "input-base-url";
    public static final String ARG_DETAILS = "details";
    private static final String CLASS_NAME = MarkerBasedARFragment.class.getCanonicalName();
    /**
     * Static, so one bridge serves every instance: the last onAttach whose activity implements
     * ARFragmentBridge sets it, and onDetach of any instance clears it.
     */
    private static ARFragmentBridge fragmentBridge = null;
    private static View mUnityPlayerView;
    private static String mAppDataPath;
    /**
     * Null until onCreateView fetches it from UnityPlayerManager; the lifecycle and input
     * forwarders dereference it without a check.
     */
    protected UnityPlayer mUnityPlayer;
    /**
     * Found in onViewCreated and emptied in onDestroyView so the shared player is released from
     * it.
     */
    protected FrameLayout frameLayout_forUnity;


    /**
     * Each static forwarder checks the bridge first, so an event that arrives while no
     * implementing activity is attached is logged at most and then dropped.
     */
    @Keep
    @SuppressWarnings("unused")
    public static void closeAR(String ar_session_duration) {
        Log.d(TAG, "close requested: "+ar_session_duration);
        if (fragmentBridge != null) {
            fragmentBridge.onCloseSession(ar_session_duration);
        }
    }

    @Keep
    @SuppressWarnings("unused")
    public static void launchAR() {
        Log.d(TAG, "AR Launch");
        if (fragmentBridge != null) {
            fragmentBridge.arIsLaunched();
        }
    }

    @Keep
    @SuppressWarnings("unused")
    public static void arCoreNotSupported() {
        Log.d(TAG, "AR NOT SUPPORTED");
        if (fragmentBridge != null) {
            fragmentBridge.theARisNotSupported();
        }

    }

    @Keep
    @SuppressWarnings("unused")
    public static void arCoreSupportedNotInstalled() {
        Log.d(TAG, "AR NOT INSTALLED");
        if (fragmentBridge != null) {
            Log.d(TAG, "CALLING FRAGMENT BRIDGE");
            fragmentBridge.theARisSupportedNotInstalled();
        }
    }

    @Keep
    @SuppressWarnings("unused")
    public static void arCapable(String arCapability) {
        // Boolean.parseBoolean returns true only for "true" in any case, so "TRUE" gives true
        // while "yes", "1" or null give false.
        boolean isARCapable = Boolean.parseBoolean(arCapability);
        Log.d(TAG, "AR CORE Capable" + (isARCapable?" = YES":" = NO"));
        if (fragmentBridge != null) {
            fragmentBridge.isARCapable(isARCapable);
        }
    }
    @Keep
    @SuppressWarnings("unused")
    public static void markerFound(String products_tracked) {
        Log.d(TAG, "found marker: "+products_tracked);
        if(fragmentBridge != null) {
            fragmentBridge.onMarkerTracked(products_tracked);
        }
    }
    @Keep
    @SuppressWarnings("unused")
    public static void markerLost(String marker) {
        Log.d(TAG, "lost marker: "+marker);
        if(fragmentBridge != null) {
            fragmentBridge.onMarkerTrackingLost(marker);
        }
    }
    @Keep
    @SuppressWarnings("unused")
    public static void helpPressed(String marker) {
        Log.d(TAG, "help pressed");
        if(fragmentBridge != null) {
            fragmentBridge.onHelpPressed();
        }
    }
    @Keep
    @SuppressWarnings("unused")
    public static void helpHintTapped() {
        Log.d(TAG, "Help Hint Pressed");
        if(fragmentBridge != null) {
            fragmentBridge.onHelpHintTapped();
        }
    }
    @Keep
    @SuppressWarnings("unused")
    public static void dollarDetected() {
        Log.d(TAG, "Detected dollar");
        if(fragmentBridge != null) {
            fragmentBridge.onDollarDetected();
        }
    }

    @Keep
    @SuppressWarnings("unused")
    public static void tappedToSeeTV() {
        Log.d(TAG, "Tapped to see TV");
        if(fragmentBridge != null) {
            fragmentBridge.onTappedToSeeTV();
        }
    }

    @Keep
    @SuppressWarnings("unused")
    public static void surfaceDetected(String surfaceType) {
        // Same parse rule: only "true" (any case) means vertical; anything else, including null,
        // is treated as horizontal.
        boolean isVertical = Boolean.parseBoolean(surfaceType);
        Log.d(TAG, "Detected"+(isVertical? " Vertical Surface":" Horizontal Surface"));
        if(fragmentBridge != null) {
            fragmentBridge.onSurfaceDetected(isVertical);
        }
    }
    @Keep
    @SuppressWarnings("unused")
    public static void instructionsDismissed(String dismissedForFirstTime) {
        // Only "true" (any case) counts as the first dismissal; every other value takes the
        // after-help branch.
        boolean forFirstTime = Boolean.parseBoolean(dismissedForFirstTime);
        Log.d(TAG, "instructions dismissed" + (forFirstTime? " for the first time this session":" after help icon clicked"));
        if(fragmentBridge != null) {
            fragmentBridge.onInstructionsDismissed(forFirstTime);
        }
    }

    @Keep
    @SuppressWarnings("unused")
    public static void selectedSKUChanged(String newSKUSelected) {
        if(fragmentBridge != null) {
            fragmentBridge.onSKUSelected(newSKUSelected);
        }
    }
    @Keep
    @SuppressWarnings("unused")
    public static void updateWishlist(String sku, boolean inWishList) {
        // The wishlist status is echoed to Unity before and regardless of the bridge check, so the
        // scene updates even with no activity attached; the sku is not sent.
        UnityPlayer.UnitySendMessage("UnityInterface", "setInWishlistStatus", String.valueOf(inWishList));
        if(fragmentBridge != null) {
            fragmentBridge.onWishListClicked(sku, inWishList);
        }
    }
    @Keep
    @SuppressWarnings("unused")
    public static void initiateBuyNow(String skuID) {
        Log.d(TAG, "initiating buy of " + skuID);
        if(fragmentBridge != null) {
            fragmentBridge.onBuyNow(skuID);
        }
    }
    @Keep
    @SuppressWarnings("unused")
    public static void initiateShare(String skuID, String skuName, String skuUrl, String photoFullUrl) {
        if(fragmentBridge != null) {
            // photoFullUrl is passed as the bridge's imagePath argument.
            fragmentBridge.onShare(skuID, skuName, skuUrl, photoFullUrl);
        }
    }
    @Keep
    @SuppressWarnings("unused")
    public static void screenShotReady(String path, String ar_session_duration) {
        if(fragmentBridge != null) {
            fragmentBridge.onScreeShotCaptured(path, ar_session_duration);
        }
    }
    public boolean dispatchKeyEvent(KeyEvent event) {
        // KeyEvent.ACTION_MULTIPLE goes to Unity. All other actions go to the activity.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return this.mUnityPlayer.injectEvent(event);
        }
        return super.getActivity().dispatchKeyEvent(event);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The same assignment is repeated in onAttach(Activity); both store the same activity, so
        // the order in which they run does not matter. A non-implementing activity leaves any
        // earlier bridge in place.
        if (this.getActivity() instanceof ARFragmentBridge) {
            fragmentBridge = (ARFragmentBridge) this.getActivity();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mUnityPlayer.configurationChanged(newConfig);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Not retained, so a configuration change recreates the fragment and runs onCreateView and
        // onViewCreated again.
        setRetainInstance(false);
        // The player comes from a manager rather than being built here, so the same instance may
        // move between containers.
        mUnityPlayer = UnityPlayerManager.getInstance(this.getActivity()).getUnityPlayer();

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View myFragmentView = inflater.inflate(R.layout.marker_based_ar_fragment,container,false);

        return myFragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the player here lets a later onViewCreated add it to a new container.
        frameLayout_forUnity.removeAllViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentBridge = null;
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        // Touch, generic-motion and key up/down events are all handed straight to the player, and
        // its result is returned as the handled flag.
        return this.mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    public void onLowMemory() {
        super.onLowMemory();
        this.mUnityPlayer.lowMemory();
    }

    public void onPause() {
        super.onPause();
        // Pause, resume, start and stop mirror the fragment lifecycle onto the player one to one.
        this.mUnityPlayer.pause();
    }

    public void onResume() {
        super.onResume();
        this.mUnityPlayer.resume();
    }

    public void onStart() {
        super.onStart();
        this.mUnityPlayer.start();
    }

    public void onStop() {
        super.onStop();
        this.mUnityPlayer.stop();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    public void onTrimMemory(int level) {
        // The trim level is forwarded to the activity. Unity is told about low memory only at
        // the running-critical level.
        super.getActivity().onTrimMemory(level);
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            this.mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        frameLayout_forUnity = view.findViewById(R.id.unity_scene_container);
        // A View can have only one parent, and addView throws if the player still has one, so it
        // is detached from any previous container first.
        frameLayout_forUnity.removeAllViews();
        if (mUnityPlayer.getParent() != null) {
            ((ViewGroup)mUnityPlayer.getParent()).removeView(mUnityPlayer);
        }
        frameLayout_forUnity.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Focus is requested and reported so the player takes input right away instead of waiting
        // for a window focus callback.
        mUnityPlayer.windowFocusChanged(true);
        UnityPlayer.UnitySendMessage("UnityInterface", "setupAndroidUnityInterface", CLASS_NAME);
        // isHA picks the "HA" or "TV" UI and also decides below whether dimensions are included in
        // each SKU message.
        if(ArSceneActivity.isHA) {
            UnityPlayer.UnitySendMessage("UnityInterface", "setUpUI","HA");
        } else {
            UnityPlayer.UnitySendMessage("UnityInterface", "setUpUI","TV");
        }

        // getArguments() is used without a null check, so the creator must supply the base URL,
        // SKU and ARG_DETAILS arguments.
        Log.d(TAG, "Using Base URL = "+getArguments().getString(ARG_INPUT_BASE_URL));
        UnityPlayer.UnitySendMessage("UnityInterface", "setBaseURL", getArguments().getString(ARG_INPUT_BASE_URL));
        Log.d(TAG, "Starting AR Fragment with SKU = "+getArguments().getString(ARG_INPUT_SKU));
        UnityPlayer.UnitySendMessage("UnityInterface", "setSKU", getArguments().getString(ARG_INPUT_SKU));
        SKUInfo skuInfo = getArguments().getParcelable(ARG_DETAILS);
        // The key set of this price map defines which SKUs are sent, both in the detail messages
        // and in the final SKU set.
        HashMap<String,PriceInfo> priceListingHashMap = skuInfo.getPriceListings();
        if(ArSceneActivity.isHA){
            HashMap<String, DimensionInfo> dimensionListingHashMap = skuInfo.getDimensionListings();
            for(String skuID : priceListingHashMap.keySet()) {
                PriceInfo priceInfo = priceListingHashMap.get(skuID);
                // Every SKU in the price map needs an entry in the dimension map; a missing one
                // leaves dimensionInfo null, and the concatenation below throws.
                DimensionInfo dimensionInfo = dimensionListingHashMap.get(skuID);
                // Seven semicolon-separated fields: for SKU "A1", prices 100 and 90, not
                // wishlisted, 60×85×60, the message is "A1;100;90;false;60;85;60".
                UnityPlayer.UnitySendMessage("UnityInterface", "updateJsonDetails",
                        skuID+";"+priceInfo.originalPrice+";"+priceInfo.currentPrice+";"+priceInfo.isInWishlist+";"+dimensionInfo.width+";"+dimensionInfo.height+";"+dimensionInfo.depth);
            }
        }else {
            for (String skuID : priceListingHashMap.keySet()) {
                PriceInfo priceInfo = priceListingHashMap.get(skuID);
                // TV mode sends only the first four fields, for example "A1;100;90;false".
                UnityPlayer.UnitySendMessage("UnityInterface", "updateJsonDetails",
                        skuID + ";" + priceInfo.originalPrice + ";" + priceInfo.currentPrice + ";" + priceInfo.isInWishlist);
            }
        }
        // strip the surrounding brackets from the set's string form
        String skuSet = priceListingHashMap.keySet().toString();
        // For keys {A1, B2}, toString gives "[A1, B2]" and the substring is "A1, B2", a
        // comma-and-space separated list. An empty map gives "[]", which becomes "".
        UnityPlayer.UnitySendMessage("UnityInterface", "setSkuSet", skuSet.substring(1, skuSet.length() - 1));
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // The focus change goes to the activity first, then to the player.
        super.getActivity().onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }

    /**
     * Older overload; it applies the same bridge assignment as onAttach(Context).
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (this.getActivity() instanceof ARFragmentBridge) {
            fragmentBridge = (ARFragmentBridge) this.getActivity();
        }
    }

}
