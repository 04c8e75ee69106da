/*
 * Forwards requests for the default directory to LibraryInitializer.
 */
package app.network;

import app.library.LibraryInitializer;

public final class ConfigPaths {

    public static String getDefaultDir() {
        return LibraryInitializer.getDefaultDir();
    }

}
