/*
 * Predicate that is true for an InputItem whose attr_name equals the stored name; apply casts
 * whatever it gets to InputItem, and ItemContent.getInputHidden filters its input list with it.
 */
package app.sku;

import com.renvivel.thirdparty.com.google.common.base.Predicate;

import com.renvivel.perfectlib.persistence.template.InputItem;

public final class InputNamePredicate implements Predicate {
    public final String name;

    public InputNamePredicate(String name) {
        this.name = name;
    }

    public static Predicate of(String name) {
        return new InputNamePredicate(name);
    }

    @Override
    public final boolean apply(Object x) {
        return SkuMetadata.Item.ItemInfo.ItemContent.matchesInputName(name, (InputItem) x);
    }
}
