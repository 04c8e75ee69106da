/*
 * A plain holder whose fields are fixed at construction, except iconDrawable, which
 * setIconDrawable fills once the image from imageUrl is loaded. Several getters are second names
 * for the same field: getKey for getId, getTitle for getDisplayName, getUrl for getAction, and
 * getIcon for getIconDrawable.
 */
package core.common.navigation.menu;

import android.graphics.drawable.Drawable;

/**
 * One entry of the side menu, built from the start-client menu config: its id (the key the menu
 * switches on), the title shown, a bundled icon (0 for none), the deep link it opens, and the
 * icon image loaded from imageUrl once it arrives.
 */
public class MenuItem2 {

    private final String id;
    private final String displayName;
    private final int iconRes;
    private final String action;
    private final String imageUrl;
    /**
     * The only mutable field. It holds the drawable given at construction, which may be null,
     * until setIconDrawable replaces it.
     */
    private Drawable iconDrawable;

    public MenuItem2(String id, String displayName, int iconRes, String action, String imageUrl,
            Drawable iconDrawable) {
        this.id = id;
        this.displayName = displayName;
        this.iconRes = iconRes;
        this.action = action;
        this.imageUrl = imageUrl;
        this.iconDrawable = iconDrawable;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getTitle() {
        return displayName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getAction() {
        return action;
    }

    /** The link the entry opens: its action. */
    public String getUrl() {
        return action;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public Drawable getIcon() {
        return iconDrawable;
    }
}
