/*
 * Binds the generic SlideManager to ProductSlide, passing the container view id and observer to
 * the base constructor.
 */
package com.samsung.sdkcontentservices.ui.product_registration;

import com.samsung.sdkcontentservices.ui.framework.SlideManager;

public class ProductRegistrationSlideManager extends SlideManager<ProductSlide> {

    public ProductRegistrationSlideManager(int containerId, SlideObserver<ProductSlide> slideObserver) {
        super(containerId, slideObserver);
    }
}
