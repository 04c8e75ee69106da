/*
 * Mapping step that feeds each incoming List to ApplyHelper.buildApplyConfigs along with the
 * captured ApplyHelper and boolean flag, and emits whatever that method returns.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ListFilterMapper implements Function {
    public final ApplyHelper applyHelper;
    /**
     * The flag is fixed for each mapper; a caller that needs the other value must build a second
     * instance.
     */
    public final boolean flag;

    public ListFilterMapper(ApplyHelper applyHelper, boolean flag) {
        this.applyHelper = applyHelper;
        this.flag = flag;
    }

    public static Function create(ApplyHelper applyHelper, boolean flag) {
        return new ListFilterMapper(applyHelper, flag);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return ApplyHelper.buildApplyConfigs(this.applyHelper, this.flag, (List) obj);
    }
}
