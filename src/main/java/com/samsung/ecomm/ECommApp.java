/*
 * Application class that builds the dependency graph and wires app-wide services when the process
 * starts, then finishes setup on a background thread. The static block and the constructor run
 * first and set the environment, a crash handler and a registry entry. onCreate then runs library,
 * network, preference, database and notification setup on the main thread, builds the Dagger
 * component that getAppComponent and getCommonsComponent return, and calls startDeferredInit.
 * startDeferredInit fills the ApplicationHolder registry with mediators and components on a worker
 * thread and sets the initialized flag when it is done.
 */
package com.samsung.ecomm;

import com.samsung.ecomm.mediator.WishlistMediator;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.samsung.chatbot.R;
import com.samsung.ecom.net.util.retro.RetrofitInterceptorFactory;
import com.samsung.ecomm.api.krypton.KryptonStartClientEndPoint;
import com.samsung.ecomm.commons.ui.AppInjector;
import com.samsung.ecomm.commons.ui.CommonsComponent;
import com.samsung.ecomm.commons.ui.crash.CrashHandler;
import com.samsung.ecomm.commons.ui.util.EcommPicasso;
import com.samsung.ecomm.commons.ui.util.UiFeatures;
import com.samsung.ecomm.components.AnalyticsComponent;
import com.samsung.ecomm.components.SdkComponent;
import com.samsung.ecomm.components.ShoppingComponent;
import com.samsung.ecomm.deeplink.DeeplinkConfig;
import com.samsung.ecomm.mediator.AppMediator;
import com.samsung.ecomm.util.ApplicationUtils;
import com.samsung.ecomm.util.ComponentUtils;
import com.samsung.sdkcontentservices.analytics.AnalyticsPropertiesTranslator;
import com.samsung.sdkcontentservices.dagger.SDKComponentModule;
import com.sec.android.milksdk.auth.AuthSettings;
import com.sec.android.milksdk.auth.EcomAuthComponent;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.ecomm.EcommManager;
import com.sec.android.milksdk.core.messaging.MessageListener;
import com.sec.android.milksdk.core.messaging.model.Message;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformRegistry;
import com.sec.android.milksdk.core.util.AndroidUtils;
import com.sec.android.milksdk.core.util.SdkSettings;
import com.sec.android.milksdk.core.wishlist.WishlistComponent;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;
import com.sec.android.milksdk.util.DeviceUtils2;

import ext.ecom.app.core.cart.CartSetup;
import com.sec.android.milksdk.core.util.AppConfig;
import com.sec.android.milksdk.core.util.IntentActions;
import com.sec.android.milksdk.core.util.ConfigStore;
import ext.ecom.app.core.network.interceptors.HttpLoggingInterceptor;
import ext.ecom.app.core.network.interceptors.TimingInterceptor;
import ext.ecom.app.core.startup.ExceptionLogger;
import ext.ecom.app.core.startup.tasks.AppInitializer;
import ext.ecom.app.core.startup.tasks.BackgroundTasks;
import com.samsung.ecomm.di.ApplicationModule;
import com.samsung.ecomm.di.ComponentModule;
import ext.support.lib.android.init.setup.LibraryInitializer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

public class ECommApp extends AppInjector implements MessageListener {

    private static final String TAG = ECommApp.class.getSimpleName();
    /**
     * Set once in onCreate; stays null until the Dagger builder has run.
     */
    private static AppComponent appComponent;

    public static AnalyticsPropertiesTranslator analyticsPropertiesTranslator;

    /**
     * Written by the deferred-init worker thread and read by startDeferredInit; it only becomes
     * true after every registration in that thread has finished.
     */
    private boolean initialized = false;

    static {
        KryptonStartClientEndPoint.initDefault(false);

        AppConfig.setEnvironment("prod");
    }

