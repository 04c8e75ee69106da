/*
 * Matches ImageItem objects whose attr_name equals the given name.
 */
package app.database;

import com.renvivel.thirdparty.com.google.common.base.Predicate;


public final class NameEqualsPredicate implements Predicate {
    public final String name;

    public NameEqualsPredicate(String name) {
        this.name = name;
    }

    public static Predicate of(String name) {
        return new NameEqualsPredicate(name);
    }

    @Override
    public boolean apply(Object data) {
        ImageItem imageItem = (ImageItem) data;
        // A null attr_name returns false. Any non-ImageItem argument throws ClassCastException.
        return name.equals(imageItem.attr_name);
    }
}
