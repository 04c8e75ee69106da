/*
 * Turns a user-data get result into a list of recently viewed entries. Each returned container
 * holds a JSON string under the recently-viewed key. Gson parses that string into one entry, and
 * the entries keep the order in which the server returned the containers.
 */
package com.sec.android.milksdk.core.net.userdata.event;

import com.samsung.ecom.net.userdata.api.model.UserDataContainer;
import com.samsung.ecom.net.userdata.api.result.UserDataGetResult;
import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;
import com.sec.android.milksdk.core.net.userdata.UserDataUtil;
import com.sec.android.milksdk.core.net.userdata.model.UserDataRecentlyViewed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UdbGetRecentlyViewedResponse extends UdbGetResponse {

    /**
     * Null when an error came back or no data arrived; otherwise one entry per returned container,
     * possibly an empty list.
     */
    public List<UserDataRecentlyViewed> recentlyViewedList;

    public UdbGetRecentlyViewedResponse(long id, JsonRpcError error, UserDataGetResult data) {
        super(id, error, data);
        if (error == null && data != null && data.getData() != null) {
            recentlyViewedList = new ArrayList<>();
            for (UserDataContainer c : (List<UserDataContainer>) (List) data.getData()) {
                Map map = c.map;
                String recentlyViewedData = (String) map.get(UserDataUtil.MAP_KEY.RECENTLY_VIEWED.toString());
                UserDataRecentlyViewed userDataRecentlyViewed = UserDataUtil.gson.fromJson(recentlyViewedData, UserDataRecentlyViewed.class);
                recentlyViewedList.add(userDataRecentlyViewed);
            }
        }
    }
}
