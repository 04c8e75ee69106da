/*
 * Keeps the current server domains in volatile static fields and builds request URLs and
 * parameters from them. updateDomains takes heServerDomain straight from an InitResponse, then
 * picks uriDomain and aiApiDomain from the testbed or production pair according to the
 * preview-mode preference. ServiceUrls prefixes each endpoint path with uriDomain. The parameter
 * helpers copy SdkConfigLoader.config values onto an HttpRequest2.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.helper.LibraryInitializer;
import app.prefs.HttpRequest2;
import app.sdkconfig.SdkApplication;
import app.sdkconfig.SdkConfigLoader;

import sdk.model.InitResponse;
import sdk.settings.SdkPreferences;

import com.renvivel.thirdparty.com.google.common.base.Preconditions;

import java.net.URI;
import app.prefs.Logger2;

public final class NetworkManager {

    /**
     * Base for every ServiceUrls endpoint. It is null until updateDomains or setUriDomain runs,
     * and it is volatile so that a write on one thread is seen by other threads.
     */
    public static volatile String uriDomain;

    /**
     * Assigned only in updateDomains, to the AI testbed or production domain depending on preview
     * mode.
     */
    public static volatile String aiApiDomain;

    /**
     * buildHeUri reads this field, while buildHeUrl reads the stored HE_SERVER_DOMAIN preference
     * instead.
     */
    public static volatile String heServerDomain;

    public enum ResponseStatus {
        OK,
        ERROR,
        NOTFOUND,
        EXPIRED,
        EXCEEDLIMITATION,
        NOTALLOWED,
    }

    public static final class NetworkException extends RuntimeException {}

    /**
     * Replaces both placeholder spellings, so "${DOMAIN}/a/${domain}" with domain "h" gives
     * "h/a/h"; a null url or a null domain throws NullPointerException.
     */
    public static String replaceDomain(final String url, final String domain) {
        return url.replace("${DOMAIN}", domain).replace("${domain}", domain);
    }

    public static void addCommonParams(final HttpRequest2 request) {
        NetworkManager.addBaseParams(request);
        LibraryInitializer.addLocaleParam(request, "lang");
    }

    /**
     * Puts every key without checking for existing values, unlike addMissingParams, and also adds
     * the package name, which addMissingParams never sets.
     */
    public static void addBaseParams(final HttpRequest2 request) {
        request.put("platform", SdkConfigLoader.config.platform);
        request.put("product", SdkConfigLoader.config.product);
        request.put("version", SdkConfigLoader.config.version);
        request.put("versiontype", SdkConfigLoader.config.versionType);
        request.put("packagename", SdkApplication.getInstance().getPackageName());
    }

    /**
     * Fills only the keys the request lacks, so values the caller has already set are kept.
     */
    public static void addMissingParams(final HttpRequest2 request) {
        if (!request.hasParam("platform")) {
            request.put("platform", SdkConfigLoader.config.platform);
        }
        if (!request.hasParam("product")) {
            request.put("product", SdkConfigLoader.config.product);
        }
        if (!request.hasParam("version")) {
            request.put("version", SdkConfigLoader.config.version);
        }
        if (!request.hasParam("versiontype")) {
            request.put("versiontype", SdkConfigLoader.config.versionType);
        }
    }

    /*
     * Replaces the ${DOMAIN} placeholder of the given url with the stored HE server domain,
     * or with an empty string when no domain is stored.
     */
    public static String buildHeUrl(String url) {
        // Declared outside the try so that the log line can show the domain that was read when the
        // check fails.
        String domain = null;
        try {
            domain = SdkPreferences.getInstance().getString("HE_SERVER_DOMAIN", null);
            // A null or empty stored domain throws IllegalStateException, which the catch turns
            // into an empty substitution.
            Preconditions.checkState(!TextUtils.isEmpty(domain));
            return replaceDomain(url, domain);
        } catch (Throwable e) {
            Logger2.e("NetworkManager", "getHeDomainString failed. domain=" + domain + ", url=" + url, e);
            // With url "${DOMAIN}/x" this returns "/x", a path with no host.
            return replaceDomain(url, "");
        }
    }

    public static URI buildHeUri(String url) {
        try {
            // A null heServerDomain makes String.replace throw NullPointerException, and a
            // malformed result makes URI.create throw IllegalArgumentException; the catch handles
            // both.
            return URI.create(replaceDomain(url, getHeServerDomain()));
        } catch (Throwable e) {
            Logger2.e("NetworkManager", "getHeDomainUri", e);
            // Falls back to an empty relative URI instead of null.
            return URI.create("");
        }
    }

    public static String getHeServerDomain() {
        return heServerDomain;
    }

    /**
     * Returns uriDomain, which holds the testbed domain if preview mode was on at the last
     * updateDomains.
     */
    public static String getProductionDomain() {
        return uriDomain;
    }

    public static void setUriDomain(String url) {
        NetworkManager.uriDomain = url;
    }

    public static String getUriDomain() {
        return uriDomain;
    }

    /**
     * Each method reads uriDomain when it is called, so a URL built before a domain update keeps
     * the old host; if uriDomain is null, the URL starts with "null/service".
     */
    public static final class ServiceUrls {

        // V2
        public static String getGenericStoreItemByGuid() {
            return NetworkManager.getUriDomain() + "/service/V2/getGenericStoreItemByGuid";
        }

        public static String getGenericStoreItemList() {
            return NetworkManager.getUriDomain() + "/service/V2/getGenericStoreItemList";
        }

        public static String getMakeupItemByGuids() {
            return NetworkManager.getUriDomain() + "/service/V2/getMakeupItemByGuids";
        }

        public static String getProductGuidBySkuGuid() {
            return NetworkManager.getUriDomain() + "/service/V2/getProductGUIDBySkuGUID";
        }

        public static String getProductMaskList() {
            return NetworkManager.getUriDomain() + "/service/V2/getProductMaskList";
        }

        public static String getProductMaskByProductGuids() {
            return NetworkManager.getUriDomain() + "/service/V2/getProductMaskByProductGUIDs";
        }

        public static String getTemplateByGuid() {
            return NetworkManager.getUriDomain() + "/service/V2/getTemplateByGuid";
        }

        // V3
        public static String getIdSystemData() {
            return NetworkManager.getUriDomain() + "/service/V3/getIDSystemData";
        }

        public static String getMakeupItemList() {
            return NetworkManager.getUriDomain() + "/service/V3/getMakeupItemList";
        }

        // Sdk
        public static String getGenericTag() {
            return NetworkManager.getUriDomain() + "/service/channel/getGenericTag"; // This url is different from others.
        }

        public static String getLookList() {
            return NetworkManager.getUriDomain() + "/service/sdk/getLookList";
        }

        public static String getProductMapping() {
            return NetworkManager.getUriDomain() + "/service/sdk/getProductMapping";
        }

        public static String getSkuByCustShadeIds() {
            return NetworkManager.getUriDomain() + "/service/sdk/getSkuByCustShadeIds";
        }

        public static String getSkuByGuids() {
            return NetworkManager.getUriDomain() + "/service/sdk/getSkuByGuids";
        }

        public static String getSkuGuidsByType() {
            return NetworkManager.getUriDomain() + "/service/sdk/getSkuGUIDsByType";
        }
    }

    public static boolean isNetworkConnected() {
        Object systemService = SdkApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

        // If the service lookup gives anything other than a ConnectivityManager, including null,
        // the method returns false.
        if (systemService instanceof ConnectivityManager) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
            // No active network counts as disconnected.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }

        return false;
    }

    public static void updateDomains(InitResponse response) {
        String productionDomain = response.getProductionDomain();
        String testbedDomain = response.getTestbedDomain();
        heServerDomain = response.getHeServerDomain();
        String aiProductionDomain = response.getAiProductionDomain();
        String aiTestbedDomain = response.getAiTestbedDomain();

        Logger2.i("NetworkManager", "Update domain from response"
                + ", production=" + productionDomain
                + ", testbed=" + testbedDomain
                + ", heServerDomain=" + heServerDomain
                + ", aiProductionDomain=" + aiProductionDomain
                + ", aiTestbedDomain=" + aiTestbedDomain);

        // Preview mode is read once per update, so changing it later has no effect until
        // updateDomains runs again.
        boolean previewModeEnabled = SdkPreferences.getInstance().isPreviewModeEnabled();
        uriDomain = (previewModeEnabled ? testbedDomain : productionDomain);
        aiApiDomain = (previewModeEnabled ? aiTestbedDomain : aiProductionDomain);

        Logger2.i("NetworkManager", "Update domain from response"
                + ", sUriDomain=" + uriDomain
                + ", aiApiDomain=" + aiApiDomain);
    }
}
