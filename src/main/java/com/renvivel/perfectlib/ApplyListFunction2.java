/*
 * Adapts MakeupCamInternal.preApplyList to an RxJava Function. Each emitted List is passed along
 * with the MakeupCamInternal instance and flag captured at construction, and the call's result
 * becomes the emitted value.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ApplyListFunction2 implements Function
{
    public final MakeupCamInternal makeupCamInternal;
    public final boolean flag;
    
    public ApplyListFunction2(final MakeupCamInternal makeupCamInternal, final boolean flag) {
        this.makeupCamInternal = makeupCamInternal;
        this.flag = flag;
    }
    
    public static Function create(final MakeupCamInternal makeupCamInternal, final boolean b) {
        return new ApplyListFunction2(makeupCamInternal, b);
    }
    
    @Override
    public final Object apply(final Object o) throws Exception {
        // A non-List emission fails this cast with ClassCastException.
        return MakeupCamInternal.preApplyList(this.makeupCamInternal, this.flag, (List)o);
    }
}
