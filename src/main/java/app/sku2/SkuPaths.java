/*
 * Maps a SKU and a zip type to a download folder and to the DownloadInfo that the downloader
 * needs. PathDescriptor carries the key (the SKU guid), the timestamp (lastModified), the path
 * segment (the lower-case type name) and the URL. resolveDescriptor picks the URL from the
 * metadata by type, and verifyMd5 checks a finished file.
 */
package app.sku2;

import app.download.DownloadInfo;
import app.network.StoragePaths;
import app.sku.Sku;
import app.sku.SkuMetadata;

import com.renvivel.thirdparty.com.google.common.hash.Hashing;
import com.renvivel.thirdparty.com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Where the two zips of a SKU (its content zip and its room-image zip) are downloaded and unpacked:
 * download/{sku guid}/{lastModified}_{type} under the SDK's folder, so a changed SKU gets a new folder.
 * Written from its callers (FeatureTypeRegistry, SkuOutcome, SkuTemplate, SkuDataForProtocol).
 */
public final class SkuPaths {

    public enum PathType {
        CONTENT_ZIP, IMAGE_ZIP
    }

    private SkuPaths() {
    }

    /** The folder of one zip of the SKU, with a trailing separator. */
    public static String resolvePath(Sku sku, PathType type) {
        // Built with no metadata and an empty URL; here the descriptor only locates the folder.
        return StoragePaths.getDownloadFolderPath(new PathDescriptor(sku, null, type, "")) + File.separator;
    }

    public static PathDescriptor resolveDescriptor(SkuMetadata metadata, PathType type) {
        return new PathDescriptor(metadata.toSummary(), metadata, type,
                type == PathType.CONTENT_ZIP ? metadata.content_zip : metadata.sku_images_room_zip);
    }

    /** True when the file's MD5 (hex) is the expected one, in any letter case. */
    public static boolean verifyMd5(String md5, File file) throws IOException {
        // Reads the whole file to hash it. A null md5 never matches, and a read failure is thrown
        // rather than reported as a mismatch.
        return Files.asByteSource(file).hash(Hashing.md5()).toString().equalsIgnoreCase(md5);
    }

    public static class PathDescriptor implements DownloadInfo {
        public final Sku sku;
        public final SkuMetadata metadata;
        public final PathType type;
        public final String url;

        public PathDescriptor(Sku sku, SkuMetadata metadata, PathType type, String url) {
            this.sku = sku;
            this.metadata = metadata;
            this.type = type;
            this.url = url;
        }

        public final SkuMetadata getMetadata() {
            return metadata;
        }

        @Override public final String getKey() {
            return sku.getSkuGuid();
        }

        @Override public final String getPath() {
            // CONTENT_ZIP gives "content_zip" and IMAGE_ZIP gives "image_zip"; Locale.US keeps the
            // result the same under every device locale.
            return type.name().toLowerCase(Locale.US);
        }

        @Override public final String getUrl() {
            return url;
        }

        @Override public final long getTimestamp() {
            return sku.getLastModified();
        }
    }

    /** The room-image zip of a SKU. */
    public static final class ImageZipKey extends PathDescriptor {
        /**
         * Gives the same descriptor as resolveDescriptor(metadata, IMAGE_ZIP).
         */
        public ImageZipKey(SkuMetadata metadata) {
            super(metadata.toSummary(), metadata, PathType.IMAGE_ZIP, metadata.sku_images_room_zip);
        }
    }
}