    public ECommApp() {
        // instance is inherited from AppInjector; getInstance casts it back to ECommApp, so that
        // cast holds only while this class is the application in use.
        instance = this;

        // replace the default exception handler with an internal one
        Thread.UncaughtExceptionHandler exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, exceptionHandler));

        PlatformRegistry.register(AppMediator.class);

        SdkSettings.setErrorHandler(new ExceptionLogger());
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_desc);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(getString(R.string.default_channel_id), name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // getSystemService can return null, so the channel is simply not created in that case.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Returns null if called before onCreate has built the component.
     */
    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Fetches the stored device UUID, or generates a new one and persists it.
     *
     * @return the device UUID
     */
    public static String getDeviceUuid() {
        String deviceUuid = Prefs.getString("device_uuid", null);

        if (deviceUuid == null) {
            deviceUuid = UUID.randomUUID().toString();
            Prefs.putString("device_uuid", deviceUuid);
            Logger.debug(TAG, "Setting device UUID to " + deviceUuid);
        }

        Logger.debug(TAG, "Using device UUID of " + deviceUuid);

        return deviceUuid;
    }

    public static ECommApp getInstance() {
        return (ECommApp) instance;
    }

    @Override
    public CommonsComponent getCommonsComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        // Must run first so the AppInjector superclass is set up before anything here uses it.
        super.onCreate();

        // Firebase has to be initialized before the Crashlytics and Performance getInstance calls
        // below and in startDeferredInit.
        FirebaseApp.initializeApp(this);

        // Runs BackgroundTasks at the same time as the rest of onCreate, so that work must not
        // depend on anything set up later in this method.
        startBackgroundTasks();

        AppInitializer.init(getApplicationContext());

        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        LibraryInitializer.init(this);

        // build the app component
        try {
            DaggerAppComponent.ComponentBuilder componentBuilder = DaggerAppComponent.builder();

            componentBuilder.addSdkModule(new SDKComponentModule(this, SdkComponent.class));
            componentBuilder.applicationModule(new ApplicationModule(getApplicationContext(), null));
            componentBuilder.componentModule(new ComponentModule());
            // The component is stored statically so getAppComponent and the deferred-init thread
            // can reach it.
            appComponent = componentBuilder.build();

        } catch (Exception e) {
            Logger.error("Startup", "Got exception:" + e.getMessage());
            Logger.error("Startup", "StackTrace:" + Log.getStackTraceString(e));
        }
        // Injection needs the component built above.
        appComponent.inject(this);
        analyticsPropertiesTranslator = new AnalyticsPropertiesTranslator(this);
        IntentActions.init(this);
        ConfigStore.init(this);

        // This logging interceptor is only used until the deferred-init thread installs a fresh
        // one together with a timing interceptor.
        HttpLoggingInterceptor httpLoggingInterceptorSDK = new HttpLoggingInterceptor();
        RetrofitInterceptorFactory.getInstance().setHttpLoggingInterceptor(httpLoggingInterceptorSDK);

        DeviceUtils2.initWithContext(getApplicationContext());

        // init prefs
        Prefs.init(getApplicationContext());

        EcommPicasso.init(this);

        initContentServicesSdk(new ContentServicesConfig(),
                System.getProperty("contentservices.url", "https://platform.service.example/api"), SdkComponent.class);

        UiFeatures.setEnabled(false);

        // The helper is not kept; only the constructor's side effects on the "hobbesEcom" database
        // are wanted.
        new DatabaseHelper(getApplicationContext(), "hobbesEcom", null);

        AppEventsLogger.activateApp(this);

        // Called after initWithContext above so that the context is already available.
        DeviceUtils2.initialize();

        // Create Notification Channel
        createNotificationChannel();

        // Must come after Prefs.init, because it reads a preference, and after the component is
        // built, because its worker thread calls getAppComponent.
        startDeferredInit();
        Log.e(ECommApp.class.getSimpleName(), "Ecomm App Initialize completed");


        recordInstallDate();
    }

    /**
     * Stores the first-install time as a UTC day string in BaseAnalyticsHelper; for example, a
     * firstInstallTime of 0 gives "01/01/1970". If the package lookup fails, the field is left
     * unchanged.
     */
    private void recordInstallDate() {

        try {
            long installTime = getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime;
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String date = sdf.format(new Date(installTime));
            BaseAnalyticsHelper.firstInstallDate = date;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a worker thread that is neither kept nor joined, so onCreate never waits for
     * BackgroundTasks.
     */
    private void startBackgroundTasks() {

        Thread thread = new Thread() {
            @Override
            public void run() {
                BackgroundTasks.run();
            }
        };

        thread.start();

    }

    /**
     * Returns true when it starts the registration thread and false once a previous run has set
     * initialized. Performance collection is switched on at each call unless "perf_disable" is
     * set.
     */
    public boolean startDeferredInit() {

        if (!Prefs.getBoolean("perf_disable")) {
            com.google.firebase.perf.FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);
        }

        // initialized only turns true at the end of the worker thread, so a call made while a run
        // is still in progress also passes this check.
        if (!initialized) {

            // enable webview debugging on debuggable builds
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }

            // Runs on the calling thread before the worker starts, so getRegistry is ready when
            // the worker uses it.
            ApplicationHolder.init(getApplicationContext());

            // run the rest of the initialization on a background thread
            Thread t = new Thread() {
                @Override
                public void run() {

                    ApplicationHolder.getRegistry().register(new DeeplinkConfig());

                    // Only activities that change state after this call reach the registry's
                    // lifecycle callbacks.
                    ECommApp.this.registerActivityLifecycleCallbacks(ApplicationHolder.getRegistry());

                    HttpLoggingInterceptor httpLoggingInterceptorSDK = new HttpLoggingInterceptor();
                    TimingInterceptor timingInterceptorSDK = new TimingInterceptor();

                    RetrofitInterceptorFactory.getInstance().setTimingInterceptor(timingInterceptorSDK);
                    // Both interceptors are set on the shared factory, replacing the logging
                    // interceptor set in onCreate.
                    RetrofitInterceptorFactory.getInstance().setHttpLoggingInterceptor(httpLoggingInterceptorSDK);

                    AndroidUtils.loadPackageInfo(getApplicationContext());

                    CartSetup.init();

                    EcommManager.getInstance();

                    ApplicationHolder.getRegistry().register(AccountMediator.create());
                    ApplicationHolder.getRegistry().register(new AuthSettings());
                    EcomAuthComponent.getInstance(getApplicationContext());

                    ApplicationHolder.getRegistry().register(new AnalyticsComponent());
                    ApplicationHolder.getRegistry().register(new ShoppingComponent());
                    ApplicationHolder.getRegistry().register(new WishlistComponent());
                    ApplicationHolder.getRegistry().register(WishlistMediator.getInstance());
                    ApplicationHolder.getRegistry().register(com.sec.android.milksdk.core.Mediators.PhoneLoginMediator.getInstance());
                    // the chat bot's sign-in requests are answered with the account the app is signed in with
                    com.samsung.chatbot.ChatBotMediator chatBotMediator = com.samsung.chatbot.ChatBotMediator.getInstance();
                    chatBotMediator.setListener(chatBotMediator::doLogin);
                    ApplicationHolder.getRegistry().register(chatBotMediator);

                    // The platform manager is cast to BaseManager before it is registered.
                    ApplicationHolder.getRegistry().register((BaseManager) getAppComponent().getPlatformManager());
                    ApplicationHolder.getRegistry().register(getAppComponent().getCartProvider());
                    ApplicationHolder.getRegistry().register(getAppComponent().getLoginMediator());
                    ComponentUtils.init();
                    ApplicationUtils.init(getApplicationContext());

                    // Set last, so a later startDeferredInit call is refused only after all
                    // registrations above have finished.
                    initialized = true;
                }
            };
            t.start();
            return true;

        }

        return false;

    }

    @Override
    public void onMessageReceived(Message message) {
    }

    // Opens the app's system settings page.
    public static void openAppSettings(Context context) {

        // A null context returns without doing anything.
        if (context == null) return;

        final Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK is required when the context is not an Activity, for example the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
