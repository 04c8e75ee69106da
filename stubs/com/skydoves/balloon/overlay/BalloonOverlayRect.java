/* Stand-in for the balloon tooltip library (not served here): a rectangular hole over the anchor. See Balloon. */
package com.skydoves.balloon.overlay;

public class BalloonOverlayRect extends BalloonOverlayShape {
    public static final BalloonOverlayRect INSTANCE = new BalloonOverlayRect();

    private BalloonOverlayRect() {
    }
}
