package com.samsung.sdkcontentservices.ui.framework;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * SlideManager makes it possible to manage fragments as if they were slides in a slideshow.
 *
 * How it works:
 * Slide manager manages slides by adding them to the given fragment manager.
 * <br>
 * The first step in order to use this class is to define its adapter, which provides the slides shown.
 * <br>
 * Once we define the slide adapter, we are ready to start the slide show using startSlideShow.
 * The slide is obtained from the SlideAdapter, added to the fragment manager and its back stack,
 * and the observer is notified of the selected slide.
 * <br>
 * When the user wants to move to the next slide, call nextSlide:
 * <ul>
 * <li> If we are not on the last slide, the next slide is shown.
 * <li> If we are on the last slide, finishSlideShow is called - the slides are removed
 * and the observer is notified that the slide show has finished.
 * </ul>
 * The restart method returns to the first slide (index 0).
 */
public abstract class SlideManager<T extends SlideFragment> {

    /**
     * Used to bind SlideManager with the enclosing class (e.g. Activity) so we can perform some actions
     * when a slide is selected, or when last slide ends.
     */
    public interface SlideObserver<T> {
        void onSlideSelected(int slidePosition, T fragment);
        void slideShowFinished();
    }

    protected int slideContainer;

    protected SlideObserver<T> slideObserver;
    protected SlideAdapter<T> slideAdapter = null;

    /**
     * The value -1 means no slide is shown; nextSlide then starts at index 0.
     */
    protected int currentSlide = -1;

    protected boolean slideShowFinished = false;

    /**
     * A value of 0 means no animation for that transition.
     */
    protected int enter = 0, exit = 0, popEnter = 0, popExit = 0;

    protected Context context;

    /**
     *
     * @param slideContainer
     * @param slideObserver
     */
    public SlideManager(int slideContainer, SlideObserver<T> slideObserver) {
        this.slideContainer = slideContainer;
        this.slideObserver = slideObserver;
    }

    /**
     * Called to finish slide show.
     * @return true if the slideShow has successfully finished, false otherwise
     */
    public boolean finishSlideShow() {
        //cleanup, remove slides
        for (int i = 0; i < slideAdapter.getSlideCount(); i++) {
            slideAdapter.getFragmentManager().popBackStack(slideAdapter.getSlideName(i), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        currentSlide = -1;
        // The slides are removed even when no observer is set, but the finished flag is only set
        // when an observer exists.
        if (slideObserver != null) {
            slideShowFinished = true;
            slideObserver.slideShowFinished();
            return true;
        } else
            return false;
    }

    /**
     * Returns the index of the last created Slide at the moment
     * @return
     */
    public final int getCurrentSlide() {
        return currentSlide;
    }

    /**
     * Returns true if the slide show has finished, false otherwise
     * @return
     */
    public boolean isSlideShowFinished() {
        return slideShowFinished;
    }

    /**
     * Moves to the next slide, if we are on the last slide we call finishSlideShow() which
     * finishes the slide show.
     *
     * @return true if the return was successful, false otherwise
     */
    public boolean nextSlide(Bundle extra) {
        // This method needs an adapter with at least one slide; otherwise nothing changes and it
        // returns false.
        if (slideAdapter != null && slideAdapter.getSlideCount() > 0) {

            // For example, with 3 slides, indexes 0 and 1 advance and index 2 finishes the show.
            if (currentSlide < slideAdapter.getSlideCount() - 1) {
                return startSlideShow(currentSlide + 1, extra);
            } else {
                return finishSlideShow();
            }
        } else {
            //no slides defined
            return false;
        }
    }

    /**
     * Moves to the previous slide,
     *
     * @return true if the return was successful
     */
    public boolean prevSlide() {
        // Leaving slide 0 sets currentSlide to -1, and the observer is told the show has finished.
        if (slideAdapter != null && slideAdapter.getSlideCount() > 0 && currentSlide >= 0) {
            slideAdapter.getFragmentManager().popBackStackImmediate(slideAdapter.getSlideName(currentSlide), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // The finished flag is cleared because stepping back reopens a show that had ended.
            this.slideShowFinished = false;
            currentSlide--;
            if (currentSlide >= 0) {
                String slideName = slideAdapter.getSlideName(currentSlide);
                SlideFragment fragment = (SlideFragment) slideAdapter.getFragmentManager().findFragmentByTag(slideName);
                fragment.isVisibleToUser();
                if (slideObserver != null) {
                    slideObserver.onSlideSelected(currentSlide, (T)fragment);
                }
            } else {
                if (slideObserver != null) {
                    slideObserver.slideShowFinished();
                }
            }
            return true;
        } else
            return false;
    }

    /**
     * Returns to the first slide
     */
    public void restart() {
        // With only one slide there is nothing above slide 0, so nothing changes.
        if (slideAdapter != null && slideAdapter.getSlideCount() > 1) {
            slideAdapter.getFragmentManager().popBackStackImmediate(slideAdapter.getSlideName(1), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            currentSlide = 0;
        }
    }

    /**
     * Sets the custom transitions (animations) for the slides
     * @param enter - enter animation
     * @param exit - exit animation
     * @param popEnter - pop enter animation
     * @param popExit - pop exit animation
     */
    public void setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    /**
     * Binds the slide adapter class to the slide manager.
     * @param slideAdapter Adapter that define how the slides will be diplayed.
     */
    public void setSlideAdapter(SlideAdapter<T> slideAdapter) {
        this.slideAdapter = slideAdapter;
    }

    /**
     * Starts the slide show with the first slide
     * @return
     */
    public boolean startSlideShow(Bundle extra) {
        if (slideAdapter != null && slideAdapter.getSlideCount() > 0) {
            return startSlideShow(0, extra);
        } else
            return false;
    }

    /**
     * Starts the slide show with the selected slide, adding it to the back stack.
     *
     * @param index
     * @return
     */
    public boolean startSlideShow(int index, Bundle extra) {
        // The index is not range checked, and the fragment from getSlide must be non-null.
        if (slideAdapter != null && slideAdapter.getSlideCount() > 0) {
            T fragment = slideAdapter.getSlide(index, extra);

            // Set before the transaction, so the slide name and the observer both use the new
            // index.
            currentSlide = index;

            FragmentTransaction transaction = slideAdapter.getFragmentManager().beginTransaction();

            // Animations must be set before add() to apply to this transaction.
            transaction.setCustomAnimations(enter, exit, popEnter, popExit);

            transaction.add(slideContainer, fragment, slideAdapter.getSlideName(currentSlide));
            transaction.addToBackStack(slideAdapter.getSlideName(currentSlide));
            transaction.commit();

            // commit() is asynchronous, so this runs before the fragment is actually attached.
            fragment.isVisibleToUser();

            if (slideObserver != null) {
                slideObserver.onSlideSelected(currentSlide, fragment);
            }

            return true;
        } else {
            //no slide defined
            return false;
        }
    }
}
