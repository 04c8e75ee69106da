/*
 * A single-method boolean test on one value of type T.
 */
package functions;

/**
 * A predicate on one input.
 */
public interface Condition<T> {
    boolean apply(T input);
}
