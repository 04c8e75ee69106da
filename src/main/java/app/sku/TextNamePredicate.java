/*
 * Predicate that is true for a TextAttr whose attr_name equals the stored name;
 * ItemContent.getTextValue filters its text list with it, and apply casts its argument to
 * TextAttr.
 */
package app.sku;

import com.renvivel.thirdparty.com.google.common.base.Predicate;

import com.renvivel.perfectlib.persistence.template.TextAttr;

public final class TextNamePredicate implements Predicate {
    public final String name;

    public TextNamePredicate(String name) {
        this.name = name;
    }

    public static Predicate of(String name) {
        return new TextNamePredicate(name);
    }

    @Override
    public final boolean apply(Object x) {
        return SkuMetadata.Item.ItemInfo.ItemContent.matchesTextName(name, (TextAttr) x);
    }
}
