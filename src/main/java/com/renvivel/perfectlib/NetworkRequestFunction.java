/*
 * Mapping step that takes each emitted SkuQueryResult and returns what
 * ApplyEffectUtility.queryRelatedSkuSetsAsync builds from it plus a progress listener, a flag and
 * a name stored at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class NetworkRequestFunction implements Function {
    public final ProgressListener2 client;
    public final boolean useFlag;
    public final String name;

    public NetworkRequestFunction(ProgressListener2 client, boolean useFlag, String name) {
        this.client = client;
        this.useFlag = useFlag;
        this.name = name;
    }

    public static Function create(ProgressListener2 client, boolean useFlag, String name) {
        return new NetworkRequestFunction(client, useFlag, name);
    }

    @Override
    public Object apply(Object value) throws Exception {
        // A value that is not a PresetData.SkuQueryResult fails the cast before the query call.
        return ApplyEffectUtility.queryRelatedSkuSetsAsync(this.client, this.useFlag, this.name, (PresetData.SkuQueryResult)value);
    }
}
