/*
 * Turns a user-data get result into search history entries. Each container's map holds a JSON
 * string under the search-history key, and Gson parses it into one entry, keeping the server's
 * order.
 */
package com.sec.android.milksdk.core.net.userdata.event;

import com.samsung.ecom.net.userdata.api.model.UserDataContainer;
import com.samsung.ecom.net.userdata.api.result.UserDataGetResult;
import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;
import com.sec.android.milksdk.core.net.userdata.UserDataUtil;
import com.sec.android.milksdk.core.net.userdata.model.UserDataSearchHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UdbGetSearchHistoryResponse extends UdbGetResponse {

    /**
     * Null on error or when the result had no data; otherwise one entry per returned container.
     */
    public List<UserDataSearchHistory> searchHistoryList;

    public UdbGetSearchHistoryResponse(long id, JsonRpcError error, UserDataGetResult data) {
        super(id, error, data);
        // The error check comes first, so a failed call never builds a list even if data is also
        // present.
        if (error == null && data != null && data.getData() != null) {
            searchHistoryList = new ArrayList<>();
            for (UserDataContainer c : (List<UserDataContainer>) (List) data.getData()) {
                Map map = c.map;
                String searchHistoryData = (String) map.get(UserDataUtil.MAP_KEY.SEARCH_HISTORY.name());
                UserDataSearchHistory userUserDataSearchHistory = UserDataUtil.gson
                        .fromJson(searchHistoryData, UserDataSearchHistory.class);
                searchHistoryList.add(userUserDataSearchHistory);
            }
        }
    }
}
