/*
 * Matches ItemAttribute objects whose attr_name equals the name fixed at construction.
 */
package app.database;

import com.renvivel.thirdparty.com.google.common.base.Predicate;


public final class ItemAttributeNamePredicate implements Predicate {
    public final String name;

    public ItemAttributeNamePredicate(String name) {
        this.name = name;
    }

    public static Predicate of(String name) {
        return new ItemAttributeNamePredicate(name);
    }

    @Override
    public boolean apply(Object data) {
        ItemAttribute itemAttribute = (ItemAttribute) data;
        // A null attr_name gives false. A non-ItemAttribute argument throws ClassCastException.
        return name.equals(itemAttribute.attr_name);
    }
}
