package com.samsung.ecomm.provider;

import android.net.Uri;

import com.sec.android.milksdk.core.util.IntentActions;

/**
 * Paths and content URIs of the catalogue cursors that ECommProvider serves under the app's
 * authority (IntentActions.AUTHORITY, set by IntentActions.init when the app starts).
 */
public final class CategoryContract {

    private CategoryContract() {
    }

    /** The root categories. */
    public static final class CategoryRoot {
        public static final String PATH = "categories";
        public static final Uri CONTENT_URI = uri(PATH);
    }

    /** The children of one category; the parent's product id is the only selection argument. */
    public static final class CategoryChildren {
        public static final String PATH = "categories/children";
        public static final Uri CONTENT_URI = uri(PATH);
    }

    /** The children of one category followed by its stories (selection argument: the parent id). */
    public static final class CategoryChildrenAndStories {
        public static final String PATH = "categories/children_and_stories";
    }

    public static final class ExclusivesRoot {
        public static final String PATH = "exclusives";
    }

    /** Selection arguments: the parent id and the number of rows. */
    public static final class ExclusivesChildren {
        public static final String PATH = "exclusives/children";
    }

    /** Children and stories of a category, as the sub-category screen lists them. */
    public static final Uri CHILDREN_CONTENT_URI = uri(CategoryChildrenAndStories.PATH);

    private static Uri uri(String path) {
        return Uri.parse("content://" + IntentActions.AUTHORITY + "/" + path);
    }
}
