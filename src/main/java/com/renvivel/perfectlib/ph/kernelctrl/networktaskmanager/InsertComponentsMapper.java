/*
 * RxJava function run on the insert scheduler once downloaded components are gathered into a list:
 * it saves each non-null pair to the database and passes the same list on, tagged with the request
 * number for logging.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class InsertComponentsMapper implements Function {
    public final int requestId;

    public InsertComponentsMapper(int requestId) {
        this.requestId = requestId;
    }

    public static Function create(int requestId) {
        return new InsertComponentsMapper(requestId);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return IdSystemDataHelper.insertComponentsToDb(requestId,(List) obj);
    }
}
