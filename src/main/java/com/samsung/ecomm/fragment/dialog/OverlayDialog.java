/*
 * Holds the fragment tag for overlays plus an empty Listener marker interface.
 */
package com.samsung.ecomm.fragment.dialog;

public class OverlayDialog {

    /** The tag a screen laid over the page by its host is shown under. */
    public static final String OVERLAY_TAG = "overlay_dialog";

    public interface Listener {}
}
