/*
 * Predicate that is true for an ImageItem whose attr_name equals the stored name; apply casts its
 * argument, and ItemContent.getImagePath filters its image list with it.
 */
package app.sku;

import com.renvivel.thirdparty.com.google.common.base.Predicate;

import app.database.ImageItem;

public final class ImageNamePredicate implements Predicate {
    public final String name;

    public ImageNamePredicate(String name) {
        this.name = name;
    }

    public static Predicate of(String name) {
        return new ImageNamePredicate(name);
    }

    @Override
    public final boolean apply(Object x) {
        return SkuMetadata.Item.ItemInfo.ItemContent.matchesImageName(name, (ImageItem) x);
    }
}
