/*
 * Adapts a Guava Predicate: apply casts its argument to String and returns SkuHandler.isNotInSet
 * for that string and the captured Set.
 */
package com.renvivel.perfectlib;

import java.util.Set;
import com.renvivel.thirdparty.com.google.common.base.Predicate;

public final class AllowedSkuPredicate implements Predicate
{
    /**
     * Holds the caller's Set itself rather than a copy, so later changes to that Set change what
     * apply returns.
     */
    public final Set set;

    public AllowedSkuPredicate(Set set)
    {
        this.set = set;
    }

    public static Predicate create(Set set)
    {
        return new AllowedSkuPredicate(set);
    }

    @Override
    public boolean apply(Object arg1)
    {
        // A null argument passes the cast as null, while any non-String argument throws
        // ClassCastException.
        return SkuHandler.isNotInSet(set, (String)arg1);
    }
}
