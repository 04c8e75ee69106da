/*
 * Names a model file and checks that it exists as a regular file in a folder. When it doesn't, it
 * throws IllegalStateException with the full path.
 */
package framesupport;

import java.io.File;

/** One hand-AR model file expected in a model folder on the device. */
public final class LocalModelFile {
    public final String fileName;

    public LocalModelFile(String fileName) {
        this.fileName = fileName;
    }

    public static void check(String folder, LocalModelFile model) {
        if (!new File(folder, model.fileName).isFile()) {
            throw new IllegalStateException("Model file not found: " + new File(folder, model.fileName));
        }
    }
}
