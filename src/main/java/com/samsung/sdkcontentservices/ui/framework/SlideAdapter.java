package com.samsung.sdkcontentservices.ui.framework;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public abstract class SlideAdapter<T extends SlideFragment> {
    protected SlideManager<T> slideManager;

    protected FragmentManager fragmentManager;

    /**
     * The manager is taken as a raw type and assigned to the generic field without a check.
     */
    public SlideAdapter(SlideManager manager, FragmentManager fragmentManager) {
        this.slideManager = manager;
        this.fragmentManager = fragmentManager;
    }

    /**
     * @return The fragment manager of the slide.
     */
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /**
     * @return The number of the slides defined in the slide manager.
     */
    public abstract int getSlideCount();

    /**
     * Used to retrieve the slide that will be displayed. By default, the slide is found if it already exists in the
     * slide history. Otherwise, the method will return null, and the subclass should override this method.
     *
     * @param slideId The index of the slide to obtain.
     * @param extra Any extra parameters forwarded from slides.
     * @return The slide at the given index, or null if the given slide is not present in the slide history.
     */
    public T getSlide(int slideId, Bundle extra) {
        // An unchecked cast: a fragment stored under this tag must actually be a T.
        return (T) fragmentManager.findFragmentByTag(getSlideName(slideId));
    }

    /**
     * @return The name of the slide at the given index. This is used to retrieve the slide from fragment manager's history.
     */
    public abstract String getSlideName(int slideId);
}
