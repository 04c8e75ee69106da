/*
 * Holds deep links in a first-in first-out queue until the catalog is reported synced, then parses
 * each in arrival order against a DeeplinkCallback bound to the registered activity. Both public
 * methods lock the handler, so the queue and the synced flag change together.
 */
package com.samsung.ecomm.deeplink;

import android.net.Uri;

import com.samsung.ecomm.MainActivity;
import com.samsung.ecomm.util.DeepLinkParser;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Keeps the catalog deep links (categories, products, deal lists, collections) that arrive before
 * the store's catalog is synced, and opens them in the main activity once it is.
 */
public class DeeplinkHandler {

    private final Queue<Uri> queued = new ArrayDeque<>();
    /**
     * Weak, so a queued link does not keep a finished activity alive; register does not drain the
     * queue by itself.
     */
    private WeakReference<MainActivity> activity = new WeakReference<>(null);
    /** Set once the catalog is synced (processQueuedDeepLinks): later links open at once. */
    private boolean catalogSynced;

    public void register(MainActivity mainActivity) {
        activity = new WeakReference<>(mainActivity);
    }

    public synchronized void queueDeepLink(Uri uri) {
        // ArrayDeque rejects null, so a null uri throws here.
        queued.add(uri);
        if (catalogSynced) {
            processQueuedDeepLinks();
        }
    }

    /** The catalog is synced: opens the queued deep links in order, when an activity is registered. */
    public synchronized void processQueuedDeepLinks() {
        catalogSynced = true;
        MainActivity mainActivity = activity.get();
        // With no live activity the links stay queued; they open on the next queueDeepLink or
        // processQueuedDeepLinks call once an activity is registered.
        if (mainActivity == null) {
            return;
        }
        DeeplinkCallback callback = new DeeplinkCallback();
        callback.setActivity(mainActivity);
        while (!queued.isEmpty()) {
            DeepLinkParser.parse(queued.remove(), callback, mainActivity);
        }
    }
}
