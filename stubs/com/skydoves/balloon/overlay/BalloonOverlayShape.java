/* Stand-in for the balloon tooltip library (not served here): the shape of the overlay's hole over the anchor. See Balloon. */
package com.skydoves.balloon.overlay;

public abstract class BalloonOverlayShape {
}
