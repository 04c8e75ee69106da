/*
 * Registers the shopping feature's dependencies in two modules. The feature-wide module holds the
 * logger, helpers and the Shopping entry point. The scoped module is built per player version and
 * holds the image loader, the shared shopping state and four ViewModel factory entries. Every
 * lookup builds its key with createKey from a qualifier and a class, plus an empty
 * ParametersHolder. The scoped entries therefore need ShoppingImpl, Context,
 * FeedResourceInfoProvider and an embedInstanceId string to be resolvable when they are built.
 */
package com.zendevia.shopping

import android.content.Context
import androidx.recyclerview.widget.PagerSnapHelper
import com.zendevia.common.player.PlayerVersion
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.PurchaseTracker
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.firework.FireworkImageLoaderFactory
import com.zendevia.shopping.internal.AvailabilityChecker
import com.zendevia.shopping.internal.BrowserLauncher
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.bottomsheet.ShoppingBottomSheetViewModel
import com.zendevia.shopping.internal.log.ShoppingLogger
import com.zendevia.shopping.internal.productdetails.ProductDetailsViewModel
import com.zendevia.shopping.internal.productoptions.ProductOptionsViewModel
import com.zendevia.shopping.internal.products.ProductsViewModel
import com.zendevia.shopping.internal.shared.ShoppingStateHolder
import com.zendevia.shopping.internal.utils.HtmlTextParser

val shoppingFeatureModule = module {
    // Logger
    singleProvide(ShoppingLogger::class.java, "") { ShoppingLogger() }

    // Helpers
    factoryProvide(AvailabilityChecker::class.java, "") {
        AvailabilityChecker(provide(createKey("", ShoppingLogger::class.java), ParametersHolder()))
    }
    factoryProvide(PagerSnapHelper::class.java, "") { PagerSnapHelper() }

    // Shopping
    singleProvide(ShoppingImpl::class.java, "") {
        ShoppingImpl(provide(createKey("", PurchaseTracker::class.java), ParametersHolder()))
    }

    // Shopping has no builder of its own and resolves to the ShoppingImpl entry, so requests for
    // the public type and for ShoppingImpl both go through that one registration.
    singleProvide(Shopping::class.java, "") {
        provide(createKey("", ShoppingImpl::class.java), ParametersHolder())
    }
    factoryProvide(BrowserLauncher::class.java, "") {
        BrowserLauncher(
            provide(createKey("", Context::class.java), ParametersHolder()),
            provide(createKey("", ShoppingLogger::class.java), ParametersHolder())
        )
    }
    factoryProvide(HtmlTextParser::class.java, "") {
        HtmlTextParser(provide(createKey("", Context::class.java), ParametersHolder()))
    }

    // ShoppingEventsMapper is referenced as a value, so every lookup returns that same object.
    factoryProvide(ShoppingEventsMapper::class.java, "") { ShoppingEventsMapper }
}

fun shoppingFeatureScopedModule(version: PlayerVersion = PlayerVersion.V1) = module {

    // Prefer an image loader registered by the host app, otherwise create the built-in one
    singleProvide(ImageLoader::class.java, "") {
        // This lookup goes to GlobalDiScope rather than this module and uses a named qualifier;
        // the fallback runs only when provideOrNull returns null.
        GlobalDiScope.provideOrNull(createKey("HOST_APP_IMAGE_LOADER_QUALIFIER", ImageLoader::class.java), ParametersHolder())
            ?: FireworkImageLoaderFactory.createInstance(provide(createKey("", Context::class.java), ParametersHolder()))
    }

    singleProvide(ShoppingStateHolder::class.java, "") {
        // The third argument is a String resolved under the embedInstanceId qualifier, so the
        // scope must supply that value before the holder is first built.
        ShoppingStateHolder(
            provide(createKey("", ShoppingImpl::class.java), ParametersHolder()),
            provide(createKey("", FeedResourceInfoProvider::class.java), ParametersHolder()),
            provide(createKey("embedInstanceId", String::class.java), ParametersHolder())
        )
    }

    val shoppingBottomSheetFactory = ShoppingBottomSheetViewModelFactory(this,version)
    // These keys map ViewModel classes to TypeFactory objects that yield a
    // ViewModelProvider.Factory, not the ViewModel itself; each one keeps this module to resolve
    // dependencies later.
    factories[createKey("", ShoppingBottomSheetViewModel::class.java)] = shoppingBottomSheetFactory

    val productsFactory = ProductsViewModelFactory(this, version)
    factories[createKey("", ProductsViewModel::class.java)] = productsFactory

    val productDetailsViewModelFactory = ProductDetailsViewModelFactory(this, version)
    factories[createKey("", ProductDetailsViewModel::class.java)] = productDetailsViewModelFactory

    // Unlike the other three factories, this constructor takes the version first and the module
    // second.
    val productOptionsFactory = ProductOptionsViewModelFactory(version, this)
    factories[createKey("", ProductOptionsViewModel::class.java)] = productOptionsFactory
}
