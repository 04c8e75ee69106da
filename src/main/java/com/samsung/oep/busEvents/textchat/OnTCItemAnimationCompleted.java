/*
 * Carries one final flag, mScrollToTop, set once by the constructor.
 */
package com.samsung.oep.busEvents.textchat;

public class OnTCItemAnimationCompleted {

    public final boolean mScrollToTop;

    public OnTCItemAnimationCompleted(final boolean scrollToTop) {
        mScrollToTop = scrollToTop;
    }
}
