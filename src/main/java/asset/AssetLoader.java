/*
 * Finds an asset by looking for its "assets/" entry inside the app's base and split APK files, and
 * falls back to the AssetManager only when no APK has that entry. openedZipPaths is shared state
 * across threads: each successful open or extract appends its zip path, and listApkPaths puts
 * those paths first on later calls. openAsset returns a stream that stays backed by an open
 * ZipFile, while extractAsset writes the entry to a file and closes the zip itself.
 */
package asset;

import app.io.AtomicFileWriter;
import app.io.IoUtils;

import android.content.Context;

import zip.ZipEntryInputStream;
import zip.ZipExtractor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.zip.ZipFile;

import com.renvivel.thirdparty.com.google.common.base.Predicates;
import com.renvivel.thirdparty.com.google.common.collect.FluentIterable;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableSet;

/**
 * 资源解压工具
 */
public final class AssetLoader
{
    /**
     * A path is appended on every success, so it can appear many times; listApkPaths collapses the
     * repeats when it copies them into a set.
     */
    public static final Collection<String> openedZipPaths = new ConcurrentLinkedQueue<>();

    /**
     * If ZipEntryInputStream.open throws, such as an EntryMissingException that openAsset catches
     * to try the next APK, the finally block closes the ZipFile, ignores any close error and lets
     * the exception propagate. On success the ZipFile is left open for the returned stream.
     */
    public static InputStream openZipEntry(final String zipPath, final String entryName) throws IOException
    {
        ZipFile zipFile = new ZipFile(zipPath);
        boolean bClose = true;
        try
        {
            InputStream stream = ZipEntryInputStream.open(zipFile, entryName, true);
            bClose = false;
            openedZipPaths.add(zipPath);

            return stream;
        }
        finally
        {
            if (bClose)
            {
                try
                {
                    zipFile.close();
                }
                catch (Throwable t)
                {
                }
            }
        }
    }

    /**
     * For example, "fonts/a.ttf" becomes "assets/fonts/a.ttf", the entry name used inside an APK.
     */
    public static String toAssetPath(final String assetName)
    {
        return "assets/" + assetName;
    }

    public static List<String> listApkPaths(final Context context)
    {
        // ImmutableSet keeps first-seen order and drops duplicate paths from the queue snapshot.
        ImmutableSet<String> blacklist = ImmutableSet.copyOf(openedZipPaths);
        FluentIterable<String> apkPaths = FluentIterable.of(context.getApplicationInfo().sourceDir, new String[0]);

        if (context.getApplicationInfo().splitSourceDirs != null && context.getApplicationInfo().splitSourceDirs.length > 0)
        {
            apkPaths = apkPaths.append(context.getApplicationInfo().splitSourceDirs);
        }
        // Drops APK paths already in the set so none is listed twice. Example: opened [split1] and
        // APKs [base, split1] give [split1, base].
        apkPaths = apkPaths.filter(Predicates.not(Predicates.in(blacklist)));

        // paths already opened come first, then the remaining APK paths
        return FluentIterable.concat(blacklist, apkPaths).toList();
    }

    /**
     * Tries each APK path in listApkPaths order. The first zip that holds the entry is extracted
     * to fileWriteTo, its path is recorded, and the method returns. An EntryMissingException moves
     * on to the next path, but any other IOException stops the search and propagates.
     */
    public static void extractAsset(final Context context, final String assetName, final File fileWriteTo) throws IOException
    {
        List<String> highPriorityList = listApkPaths(context);

        final String path = toAssetPath(assetName);
        for (int i = 0; i < highPriorityList.size(); ++i)
        {
            try
            {
                String zipPath = highPriorityList.get(i);
                ZipFile zipFile = new ZipFile(zipPath);
                boolean bClose = true;
                try
                {
                    ZipExtractor.extract(zipFile, path, fileWriteTo);

                    // The path is recorded only after extraction succeeds.
                    openedZipPaths.add(zipPath);
                    bClose = false;
                }
                finally
                {
                    if (bClose)
                    {
                        try
                        {
                            zipFile.close();
                        }
                        catch (Throwable t)
                        {
                        }
                    }
                }
                // This close is reached only on success, because the finally block skips closing
                // once bClose has been cleared.
                zipFile.close();
                return;
            }
            catch (ZipEntryInputStream.EntryMissingException e)
            {
            }
        }

        // Reached only when no APK path has the entry.
        InputStream inputStream = null;
        AtomicFileWriter fileWriter = null;
        try
        {
            inputStream = context.getApplicationContext().getAssets().open(assetName);
            fileWriter = new AtomicFileWriter(fileWriteTo);

            IoUtils.copyStream(inputStream, fileWriter, false);

            // Runs only after the whole copy succeeds, so if copyStream throws, the writer is
            // closed without being marked committed.
            fileWriter.markCommitted();
        }
        finally
        {
            IoUtils.closeQuietly(inputStream);
            if (fileWriter != null)
            {
                fileWriter.close();
            }
        }
    }

    /**
     * The caller must close the returned stream, since the ZipFile behind it is not closed here.
     */
    public static InputStream openAsset(final Context context, final String assetName) throws IOException
    {
        List<String> highPriorityList = listApkPaths(context);

        final String path = toAssetPath(assetName);
        for (int i = 0; i < highPriorityList.size(); ++i)
        {
            try
            {
                return openZipEntry(highPriorityList.get(i), path);
            }
            catch (ZipEntryInputStream.EntryMissingException e)
            {
            }
        }
        return context.getApplicationContext().getAssets().open(assetName);
    }
}
