/*
 * Keeps product objects in a process-wide map keyed by product id, so a screen can reuse an object
 * a list already loaded. It is a thread-safe eager singleton with no eviction. An entry lives
 * until the process ends or a product with the same id replaces it.
 */
package com.sec.android.milksdk.core.db.helpers;

import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The products the lists have shown, by product id, kept in memory for the screens they open. */
public final class ProductCache {
    private static final ProductCache INSTANCE = new ProductCache();
    /**
     * ConcurrentHashMap rejects null keys and values, which is why both methods guard against a
     * null product and id.
     */
    private final Map<String, Product> products = new ConcurrentHashMap<>();

    private ProductCache() {
    }

    public static ProductCache getInstance() {
        return INSTANCE;
    }

    public void cacheProduct(Product product) {
        if (product != null && product.getProductId() != null) {
            // A second product with the same id replaces the first.
            products.put(product.getProductId(), product);
        }
    }

    public Product getProduct(String productId) {
        return productId == null ? null : products.get(productId);
    }
}
