/*
 * Supplies Retrofit, the API services, repositories and view model maps for the shop graph. The
 * commerce services share one Retrofit whose base URL host is replaced on every request by an
 * interceptor. The interceptor waits for the server name in ConfigStore, sets scheme, host and
 * port, adds the active account's JWT, and on a 401 for a token-bearing call broadcasts a
 * re-authentication request. The search repository builds its own Retrofit from the search config
 * when it is created. View model maps pair each class with a Provider, so a view model is built
 * only when the factory asks for it.
 */
package com.samsung.shop.di

import android.content.Context
import android.database.DataSetObserver
import androidx.lifecycle.ViewModel
import com.samsung.ecom.net.ecom.api.request.EcomApiRequest
import com.samsung.redemption.repositories.RedemptionRepository
import com.samsung.redemption.viewmodels.RedemptionViewModel
import com.samsung.revamp.viewmodels.CommonViewModel
import com.samsung.revamp.viewmodels.NewHomeViewModel
import com.samsung.shop.data.network.AccountApiService
import com.samsung.shop.data.network.ClientConfigApiService
import com.samsung.shop.data.network.EcomApiService
import com.samsung.shop.data.network.SearchApiService
import com.samsung.shop.data.network.auth.ReAuthHelper
import com.samsung.shop.repositories.AccountRepository
import com.samsung.shop.repositories.AppStartRepository
import com.samsung.shop.repositories.ProductDetailRepository
import com.samsung.shop.repositories.SearchFragmentRepository
import com.samsung.shop.repositories.UserAccountSyncRepository
import com.samsung.shop.utilities.AccountStateHelper
import com.samsung.shop.viewmodels.AccountsViewModel
import com.samsung.shop.viewmodels.AppStartViewModel
import com.samsung.shop.viewmodels.ProductDetailViewModel
import com.samsung.ecomm.viewmodel.SearchFragmentViewModel
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper
import com.sec.android.milksdk.core.util.ConfigStore
import dagger.Module
import java.io.IOException
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import dagger.Provides
import javax.inject.Provider
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The shop's network services, repositories and view models. The services talk to the commerce
 * server the start-client config names (ecom_api_server, ecom_api_port) and send the active
 * account's JWT.
 */
@Module
class RepositoryModule {

