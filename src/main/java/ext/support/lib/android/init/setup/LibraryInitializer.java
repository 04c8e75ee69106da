/*
 * Installs one Picasso instance, built on the Application context, as the process-wide singleton.
 */
package ext.support.lib.android.init.setup;

import android.app.Application;

import com.squareup.picasso.Picasso;

/**
 * Sets up the image library for the app: Picasso.get() normally takes its context from the
 * library's own content provider, which this app does not declare, so the Application installs
 * the shared instance here.
 */
public final class LibraryInitializer {

    private LibraryInitializer() {
    }

    public static void init(Application application) {
        try {
            // setSingletonInstance throws IllegalStateException when a singleton already exists.
            // That exception is caught here, so a second call keeps the first instance.
            Picasso.setSingletonInstance(new Picasso.Builder(application).build());
        } catch (IllegalStateException alreadySet) {
            // an earlier Application of this process installed it already
        }
    }
}
