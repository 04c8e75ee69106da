/*
 * Serves read-only category and exclusives data as cursors through a ContentProvider. Each query
 * first registers five URI paths in a static UriMatcher, each tied to an Action ordinal. It then
 * uses the match code to index Action.values() and picks a ProductDbHelper query. Every returned
 * cursor gets the request URI as its notification URI, so observers of that URI can be told of
 * changes. Insert, update, delete and getType do nothing and return null or 0.
 */
package com.samsung.ecomm.commons.ui.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;

import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;

import com.samsung.ecomm.provider.CategoryContract;
import com.sec.android.milksdk.core.util.IntentActions;

public class ECommProvider extends ContentProvider {

    /**
     * Each constant's ordinal is the match code registered for its path, so a new constant also
     * needs an addURI call in initUriMatcher.
     */
    private enum Action {
        CATEGORY_ROOT,
        CATEGORY_CHILDREN,
        CATEGORY_CHILDREN_AND_STORIES,

        EXCLUSIVES_ROOT,
        EXCLUSIVES_CHILDREN
    }

    /**
     * Static, so one matcher is shared by every provider instance; unregistered URIs match as
     * NO_MATCH (-1).
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Guards against adding the same paths again on later queries.
     */
    private static boolean uriMatcherInitialized = false;

    private Action actions[];

    /**
     * Caches Action.values(), which builds a new array on each call; the array index equals the
     * match code.
     */
    private Action[] getActions() {
        synchronized (this) {
            if (actions == null) {
                actions = Action.values();
            }
            return actions;
        }
    }

    /**
     * Runs at the start of every query and does work only on its first call, because of the flag.
     */
    public synchronized void initUriMatcher() {
        if (!uriMatcherInitialized) {
            uriMatcher.addURI(IntentActions.AUTHORITY, CategoryContract.CategoryRoot.PATH,
                    Action.CATEGORY_ROOT.ordinal());
            uriMatcher.addURI(IntentActions.AUTHORITY, CategoryContract.CategoryChildren.PATH,
                    Action.CATEGORY_CHILDREN.ordinal());
            uriMatcher.addURI(IntentActions.AUTHORITY, CategoryContract.CategoryChildrenAndStories.PATH,
                    Action.CATEGORY_CHILDREN_AND_STORIES.ordinal());

            uriMatcher.addURI(IntentActions.AUTHORITY, CategoryContract.ExclusivesRoot.PATH,
                    Action.EXCLUSIVES_ROOT.ordinal());
            uriMatcher.addURI(IntentActions.AUTHORITY, CategoryContract.ExclusivesChildren.PATH,
                    Action.EXCLUSIVES_CHILDREN.ordinal());

            uriMatcherInitialized = true;
        }
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        // The matcher must hold its paths before match is called, or every URI would fall through
        // to NO_MATCH.
        initUriMatcher();
        int matchType = uriMatcher.match(uri);

        if (matchType == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Invalid content URI: " + uri);
        }

        // For example, a URI on the CategoryChildrenAndStories path matches code 2, which indexes
        // CATEGORY_CHILDREN_AND_STORIES.
        Action action = getActions()[matchType];
        // Stays null when a case lacks its required selection arguments, so the caller then
        // receives null instead of an exception.
        Cursor retCursor = null;

        switch (action) {
            case CATEGORY_ROOT: {
                retCursor = ProductDbHelper.getInstance().getCategoryRootCursor();
                retCursor.setNotificationUri(getContext().getContentResolver(), uri);
            }
            break;
            case CATEGORY_CHILDREN: {
                // selectionArgs[0] must carry the parent category id; extra arguments are ignored.
                if (selectionArgs != null && selectionArgs.length > 0) {
                    String parentCategoryId = selectionArgs[0];
                    retCursor = ProductDbHelper.getInstance().getCategoryChildrenCursor(parentCategoryId);
                    retCursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
            }
            break;
            case CATEGORY_CHILDREN_AND_STORIES: {
                if (selectionArgs != null && selectionArgs.length > 0){
                    Cursor categoryCursor = ProductDbHelper.getInstance().getCategoryChildrenCursor(selectionArgs[0]);
                    categoryCursor.setNotificationUri(getContext().getContentResolver(), uri);

                    // Stories are looked up for the same parent id as the children.
                    Cursor storiesCursor = ProductDbHelper.getInstance().getCategoryStoriesCursor(selectionArgs[0], 1);
                    storiesCursor.setNotificationUri(getContext().getContentResolver(), uri);

                    // The merged cursor yields all child category rows first, then the story rows;
                    // both parts carry the notification URI.
                    retCursor = new MergeCursor(new Cursor[] {categoryCursor, storiesCursor});
                }
            }
            break;
            case EXCLUSIVES_ROOT: {
                retCursor = ProductDbHelper.getInstance().getExclusivesRootCursor();
                retCursor.setNotificationUri(getContext().getContentResolver(), uri);
            }
            break;
            case EXCLUSIVES_CHILDREN: {
                // Needs two arguments: the parent id, then a count as text.
                if (selectionArgs != null && selectionArgs.length > 1) {
                    String parentExclusiveId = selectionArgs[0];
                    // A second argument of "5" becomes 5, while a non-numeric one throws
                    // NumberFormatException out of query.
                    int number = Integer.parseInt(selectionArgs[1]);
                    retCursor = ProductDbHelper.getInstance().getExclusiveChildrenCursor(parentExclusiveId, number);
                    retCursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
            }
            break;
        }

        return retCursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