    @Provides
    @Singleton
    fun retrofit(context: Context): Retrofit {
        // Retrofit suspend calls enqueue on OkHttp's dispatcher, so the wait inside ecomApiServer
        // blocks a dispatcher thread, not the coroutine's thread.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            // The server is read at each call: on a fresh install this graph is built before the start-client
            // answer that names it has come, so a call waits for that answer.
            val host = ecomApiServer()
            val port = ConfigStore.getInstance().getInt("ecom_api_port", -1)
            // Only scheme, host and port change; path and query are kept. Port 443 gives https on
            // 443, port 8080 gives http on 8080, and a missing port (-1) gives http on 80.
            val url = chain.request().url.newBuilder().scheme(if (port == 443) "https" else "http").host(host)
                .port(if (port > 0) port else 80).build()
            val request = chain.request().newBuilder().url(url).build()
            // A missing active account yields null, which the next check treats the same as an
            // empty token.
            val jwt = AccountStateHelper.ActiveAccountHolder.getAccount()?.jwtToken
            // A JWT header the call set itself, such as on the header overload of decodeJwt, is
            // left as it is. The account's token is added only when none is present.
            val sent = if (jwt.isNullOrEmpty() || request.header(EcomApiRequest.HEADER_JWT) != null) request
                else request.newBuilder().header(EcomApiRequest.HEADER_JWT, jwt).build()
            val response = chain.proceed(sent)
            // the server refused the session the call carried: the user signs in again
            if (response.code == 401 && sent.header(EcomApiRequest.HEADER_JWT) != null) {
                ReAuthHelper.requestReAuthentication(context)
            }
            // The response is returned unchanged even after a 401, so the caller still sees the
            // status in its Response.
            response
        }.build()
        // The host here is always replaced by the interceptor. Retrofit still needs an absolute
        // base URL ending in a slash so relative paths such as "{version}/otp/init" resolve under
        // it.
        return Retrofit.Builder()
            .baseUrl("http://ecom-api-server/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /** The commerce server the start-client config names, waiting (up to 30 s) for the config that names it. */
    private fun ecomApiServer(): String {
        // The semaphore starts with no permits, and each config change releases one, waking the
        // wait below.
        val saved = Semaphore(0)
        val observer = object : DataSetObserver() {
            override fun onChanged() = saved.release()
        }
        // Registering before the first check means a config save landing between the check and
        // tryAcquire still leaves a permit, so it is not missed.
        ConfigStore.registerObserver(observer)
        try {
            // The deadline is fixed once, so wake-ups from unrelated config changes do not extend
            // the total wait. For example, if woken at 12 s with the server still missing, the
            // next wait lasts the remaining 18 s.
            val end = System.currentTimeMillis() + 30_000
            while (ConfigStore.getInstance().getString("ecom_api_server", null) == null && System.currentTimeMillis() < end) {
                // The tryAcquire result is ignored, because the loop rechecks both the config and
                // the clock. A timeout that has just gone negative returns at once.
                saved.tryAcquire(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
            }
        } finally {
            // Runs even if tryAcquire throws InterruptedException, so the observer never stays
            // registered after the wait.
            ConfigStore.unregisterObserver(observer)
        }
        // Still missing after 30 s, the IOException leaves the interceptor and fails only this
        // call. The suspend function rethrows it to the caller.
        return ConfigStore.getInstance().getString("ecom_api_server", null)
            ?: throw IOException("no commerce server: the start-client config has not come")
    }

    @Provides
    @Singleton
    fun ecomApiService(retrofit: Retrofit): EcomApiService = retrofit.create(EcomApiService::class.java)

    @Provides
    @Singleton
    fun accountApiService(retrofit: Retrofit): AccountApiService = retrofit.create(AccountApiService::class.java)

    @Provides
    @Singleton
    fun clientConfigApiService(retrofit: Retrofit): ClientConfigApiService = retrofit.create(ClientConfigApiService::class.java)

    @Provides
    @Singleton
    fun accountRepository(ecom: EcomApiService, account: AccountApiService) = AccountRepository(ecom, account)

    @Provides
    @Singleton
    fun userAccountSyncRepository(ecom: EcomApiService, account: AccountApiService, config: ClientConfigApiService) =
        UserAccountSyncRepository(ecom, account, config)

    @Provides
    @Singleton
    fun appStartRepository(config: ClientConfigApiService) = AppStartRepository(config)

    /** The catalogue search, on the search server the start-client config names (search_global_server, _port). */
    @Provides
    @Singleton
    fun searchFragmentRepository(): SearchFragmentRepository {
        // Read once. The repository is a singleton, so config changes after this point do not
        // reach it.
        val host = ConfigStore.getInstance().getString("search_global_server", null)
        val port = ConfigStore.getInstance().getInt("search_global_port", -1)
        val scheme = if (port == 443) "https" else "http"
        return SearchFragmentRepository(Retrofit.Builder()
            .baseUrl("$scheme://$host" + (if (port > 0 && port != 443) ":$port" else "") + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(SearchApiService::class.java))
    }

    /** The search screens' view models. */
    @Provides
    fun searchViewModels(
        search: Provider<SearchFragmentRepository>
    ): Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>> = mapOf(
        SearchFragmentViewModel::class.java to Provider<ViewModel> { SearchFragmentViewModel(search.get()) },
        com.samsung.revamp.viewmodels.ProductsViewModel::class.java to Provider<ViewModel> {
            // Takes no repository, and each get() of this Provider builds a new instance.
            com.samsung.revamp.viewmodels.ProductsViewModel()
        }
    )

    @Provides
    @Singleton
    fun redemptionRepository(account: AccountApiService, ecom: EcomApiService) = RedemptionRepository(account, ecom)

    /** The view models the shop's ViewModelFactory creates. */
    @Provides
    fun viewModels(
        accounts: Provider<AccountRepository>,
        sync: Provider<UserAccountSyncRepository>,
        appStart: Provider<AppStartRepository>,
        redemption: Provider<RedemptionRepository>
    ): Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>> = mapOf(
        AccountsViewModel::class.java to Provider<ViewModel> {
            // analytics is assigned right after construction, before the provider returns the view
            // model.
            AccountsViewModel(accounts.get(), sync.get()).apply { analytics = BaseAnalyticsHelper.getInstance() }
        },
        AppStartViewModel::class.java to Provider<ViewModel> { AppStartViewModel(appStart.get()) },
        RedemptionViewModel::class.java to Provider<ViewModel> { RedemptionViewModel(redemption.get()) },
        NewHomeViewModel::class.java to Provider<ViewModel> { NewHomeViewModel(sync.get()) },
        CommonViewModel::class.java to Provider<ViewModel> { CommonViewModel() }
    )

    /**
     * Shares the singleton EcomApiService and AccountApiService with the other repositories, and
     * so the same OkHttp client and interceptor.
     */
    @Provides
    @Singleton
    fun productDetailRepository(ecom: EcomApiService, account: AccountApiService) = ProductDetailRepository(ecom, account)

    /** The product detail page's view model (one per product detail navigation graph). */
    @Provides
    fun productDetailViewModels(
        productDetail: Provider<ProductDetailRepository>
    ): Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>> = mapOf(
        ProductDetailViewModel::class.java to Provider<ViewModel> { ProductDetailViewModel(productDetail.get()) }
    )
}
