/*
 * An Rx mapping step that combines the captured settings list with each emitted Map through
 * VtoSettingUtils.mapSettingsToProducts and emits the result.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public final class ListMapFunction implements Function {

    public final List list;

    public ListMapFunction(List list) {
        this.list = list;
    }

    public static Function create(List list) {
        return new ListMapFunction(list);
    }

    @Override public Object apply(Object chainData) throws Exception {
        return VtoSettingUtils.mapSettingsToProducts(list, (Map) chainData);
    }
}
