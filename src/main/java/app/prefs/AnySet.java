/*
 * A set that answers true to every contains and containsAll query while reporting size zero; its
 * iterator is a StateLoader created over this set.
 */
package app.prefs;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

public final class AnySet extends AbstractSet<Object> {
    @Override
    public final Iterator<Object> iterator() {
        return new StateLoader(this);
    }

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final boolean contains(Object obj) {
        return true;
    }

    @Override
    public final boolean containsAll(Collection<?> c) {
        return true;
    }
}
