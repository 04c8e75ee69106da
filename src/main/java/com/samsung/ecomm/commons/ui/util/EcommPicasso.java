/*
 * Loads images with Picasso and prefers copies bundled in the app's assets. init reads
 * assets/index.json once with Gson into a PreCacheAsset. load2 then maps a remote URL to its
 * bundled file by URL path, and falls back to the URL itself. The loadImage helpers retry a failed
 * load once with the same URL before they log or report an error. Static state is preCacheAsset,
 * set by init, and a Picasso instance built lazily for loadImageWithCallback; the other loaders
 * use Picasso.get().
 */
package com.samsung.ecomm.commons.ui.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.sec.android.milksdk.util.Logger;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EcommPicasso {

    private static final String TAG = EcommPicasso.class.getSimpleName();

    /**
     * Null until init parses index.json; once it is set, init returns early.
     */
    private static PreCacheAsset preCacheAsset;
    /**
     * Turns an asset-relative path into a file URI that Picasso can load from the APK's assets.
     */
    private static final String ASSET_URI_PREFIX = "file:///android_asset/".intern();

    /**
     * Built on the first loadImageWithCallback call from the view's context and reused after that.
     */
    private static Picasso picasso;

    /**
     * Gson fills these fields by name; only the path part of name is used as a lookup key.
     */
    private class CacheItem {
        public String name;
        public String path;
    }

    // Contents of index.json: remote URLs paired with the paths of their bundled files.
    private class PreCacheAsset {

        public List<CacheItem> images;
        /**
         * Built on first lookup; keys are URL paths, values full asset URIs.
         */
        private Map<String, String> imageUrlToFilePathMapping;

        public List<CacheItem> videos;
        /**
         * Values are the raw paths from index.json, without the asset prefix used for images.
         */
        private Map<String, String> videoUrlToFilePathMaping;

        private void initImageMap() {
            imageUrlToFilePathMapping = new HashMap<>();

            if (images != null) {
                for (CacheItem item: images) {
                    Uri uri = Uri.parse(item.name);
                    imageUrlToFilePathMapping.put(uri.getPath(), ASSET_URI_PREFIX + item.path);
                }
            }
        }

        /**
         * Same keying as images, but the stored value is the item path unchanged.
         */
        private void initVideoMap() {
            videoUrlToFilePathMaping = new HashMap<>();

            if (videos != null) {
                for (CacheItem item: videos) {
                    Uri uri = Uri.parse(item.name);
                    videoUrlToFilePathMaping.put(uri.getPath(), item.path);
                }
            }
        }

        // Returns the asset URI of the bundled image whose URL has the same path, or null.
        public String getImageFilePath(String url) {
            if(imageUrlToFilePathMapping == null) {
                initImageMap();
            }
            // Only the path is compared, so URLs that differ just in host or query string hit the
            // same entry.
            Uri uri = Uri.parse(url);
            String key = uri.getPath();
            return imageUrlToFilePathMapping.get(key);
        }

        // Returns the bundled file path of the video whose URL has the same path, or null.
        public String getVideoFilePath(String url) {
            if(videoUrlToFilePathMaping == null) {
                initVideoMap();
            }
            Uri uri = Uri.parse(url);
            String key = uri.getPath();
            return videoUrlToFilePathMaping.get(key);
        }

        /**
         * Uses the same path-only key as getImageFilePath, so a true result means that lookup
         * returns non-null.
         */
        public boolean hasCachedImage(String url) {
            if(imageUrlToFilePathMapping == null) {
                initImageMap();
            }
            Uri uri = Uri.parse(url);
            String key = uri.getPath();
            return imageUrlToFilePathMapping.containsKey(key);
        }

        /**
         * Path-only match against the video entries, built lazily like the image map.
         */
        public boolean hasCachedVideo(String url) {
            if(videoUrlToFilePathMaping == null) {
                initVideoMap();
            }
            Uri uri = Uri.parse(url);
            String key = uri.getPath();
            return videoUrlToFilePathMaping.containsKey(key);
        }
    }

    /**
     * Receives one final outcome per load: onSuccess after either attempt succeeds, or onError2
     * once both fail.
     */
    public interface LoadListener {
        void onSuccess();

        void onError2();
    }

    /**
     * Parses index.json only on the first call. If the asset is missing or unreadable, it logs and
     * leaves preCacheAsset null, and load2 then always uses the remote URL.
     */
    public static void init(Context context) {
        if (preCacheAsset != null) {
            return;
        }
        AssetManager mgr = context.getAssets();
        try {
            InputStream input = mgr.open("index.json");
            InputStreamReader reader = new InputStreamReader(input);
            // Gson matches the JSON keys "images" and "videos" to the list fields.
            preCacheAsset = new Gson().fromJson(reader, PreCacheAsset.class);
            input.close();
        } catch (IOException e) {
            Log.w(TAG, "init exception: " + e.getMessage());
        }
    }

    /**
     * Returns an unstarted RequestCreator for the caller to finish. Any failure, including a
     * missing init, is logged and falls back to loading the URL unchanged.
     */
    public static RequestCreator load2(Context context, String url) {
        try {
            if (preCacheAsset == null) {
                throw new IllegalStateException("EcommPicasso not initialized!");
            }
            if (preCacheAsset.hasCachedImage(url)) {
                // The asset URI replaces the network URL.
                return Picasso.get().load(preCacheAsset.getImageFilePath(url));
            }
        } catch (Exception e) {
            Logger.v(TAG, "Exception while loading image URL in Picasso");
        }
        return Picasso.get().load(url);
    }

    public static void loadImage(final Context context, final ImageView view, final String url) {
        try {
            // On a first failure, the same URL is requested once more into the same view; a second
            // failure is only logged.
            Picasso.get().load(url).into(view, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(url).into(view, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            Logger.v(TAG, "Error while loading image URL in Picasso");
                        }
                    });
                }
            });
        } catch (Exception e) {
            Logger.v(TAG, "Exception while loading image URL in Picasso");
        }
    }

    public static void loadImageWithTag(final Context context, final ImageView view, final String url, Object tag) {
        try {
            // The tag is set only on the first request; the retry request has no tag.
            Picasso.get().load(url).tag(tag).into(view, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(url).into(view, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            Logger.v(TAG, "Error while loading image URL in Picasso");
                        }
                    });
                }
            });
        } catch (Exception e) {
            Logger.v(TAG, "Exception while loading image URL in Picasso");
        }
    }

    public static void loadImageWithListener(final ImageView imageView, final String url, final LoadListener listener) {
        try {
            // Both attempts forward success; the listener is optional and checked for null each
            // time.
            Picasso.get().load(url).into(imageView,
                    new Callback() {
                        @Override
                        public void onSuccess() {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(url).into(imageView, new Callback() {
                                @Override
                                public void onSuccess() {
                                    if (listener != null) {
                                        listener.onSuccess();
                                    }
                                }

                                @Override
                                public void onError(Exception e) {
                                    if (listener != null) {
                                        listener.onError2();
                                    }
                                }
                            });
                        }
                    });
        } catch (Exception e) {
            // Reports a failure thrown while starting the request the same way as a failed retry.
            if (listener != null) {
                listener.onError2();
            }
        }
    }

    public static void loadImageWithCallback(ImageView imageView, final String url, final Callback callback) {

            try {
                // Unlike the other loaders, this one uses its own Picasso instance and does not
                // retry.
                if (picasso == null) {
                    picasso = new Picasso.Builder(imageView.getContext()).build();
                }
                picasso.load(url).into(imageView, callback);
            } catch (Exception e) {
                Logger.v(TAG, "Exception while loading image URL in Picasso");
                // Hands a synchronous failure to the caller's callback, so it sees the same
                // onError path as a failed load.
                callback.onError(e);
            }


    }

}
