/*
 * Describes one model to copy and copies it from an asset folder to the handar_models directory
 * under the app's files, creating that directory if needed. With a prefix, it reads the first
 * listed asset whose name starts with the prefix and ends with the suffix. With no prefix, or no
 * match, it reads the asset named fileName. The target is always fileName and is overwritten on
 * each copy. Any IO failure becomes an IllegalStateException.
 */
package framesupport;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies one hand-AR model file from the app's assets into the model directory in the app's files.
 * With a prefix and suffix, the asset is the one in the folder whose name has them; it is saved
 * under the given file name.
 */
public final class ModelCopier {
    public final String prefix;
    public final String suffix;
    public final String fileName;

    public ModelCopier(String fileName) {
        this(null, null, fileName);
    }

    public ModelCopier(String prefix, String suffix, String fileName) {
        this.prefix = prefix;
        this.suffix = suffix;
        this.fileName = fileName;
    }

    public static String getModelDir(Context context) {
        return new File(context.getFilesDir(), "handar_models").getAbsolutePath() + File.separator;
    }

    public static void copy(Context context, String assetFolder, ModelCopier model) {
        try {
            String assetName = model.fileName;
            if (model.prefix != null) {
                for (String name : context.getAssets().list(assetFolder)) {
                    // For example, with prefix m_ and suffix .bin, the assets x.bin and m_2.bin
                    // lead to m_2.bin being read and saved under fileName.
                    if (name.startsWith(model.prefix) && name.endsWith(model.suffix)) {
                        assetName = name;
                        break;
                    }
                }
            }
            File target = new File(getModelDir(context), model.fileName);
            target.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(new File(assetFolder, assetName).getPath());
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Can't copy model " + model.fileName, e);
        }
    }
}
