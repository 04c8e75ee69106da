/*
 * Holds one try-on mode's effect switches as volatile fields, so a write from one thread is seen
 * by others without locking. A group of switches is not updated atomically, so a reader may see
 * some old and some new values. Every switch starts false and the label starts empty. toString
 * lists each switch and the label for logs, for example BeautyParams{faceFeature=false,
 * eyeFeature=false, ..., label=}.
 */
package effects;

import com.renvivel.thirdparty.com.google.common.base.MoreObjects;

/**
 * The effect switches of one try-on mode (live camera or photo). PerfectLib loads them from the
 * saved settings at init, turns off the unlicensed ones, and replaces them with a fresh instance
 * (every switch off) on release.
 */
public final class BeautyParams {

    public volatile boolean faceFeature;
    public volatile boolean eyeFeature;
    public volatile boolean teethWhitening;
    public volatile boolean makeup;
    public volatile boolean makeupForShadeFinder;
    public volatile boolean hairColor;
    public volatile boolean funSticker;
    public volatile boolean reshape;
    public volatile boolean eyewear;
    public volatile boolean eyewear3D;
    public volatile boolean earring;
    public volatile boolean background;
    public volatile boolean skincare;
    /**
     * Starts as an empty string rather than null, so readers and toString see text unless null is
     * assigned later.
     */
    public volatile String label = "";

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("BeautyParams")
                .add("faceFeature", faceFeature)
                .add("eyeFeature", eyeFeature)
                .add("teethWhitening", teethWhitening)
                .add("makeup", makeup)
                .add("makeupForShadeFinder", makeupForShadeFinder)
                .add("hairColor", hairColor)
                .add("funSticker", funSticker)
                .add("reshape", reshape)
                .add("eyewear", eyewear)
                .add("eyewear3D", eyewear3D)
                .add("earring", earring)
                .add("background", background)
                .add("skincare", skincare)
                .add("label", label)
                .toString();
    }
}
