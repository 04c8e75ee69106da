/*
 * Enum with no constants that gives the temp directory under the internal app files.
 */
package app.network;

import app.sdkconfig.SdkApplication;

public enum TempPaths {;

    public static String getTempDir() {
        return SdkApplication.getInternalFilesPath() + "/temp";
    }


}
