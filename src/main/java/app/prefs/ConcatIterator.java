/*
 * Iterates the elements of several iterables in order as one sequence, skipping empty ones;
 * current points at an inner iterator with a next element, or is null once all are used up.
 */
package app.prefs;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ConcatIterator<E> implements Iterator<E> {
    public final Iterator<? extends Iterable<? extends E>> outerIterator;
    public Iterator<? extends E> current;
    private Iterator<? extends E> lastReturned;

    public ConcatIterator(Iterable<? extends Iterable<? extends E>> iterable) {
        outerIterator = iterable.iterator();
        advance();
    }

    /**
     * Pulls inner iterators until one has an element; for [[], [a], []] the constructor lands on
     * [a], and after a is returned this call reaches the last list, finds it empty and sets
     * current to null.
     */
    public final void advance() {
        while (outerIterator.hasNext()) {
            current = outerIterator.next().iterator();
            if (current.hasNext()) {
                break;
            }
        }

        if (current != null && !current.hasNext()) {
            current = null;
        }
    }

    @Override
    public final boolean hasNext() {
        return current != null && current.hasNext();
    }

    @Override
    public final E next() {
        if (current == null) {
            throw new NoSuchElementException();
        }

        E element = current.next();
        lastReturned = current;

        if (!current.hasNext()) {
            advance();
        }

        return element;
    }

    @Override
    public final void remove() {
        if (lastReturned == null) {
            throw new IllegalStateException();
        }

        lastReturned.remove();
        lastReturned = null;

        if (current != null && !current.hasNext()) {
            advance();
        }
    }
}
