/*
 * Declares the Dagger graph the shop screens are built from. The generated builder takes the
 * application, component and repository modules, and the finished component either hands out the
 * view model factory and repositories or fills the @Inject fields of the listed product detail
 * fragments. A fragment must call its inject method before it reads any injected field. Each built
 * component keeps its own singletons, so two separately built components share none of them.
 */
package com.samsung.shop.di

import com.samsung.ecomm.di.ApplicationModule
import com.samsung.ecomm.di.ComponentModule
import com.samsung.shop.repositories.AccountRepository
import com.samsung.shop.repositories.AppStartRepository
import com.samsung.shop.repositories.ProductDetailRepository
import com.samsung.shop.ui.productdetail.GalaxyAssuredBuyBackFragment
import com.samsung.shop.ui.productdetail.ProductDetailBottomSheetFragment
import com.samsung.shop.repositories.UserAccountSyncRepository
import com.samsung.shop.viewmodels.factory.ViewModelFactory
import dagger.Component
import javax.inject.Singleton

/**
 * The shop's injection graph (implemented by DaggerShopComponent): the app-wide objects, the
 * platform components and the shop's repositories and view models.
 */
@Singleton
@Component(modules = [ApplicationModule::class, ComponentModule::class, RepositoryModule::class])
interface ShopComponent {

    /**
     * Every view model of these screens is created through this one factory.
     */
    fun viewModelFactory(): ViewModelFactory

    fun accountRepository(): AccountRepository

    fun userAccountSyncRepository(): UserAccountSyncRepository

    fun appStartRepository(): AppStartRepository

    fun productDetailRepository(): ProductDetailRepository

    fun inject(fragment: GalaxyAssuredBuyBackFragment)

    fun inject(fragment: ProductDetailBottomSheetFragment)
    fun inject(fragment: com.samsung.shop.ui.productdetail.ExchangeFragment)
    fun inject(fragment: com.samsung.shop.ui.productdetail.ExchangeDetailFragment)
    fun inject(fragment: com.samsung.shop.ui.productdetail.ExchangeHowItWorksDialog)
    fun inject(fragment: com.samsung.shop.ui.productdetail.TradeInFragment)
    fun inject(fragment: com.samsung.shop.ui.productdetail.ProductDetailSamsungCareFragment)
    fun inject(fragment: com.samsung.shop.ui.productdetail.ProductDetailFragment)

    @Component.Builder
    interface Builder {
        fun applicationModule(module: ApplicationModule): Builder

        fun componentModule(module: ComponentModule): Builder

        fun repositoryModule(module: RepositoryModule): Builder

        fun build(): ShopComponent
    }

}
