/*
 * Groups shopping failures by action, so a handler can match a whole group such as
 * CtaButtonClickError or a single case.
 */
package com.zendevia.error.shopping

import com.zendevia.error.FwError

sealed interface ShoppingError : FwError {

    sealed interface ProductCardError : ShoppingError {
        object NullProductId : ProductCardError
        object NullUnitId : ProductCardError
        object NullProductWebUrl : ProductCardError
    }

    sealed interface OpenCartError : ShoppingError {
        object CartEmptyError : OpenCartError
    }

    sealed interface CtaButtonClickError : ShoppingError {
        object InvalidState : CtaButtonClickError
        /**
         * A different object from ProductCardError.NullProductId; matching one never matches the
         * other.
         */
        object NullProductId : CtaButtonClickError
        object NullProductUnitId : CtaButtonClickError
        object NullCartActionListener : CtaButtonClickError
        object NullProductUrl : CtaButtonClickError
        object Timeout : CtaButtonClickError
    }
}
