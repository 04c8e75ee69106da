/*
 * Cannot be instantiated. placeholder points at a framework drawable, so it resolves without any
 * app resource.
 */
package resources;

/** Drawables the in-app views fall back to. */
public final class DrawableIds {

    /** The close icon used when a campaign's own close icon can't be loaded (a platform drawable). */
    public static final int placeholder = android.R.drawable.ic_menu_close_clear_cancel;

    private DrawableIds() {
    }
}
