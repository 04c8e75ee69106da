package app.prefs;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator of an AnySet: the set reports size 0, so there is nothing to iterate.
 */
final class StateLoader implements Iterator<Object> {
    public final AnySet set;

    StateLoader(AnySet set) {
        this.set = set;
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
