/*
 * Resolves a configured list of SKU ids to their metadata as one Single. queryMetadata first asks
 * findLocal for each id when useLocalCache is set and collects the ids it can't find. Unless the
 * network is barred, it then passes those ids to request one chunk at a time. request is the hook
 * that subclasses override to change the endpoint, while send makes the HTTP call and picks out
 * the JSON array. Cached hits come first in the result, then the server answers in chunk order,
 * and every exception, from the cache check to a bad response, becomes an error SkuOutcome instead
 * of an error signal.
 */
package app.sku2;

import app.database.DatabaseOpenHelperBase;
import app.network.NetworkManager;
import app.prefs.HttpRequest2;
import app.sku.Sku;
import app.sku.SkuMetadata;
import app.sku.SkuOnlyDao;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.RequestTask;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.com.google.common.collect.Lists;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.Single;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import sdk.init.InitProviders;

/**
 * Looks up the full metadata of SKUs by their GUIDs: from the SKUs stored by the last sync when the local cache
 * may be used, the rest from the content server (getSkuByGuids) in chunks of at most requestMax GUIDs. Any failure
 * comes back as the error variant of the outcome. Written from its caller FeatureTypeRegistry.
 */
public class SkuManager {

    /**
     * Read on every call to queryMetadata and send.
     */
    public final SkuConfig config;

    public SkuManager(SkuConfig config) {
        this.config = config;
    }

    public final Single<SkuOutcome<Collection<SkuMetadata>>> queryMetadata() {
        // Deferred so that the cache reads and the list building run once per subscription; each
        // subscriber starts from empty lists.
        return Single.defer(() -> {
            final List<SkuMetadata> found = new ArrayList<>();
            final List<String> missing = new ArrayList<>();
            for (String id : config.ids) {
                final SkuMetadata cached = config.useLocalCache ? findLocal(id) : null;
                if (cached != null) {
                    found.add(cached);
                } else {
                    missing.add(id);
                }
            }
            // Thrown inside defer, this exception reaches onErrorReturn below and comes back as an
            // error outcome that lists the missing ids.
            if (!missing.isEmpty() && !config.allowNetwork) {
                throw new IllegalStateException("not in the local cache and the network is not allowed: " + missing);
            }
            // Chunks hold at most requestMax ids, and at least 1, so a zero or negative limit
            // doesn't make Lists.partition throw; for example, 5 missing ids with requestMax 2 go
            // out as chunks of 2, 2 and 1. concatMap sends the chunks one after another and keeps
            // their order. With no missing ids there is no request, and the result is just the
            // cached hits.
            return Observable.fromIterable(Lists.partition(missing, Math.max(1, config.requestMax)))
                    .concatMap(this::request)
                    .collectInto(found, (list, array) -> {
                        for (int i = 0; i < array.length(); i++) {
                            // Each server element is turned back into text and parsed by the same
                            // SkuMetadata.fromJson that reads the cached info.
                            list.add(SkuMetadata.fromJson(array.getJSONObject(i).toString()));
                        }
                    });
        }).map(list -> new SkuOutcome<Collection<SkuMetadata>>(list))
                .onErrorReturn(error -> new SkuOutcome<Collection<SkuMetadata>>(error));
    }

    /** The SKU as the last sync stored it (in the SKU database, where SkuHandler keeps it), or null. */
    public SkuMetadata findLocal(String guid) {
        final Optional<Sku> sku = SkuOnlyDao.findSkuByGuid(
                DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.getSkuDatabaseHelper().getReadableDatabase(), guid);
        // A stored SKU with null or empty info counts as not cached, so its id goes to the server.
        return sku.isPresent() && sku.get().getInfo() != null && !sku.get().getInfo().isEmpty()
                ? SkuMetadata.fromJson(sku.get().getInfo()) : null;
    }

    /** One chunk of ids: the SKUs the server answers with. */
    public Observable<JSONArray> request(List<String> ids) {
        return send(NetworkManager.ServiceUrls.getSkuByGuids(), "guids", ids, "result");
    }

    /**
     * Joins the ids with commas into one parameter, so ["a","b"] gives "a,b"; resultKey names the
     * array taken from the response object.
     */
    public final Observable<JSONArray> send(String url, String param, List<String> ids, String resultKey) {
        final HttpRequest2 request = new HttpRequest2(url);
        NetworkManager.addCommonParams(request);
        request.addParam(param, String.join(",", ids));
        // The request is built once, above, and the supplier always returns that same object.
        return new RequestTask.Builder<>(() -> request, response -> {
                    try {
                        return new JSONObject(response).getJSONArray(resultKey);
                    } catch (Exception e) {
                        // A body that is not a JSON object, or that lacks resultKey, fails its
                        // chunk and with it the whole query.
                        throw new IllegalStateException("bad SKU response", e);
                    }
                })
                .setPriority(config.priority)
                .startWithResponseWrapper(InitProviders.getNetworkClient(), null)
                .map(RequestTask.Response::getBody);
    }

    public static final class SkuConfig {
        public final List<String> ids;
        public final int requestMax;
        public final NetworkTaskManager.Priority priority;
        public final boolean useLocalCache;
        public final boolean allowNetwork;
        /** Whether the SKU's downloaded zips are to be checked against their MD5 (by the download step). */
        public final boolean verifyMd5;

        public SkuConfig(SkuConfigBuilder builder) {
            this.ids = builder.ids;
            this.requestMax = builder.requestMax;
            this.priority = builder.priority;
            this.useLocalCache = builder.useLocalCache;
            this.allowNetwork = builder.allowNetwork;
            this.verifyMd5 = builder.verifyMd5;
        }

        public static final class SkuConfigBuilder {
            public List<String> ids = ImmutableList.of();
            /**
             * Integer.MAX_VALUE by default, so all missing ids go out in a single request.
             */
            public int requestMax = Integer.MAX_VALUE;
            public NetworkTaskManager.Priority priority = NetworkTaskManager.Priority.NORMAL;
            public boolean useLocalCache = true;
            public boolean allowNetwork = true;
            public boolean verifyMd5 = true;

            public SkuConfigBuilder setGuids(Collection<String> ids, int requestMax) {
                // Copies the ids, so later changes to the caller's collection don't reach the
                // config; ImmutableList.copyOf rejects null ids.
                this.ids = ImmutableList.copyOf(ids);
                this.requestMax = requestMax;
                return this;
            }

            /**
             * Sets the priority that each chunk request is sent with.
             */
            public SkuConfigBuilder setQuality(NetworkTaskManager.Priority priority) {
                this.priority = priority;
                return this;
            }

            /**
             * Sets useLocalCache: false makes queryMetadata skip findLocal and ask the server for
             * every id.
             */
            public SkuConfigBuilder setThrowOnNotFound(boolean useLocalCache) {
                this.useLocalCache = useLocalCache;
                return this;
            }

            /**
             * Sets allowNetwork: false makes any id not found locally fail the whole query.
             */
            public SkuConfigBuilder setThrowOnNotSupported(boolean allowNetwork) {
                this.allowNetwork = allowNetwork;
                return this;
            }

            /**
             * Sets verifyMd5, which neither queryMetadata nor send reads.
             */
            public SkuConfigBuilder setOnlyAvailable(boolean verifyMd5) {
                this.verifyMd5 = verifyMd5;
                return this;
            }

            public SkuConfig build() {
                return new SkuConfig(this);
            }
        }
    }
}
