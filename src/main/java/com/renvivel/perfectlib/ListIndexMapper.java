/*
 * An Rx mapping step that turns an emitted List into the result of
 * BaseNecklaceApplier.applySettingsTask. The owning applier and the int index are fixed when the
 * mapper is created, and the emission must be a List or the cast fails.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ListIndexMapper implements Function {

    public final BaseNecklaceApplier owner;
    public final int index;

    public ListIndexMapper(BaseNecklaceApplier owner, int index) {
        this.owner = owner;

        this.index = index;
    }

    public static Function create(BaseNecklaceApplier owner, int index) {
        return new ListIndexMapper(owner, index);
    }

    @Override public Object apply(Object list) throws Exception {
        return BaseNecklaceApplier.applySettingsTask(owner, index, (List) list);
    }
}
