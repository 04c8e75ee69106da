/*
 * A bus manager that handles five Krypton request event types. Each handler builds the matching
 * response event from the request, fills its response field from a call on a freshly built
 * KryptonApi, and posts it through mEventProcessor. Catalogue sync is the only handler with side
 * effects: when the server's result is non-null, it saves the products through ProductDbHelper and
 * notifies three category content URIs before posting. catalogue reads its host and port from
 * ConfigStore on every call, so a config change applies to the next request. Signals are not
 * handled.
 */
package com.sec.android.milksdk.core.net.krypton;

import com.samsung.ecomm.api.krypton.KryptonApi;
import com.samsung.ecomm.api.krypton.util.LocaleProvider;
import com.samsung.ecomm.provider.CategoryContract;
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.net.krypton.event.KryptonCatalogResponseEvent;
import com.sec.android.milksdk.core.net.krypton.event.KryptonCatalogSyncRequestEvent;
import com.sec.android.milksdk.core.net.krypton.event.KryptonGetCompanyInfoRequestEvent;
import com.sec.android.milksdk.core.net.krypton.event.KryptonGetCompanyInfoResponseEvent;
import com.sec.android.milksdk.core.net.krypton.event.KryptonRegisterEppUserRequestEvent;
import com.sec.android.milksdk.core.net.krypton.event.KryptonRegisterEppUserResponseEvent;
import com.sec.android.milksdk.core.net.krypton.event.KryptonPromotionRequestEvent;
import com.sec.android.milksdk.core.net.krypton.event.KryptonPromotionResponseEvent;
import com.sec.android.milksdk.core.net.krypton.event.KryptonTermsAndConditionRequestEvent;
import com.sec.android.milksdk.core.net.krypton.event.KryptonTermsAndConditionResponseEvent;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;
import com.sec.android.milksdk.core.util.AndroidUtils;
import com.sec.android.milksdk.core.util.ConfigStore;

import java.util.Arrays;
import java.util.List;

/**
 * Answers the catalogue requests of the bus: a KryptonPromotionRequestEvent is answered with the promotions the
 * catalogue server (the start-client settings catalog_global_server and _port) offers this device's model and
 * carrier, as a KryptonPromotionResponseEvent; a KryptonTermsAndConditionRequestEvent with the terms of its type, from
 * the same server's tnc path, as a KryptonTermsAndConditionResponseEvent; the EPP company lookup and registration
 * (KryptonGetCompanyInfoRequestEvent, KryptonRegisterEppUserRequestEvent) go to its user-profile path; a KryptonCatalogSyncRequestEvent stores the
 * server's catalogue (the category tree) in the database, tells the app's content provider that its categories
 * changed, and is answered with a KryptonCatalogResponseEvent.
 */
public class KryptonComponent extends BaseManager {

    public KryptonComponent() {
        super(KryptonComponent.class.getSimpleName());
    }

    /**
     * The instanceof chain is exclusive and ends without an else, so an event of any other type
     * gets no response.
     */
    @Override
    protected void handleEvent(PlatformEvent2 event) {
        if (event instanceof KryptonPromotionRequestEvent) {
            KryptonPromotionResponseEvent response = new KryptonPromotionResponseEvent((KryptonPromotionRequestEvent) event);
            // Model and carrier are read at request time; the carrier comes through AndroidUtils
            // using the manager's context mCtx.
            response.response = catalogue().getPromotion(AndroidUtils.getPromotionDeviceModel(), AndroidUtils.getCarrierName(mCtx));
            mEventProcessor.post(response);
        } else if (event instanceof KryptonTermsAndConditionRequestEvent) {
            KryptonTermsAndConditionRequestEvent request = (KryptonTermsAndConditionRequestEvent) event;
            KryptonTermsAndConditionResponseEvent response = new KryptonTermsAndConditionResponseEvent(request);
            response.response = catalogue().getTermsAndCondition(request.type);
            mEventProcessor.post(response);
        } else if (event instanceof KryptonCatalogSyncRequestEvent) {
            KryptonCatalogResponseEvent response = new KryptonCatalogResponseEvent((KryptonCatalogSyncRequestEvent) event);
            // The version falls back to "v4" when catalog_global_version is absent from
            // ConfigStore; the locale is taken from LocaleProvider at request time.
            response.response = catalogue().getCatalog(ConfigStore.getInstance().getString("catalog_global_version", "v4"),
                    null, null, LocaleProvider.getLocale());
            // response.response is used without a null check, so getCatalog must return a non-null
            // wrapper; only a non-null result is saved and announced.
            if (response.response.result != null) {
                ProductDbHelper.getInstance().saveCatalog(response.response.result.products);
                // Notification comes after saveCatalog, so an observer of any of the three
                // category URIs that requeries sees the new catalogue.
                mCtx.getContentResolver().notifyChange(CategoryContract.CategoryRoot.CONTENT_URI, null);
                mCtx.getContentResolver().notifyChange(CategoryContract.CategoryChildren.CONTENT_URI, null);
                mCtx.getContentResolver().notifyChange(CategoryContract.CHILDREN_CONTENT_URI, null);
            }
            // Posted whether or not anything was saved, so receivers must check result themselves.
            mEventProcessor.post(response);
        } else if (event instanceof KryptonGetCompanyInfoRequestEvent) {
            KryptonGetCompanyInfoResponseEvent response = new KryptonGetCompanyInfoResponseEvent((KryptonGetCompanyInfoRequestEvent) event);
            // The request's input is passed through unchanged; the same applies to EPP
            // registration below.
            response.response = catalogue().getCompanyInfo(((KryptonGetCompanyInfoRequestEvent) event).input);
            mEventProcessor.post(response);
        } else if (event instanceof KryptonRegisterEppUserRequestEvent) {
            KryptonRegisterEppUserResponseEvent response = new KryptonRegisterEppUserResponseEvent((KryptonRegisterEppUserRequestEvent) event);
            response.response = catalogue().registerEppUser(((KryptonRegisterEppUserRequestEvent) event).input);
            mEventProcessor.post(response);
        }
    }

    /**
     * Builds a new KryptonApi on every call from the current ConfigStore values, pointing every
     * non-null endpoint at one base URL.
     */
    public static KryptonApi catalogue() {
        String host = ConfigStore.getInstance().getString("catalog_global_server", "");
        int port = ConfigStore.getInstance().getInt("catalog_global_port", -1);
        // As the other servers: https, but http on a given port other than 443.
        String url = (port > 0 && port != 443 ? "http://" : "https://") + host + (port > 0 ? ":" + port : "") + "/";
        // The arguments are positional: the fourth, seventh and ninth get null, the tenth gets the
        // base URL plus "tnc", and every other one gets the bare base URL.
        return new KryptonApi(url, url, url, null, url, url, null, url, null, url + "tnc", url, url);
    }

    /**
     * Nothing is done with signals; registerSignals below returns null.
     */
    @Override
    protected void handleSignal(PlatformEvent2 signal) {
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        // Lists the same five types that handleEvent tests for; keep the two in step when adding a
        // request type.
        return Arrays.<Class<? extends PlatformEvent2>>asList(KryptonPromotionRequestEvent.class,
                KryptonTermsAndConditionRequestEvent.class, KryptonCatalogSyncRequestEvent.class,
                KryptonGetCompanyInfoRequestEvent.class, KryptonRegisterEppUserRequestEvent.class);
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerSignals() {
        return null;
    }

    /**
     * Needs no setup, so it always reports success.
     */
    @Override
    public boolean onInitialize() {
        return true;
    }
}
