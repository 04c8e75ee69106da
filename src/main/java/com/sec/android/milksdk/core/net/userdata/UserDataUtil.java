/*
 * Builds the Udi*Input objects that UserDataVisitor turns into JSON-RPC calls, and converts
 * greenDAO rows into user-data models. The insert, update and delete builders share one shape.
 * Each list item is serialized to JSON with the shared Gson instance and stored as the single
 * value of a map, keyed by the MAP_KEY name. That map is wrapped in a UserDataContainer that
 * carries the given type and ttl. Recently-viewed items always target the HISTORY table and search
 * terms the SEARCH_HISTORY table.
 */
package com.sec.android.milksdk.core.net.userdata;

import com.google.common.base.Function;
import com.google.gson.Gson;
import com.samsung.ecom.net.userdata.api.model.UserDataContainer;
import com.samsung.ecom.net.userdata.api.model.UserDataTable;
import com.samsung.ecom.net.userdata.api.params.UserDataDeleteParams;
import com.samsung.ecom.net.userdata.api.params.UserDataGetParams;
import com.samsung.ecom.net.userdata.api.params.UserDataInsertParams;
import com.samsung.ecom.net.userdata.api.params.UserDataUpdateParams;
import com.samsung.ecom.net.util.retro.RetrofitServer;
import com.sec.android.milksdk.core.db.model.greenDaoModel.RecentlyViewed;
import com.sec.android.milksdk.core.db.model.greenDaoModel.SearchHistory;
import com.sec.android.milksdk.core.net.userdata.event.UdiDeleteInput;
import com.sec.android.milksdk.core.net.userdata.event.UdiGetInput;
import com.sec.android.milksdk.core.net.userdata.event.UdiInsertInput;
import com.sec.android.milksdk.core.net.userdata.event.UdiUpdateInput;
import com.sec.android.milksdk.core.net.userdata.model.UserDataRecentlyViewed;
import com.sec.android.milksdk.core.net.userdata.model.UserDataSearchHistory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDataUtil {

    public static final String LOG_TAG = "UserDataUtil";

    public static Gson gson = RetrofitServer.DefaultGsonHolder.GSON;

    /**
     * Converts a greenDAO RecentlyViewed row into the network model by copying its timestamp,
     * product SKU and price in that order; a null row yields null.
     */
    public static Function<RecentlyViewed, UserDataRecentlyViewed> transformRecentlyViewedFunction =
            new Function<RecentlyViewed, UserDataRecentlyViewed>() {
                @Override
                public UserDataRecentlyViewed apply(RecentlyViewed input) {

                    // The null check lets this function be mapped over lists that contain null
                    // entries without throwing.
                    if ( input == null ) {
                        return null;
                    }
                    else {
                        return new UserDataRecentlyViewed(
                                input.getRecentlyViewedTimeStamp(),
                                input.getRecentlyViewedProductSku(),
                                input.getRecentlyViewedPrice());
                    }
                }
            };

    /**
     * Same conversion for SearchHistory rows: timestamp, search term and product id; null maps to
     * null.
     */
    public static Function<SearchHistory, UserDataSearchHistory> transformSearchHistoryFunction =
            new Function<SearchHistory, UserDataSearchHistory>() {
                @Override
                public UserDataSearchHistory apply(SearchHistory input) {

                    if ( input == null ) {
                        return null;
                    }
                    else {
                        return new UserDataSearchHistory(
                                input.getSearchHistoryTimeStamp(),
                                input.getSearchHistoryTerm(),
                                input.getSearchHistoryProductId());
                    }
                }
            };

    /**
     * The name() of each constant is the map key under which an item's JSON is stored, so renaming
     * a constant changes the stored key.
     */
    public enum MAP_KEY {
        RECENTLY_VIEWED,
        SEARCH_HISTORY
    }

    /**
     * For a list of three items this yields three containers, each with the same type and ttl and
     * a one-entry map. An empty list gives delete params with no containers, and a null list
     * throws a NullPointerException at size().
     */
    public static UdiDeleteInput getDeleteRecentlyViewedInput(String cartId,
                                                              String type,
                                                              Long ttl,
                                                              List<UserDataRecentlyViewed> recentlyViewedList) {

        List<UserDataContainer> userDataContainers = new ArrayList<UserDataContainer>();

        for ( int index = 0;
              index < recentlyViewedList.size();
              ++index) {

            Map<String, String> item = new HashMap<String, String>();
            UserDataRecentlyViewed recentlyViewed = recentlyViewedList.get(index);

            // Each item is stored as a JSON string, not as an object, so the value is a single
            // text field per container.
            item.put(MAP_KEY.RECENTLY_VIEWED.name(),
                     RetrofitServer.DefaultGsonHolder.GSON.toJson(recentlyViewed));

            userDataContainers.add(new UserDataContainer(
                    type,
                    ttl,
                    item));
        }
        // Recently-viewed data lives in the HISTORY table; the search-history builders below use
        // SEARCH_HISTORY instead.
        UserDataDeleteParams params = new UserDataDeleteParams(
            UserDataTable.HISTORY,
            cartId,
            userDataContainers);

        return new UdiDeleteInput(params);
    }


    /**
     * Mirror of the recently-viewed delete builder, but keyed by SEARCH_HISTORY and aimed at the
     * SEARCH_HISTORY table.
     */
    public static UdiDeleteInput getDeleteSearchHistoryInput(String cartId,
                                                             String type,
                                                             Long ttl,
                                                             List<UserDataSearchHistory> searchHistoryList) {

        List<UserDataContainer> userDataContainers = new ArrayList<UserDataContainer>();
        for ( int index = 0;
              index < searchHistoryList.size();
              ++index) {

            Map<String, String> item = new HashMap<String, String>();
            UserDataSearchHistory searchHistory = searchHistoryList.get(index);

            item.put(MAP_KEY.SEARCH_HISTORY.name(),
                     RetrofitServer.DefaultGsonHolder.GSON.toJson(searchHistory));

            userDataContainers.add(new UserDataContainer(
                type,
                ttl,
                item));
        }
        UserDataDeleteParams params = new UserDataDeleteParams(
                UserDataTable.SEARCH_HISTORY,
                cartId,
                userDataContainers);

        return new UdiDeleteInput(params);
    }

    /**
     * Builds a get that names only the table, cart id and maxItems. Calling getGetInput with null
     * for both trailing arguments does not compile, because both overloads then apply.
     */
    public static UdiGetInput getGetInput(UserDataTable table,
                                          String cartId,
                                          Long ttl,
                                          Integer maxItems) {

        UserDataGetParams params = new UserDataGetParams(table, cartId, maxItems);

        return new UdiGetInput(params);
    }

    /**
     * Insert counterpart of getDeleteRecentlyViewedInput, with the same one-container-per-item
     * layout and the same behaviour on empty and null lists.
     */
    public static UdiInsertInput getInsertRecentlyViewedInput(String cartId,
                                                              String type,
                                                              Long ttl,
                                                              List<UserDataRecentlyViewed> recentlyViewedList) {

        List<UserDataContainer> userDataContainers = new ArrayList<UserDataContainer>();
        for ( int index = 0;
              index < recentlyViewedList.size();
              ++index) {

            Map<String, String> item = new HashMap<String, String>();
            UserDataRecentlyViewed recentlyViewed = recentlyViewedList.get(index);

            item.put(MAP_KEY.RECENTLY_VIEWED.name(),
                     RetrofitServer.DefaultGsonHolder.GSON.toJson(recentlyViewed));

            userDataContainers.add(new UserDataContainer(
                type,
                ttl,
                item));
        }
        // Same HISTORY table as the delete and update builders for recently-viewed items, so all
        // three address the same rows.
        UserDataInsertParams params = new UserDataInsertParams(
                UserDataTable.HISTORY,
                cartId,
                userDataContainers);

        return new UdiInsertInput(params);
    }

    /**
     * Insert counterpart for search history: each term becomes one SEARCH_HISTORY-keyed container
     * in the SEARCH_HISTORY table.
     */
    public static UdiInsertInput getInsertSearchHistoryInput(String cartId,
                                                             String type,
                                                             Long ttl,
                                                             List<UserDataSearchHistory> searchHistoryList) {

        List<UserDataContainer> userDataContainers = new ArrayList<UserDataContainer>();
        for ( int index = 0;
              index < searchHistoryList.size();
              ++index) {

            Map<String, String> item = new HashMap<String, String>();
            UserDataSearchHistory searchHistory = searchHistoryList.get(index);

            item.put(MAP_KEY.SEARCH_HISTORY.name(),
                     RetrofitServer.DefaultGsonHolder.GSON.toJson(searchHistory));

            userDataContainers.add(new UserDataContainer(
                type,
                ttl,
                item));
        }
        UserDataInsertParams params = new UserDataInsertParams(
            UserDataTable.SEARCH_HISTORY,
            cartId,
            userDataContainers);

        return new UdiInsertInput(params);
    }

    /**
     * Update counterpart for recently-viewed items; the item list and table are packaged exactly
     * as for insert, only the params class differs.
     */
    public static UdiUpdateInput getUpdateRecentlyViewedInput(String cartId,
                                                              String type,
                                                              Long ttl,
                                                              List<UserDataRecentlyViewed> recentlyViewedList) {

        List<UserDataContainer> userDataContainers = new ArrayList<UserDataContainer>();
        for ( int index = 0;
              index < recentlyViewedList.size();
              ++index) {

            Map<String, String> item = new HashMap<String, String>();
            UserDataRecentlyViewed recentlyViewed = recentlyViewedList.get(index);

            item.put(MAP_KEY.RECENTLY_VIEWED.name(),
                     RetrofitServer.DefaultGsonHolder.GSON.toJson(recentlyViewed));

            userDataContainers.add(new UserDataContainer(
                type,
                ttl,
                item));
        }
        UserDataUpdateParams params = new UserDataUpdateParams(
                UserDataTable.HISTORY,
                cartId,
                userDataContainers);

        return new UdiUpdateInput(params);
    }

    /**
     * Update counterpart for search history, built the same way as the insert and delete versions.
     */
    public static UdiUpdateInput getUpdateSearchHistoryInput(String cartId,
                                                             String type,
                                                             Long ttl,
                                                             List<UserDataSearchHistory> searchHistoryList) {

        List<UserDataContainer> userDataContainers = new ArrayList<UserDataContainer>();
        for ( int index = 0;
            index < searchHistoryList.size();
            ++index) {

            Map<String, String> item = new HashMap<String, String>();
            UserDataSearchHistory searchHistory = searchHistoryList.get(index);

            item.put(MAP_KEY.SEARCH_HISTORY.name(),
                    RetrofitServer.DefaultGsonHolder.GSON.toJson(searchHistory));

            userDataContainers.add(new UserDataContainer(
                    type,
                    ttl,
                    item));
        }
        UserDataUpdateParams params = new UserDataUpdateParams(
                UserDataTable.SEARCH_HISTORY,
                cartId,
                userDataContainers);

        return new UdiUpdateInput(params);
    }

    /**
     * Get by container type. Each type becomes a container with the given ttl and a null data map,
     * so the containers act as selectors rather than payloads.
     */
    public static UdiGetInput getGetInput(UserDataTable table,
                                          String cartId,
                                          List<String> types,
                                          Long ttl) {

        List<UserDataContainer> containersToGet = new ArrayList<UserDataContainer>();

        // Two types produce two selector containers. An empty list produces none, and a null list
        // throws a NullPointerException.
        for ( String type : types ) {
            containersToGet.add(new UserDataContainer(
                    type,
                    ttl,
                    null));
        }

        UserDataGetParams params = new UserDataGetParams(table, cartId, containersToGet);

        return new UdiGetInput(params);
    }
}
