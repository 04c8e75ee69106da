package com.samsung.sdkcontentservices.ui.framework;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;

import com.samsung.sdkcontentservices.R;

/**
 * Base class for all slide fragments.
 */
public abstract class SlideFragment extends BaseFragment {

    protected SlideManager slideManager;

    /**
     * Binds the slide to its SlideManager.
     * @param slideManager Manager that is tied to this slide.
     */
    public void setSlideManager(SlideManager slideManager) {
        this.slideManager = slideManager;
    }

    /**
     * Calls the next slide in the given SlideManager, forwarding the slide's arguments along with the extras.
     * @param slideManager
     */
    protected void finishSlide(SlideManager slideManager, Bundle extra) {
        Bundle bundle = getArguments();

        if (bundle != null) {
            extra.putAll(bundle);
        }

        slideManager.nextSlide(extra);
    }

    /**
     * Used to get the resource ID of the layout that should be inflated into SlideFragment.
     */
    protected abstract int getLayout();

    /**
     * This method is called when the slide becomes visible to the user. The SlideFragment implementation will
     * not make the slide visible, but we will notify the slide of that change via this method.
     */
    protected void isVisibleToUser() {
    }

    /**
     * Hides the keyboard that is currently shown on the UI. Calling this method has no effect if nothing has focus.
     */
    public void hideKeyboard() {
        // The fragment must be attached to an activity when this is called.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Instantiates the given dialog class through its nullary constructor.
     * Every user of this function still has to check for null result.
     *
     * @param clazz Dialog class with a public nullary constructor.
     * @return Reference to dynamically instantiated dialog, null if instantiation failed.
     */
    protected <T extends BaseDialog> T instantiateDialog(Class<T> clazz) {
        // Uses Class.newInstance, so exceptions thrown by the constructor are not caught here.
        try {
            return clazz.newInstance();
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            return null;
        }
    }

    /**
     * @return The name of the slide.
     */
    public String getName() {
        return this.getClass().getSimpleName();
    }

    protected int getTheme() {
        return R.style.DefaultSDKTheme;
    }

    /**
     * Final, so subclasses pick their layout through getLayout() and their theme through
     * getTheme().
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), getTheme()));
        // attachToRoot is false because the fragment manager adds the view to the container.
        return layoutInflater.inflate(getLayout(), container, false);
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
