package app.sku;

import app.base.Condition;

import com.renvivel.perfectlib.persistence.template.ImageAttr;

/**
 * Matches ImageAttr entries by exact attr_name; used to filter an item's image list.
 */
public final class ImageNamePredicate implements Condition {
    public final String name;

    public ImageNamePredicate(String name) {
        this.name = name;
    }

    public static Condition of(String name) {
        return new ImageNamePredicate(name);
    }

    @Override
    public final boolean apply(Object x) {
        // Throws ClassCastException if the element is not an ImageAttr.
        return SkuMetadata.Item.ItemInfo.ItemContent.matchesImageName(name, (ImageAttr) x);
    }
}
