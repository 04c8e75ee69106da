/*
 * Base value for SKUs, palettes and patterns: an immutable GUID, a mutable name and thumbnail URL,
 * and the Callback through which the loaders return results.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import java.util.List;
import java.util.Objects;

@Keep
@KeepPublicClassMembers
public class VtoObject {
    public final String guid;
    public String name;
    public String thumbnailUrl;

    /**
     * All three values are required, and a null throws NullPointerException, so the getters return
     * non-null unless a public field is later set to null.
     */
    public VtoObject(String guid, String name, String thumbnailUrl) {
        this.guid = Objects.requireNonNull(guid);
        this.name = Objects.requireNonNull(name);
        this.thumbnailUrl = Objects.requireNonNull(thumbnailUrl);
    }

    /**
     * 取得型號、配色、或pattern的GUID。
     *
     * @return 型號、配色、或pattern的GUID。
     */
    public final String getGuid() {
        return guid;
    }

    /**
     * 取得型號、配色、或pattern的名稱。
     *
     * @return 型號、配色、或pattern的名稱。
     */
    public final String getName() {
        return name;
    }

    /**
     * 取得型號、配色、或pattern縮圖路徑。
     *
     * @return 型號、配色、或pattern縮圖路徑。
     */
    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * In the loaders shown, each request answers with a list, possibly empty, or an error; a
     * cancelled load calls neither method.
     */
    @Keep
    @KeepPublicClassMembers
    public interface Callback<T extends VtoObject> {
        /**
         * 資料回傳。
         *
         * @param list 回傳的資料列表，可能為空。
         */
        void onSuccess(List<T> list);

        /**
         * 錯誤發生
         *
         * @param t 發生的錯誤
         */
        void onFailure(Throwable t);
    }


}
