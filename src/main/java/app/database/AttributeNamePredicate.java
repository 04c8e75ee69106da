/*
 * Matches InputItem objects whose attr_name equals the name fixed at construction, for filtering
 * with a Predicate.
 */
package app.database;

import com.renvivel.thirdparty.com.google.common.base.Predicate;


public final class AttributeNamePredicate implements Predicate {
    public final String name;

    public AttributeNamePredicate(String name) {
        this.name = name;
    }

    public static Predicate of(String name) {
        return new AttributeNamePredicate(name);
    }

    @Override
    public boolean apply(Object data) {
        InputItem inputItem = (InputItem) data;
        // A null attr_name yields false; an argument that is not an InputItem throws
        // ClassCastException.
        return name.equals(inputItem.attr_name);
    }
}
