/*
 * Static helpers for the ecom network layer. They turn stored wishlist and billing data into
 * request payload models, read the payment of the first stored shopping cart, test whether a cart
 * line item is a TV, and store a cart item id. They also build the agent and user-agent
 * identification strings. The nested MobileId holder builds each string once per process and keeps
 * it in a volatile field guarded by one shared lock. Later calls return that first result whatever
 * context is passed and whatever device state has changed since.
 */
package com.sec.android.milksdk.core.net.ecom;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.google.common.base.Function;
import com.samsung.ecom.net.ecom.api.model.EcomBillingAccountProvider;
import com.samsung.ecom.net.ecom.api.model.EcomBillingInfo;
import com.samsung.ecom.net.ecom.api.model.EcomBillingRecord;
import com.samsung.ecom.net.ecom.api.model.EcomCartBillingRecord;
import com.samsung.ecom.net.ecom.api.model.EcomCartExistingBillingRecordPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCompositeCartLineItem;
import com.samsung.ecom.net.ecom.api.model.EcomWishlist;
import com.samsung.ecomm.api.krypton.InstoreInfo;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CartPayment;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCart2;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Wishlist;
import com.sec.android.milksdk.core.util.AndroidUtils;
import com.sec.android.milksdk.core.util.DeviceInfo2;
import com.sec.android.milksdk.util.Prefs;

import com.sec.android.milksdk.core.ecomm.AppResourceIds;

import java.util.List;

public class EcomUtil {
    public static final String LOG_TAG = EcomUtil.class.getSimpleName();

    /**
     * Returns null for a null input; otherwise returns a new, empty EcomWishlist, with no fields
     * copied from the given wishlist.
     */
    public static Function<Wishlist, EcomWishlist> transformWishlistFunction = new Function<Wishlist, EcomWishlist>() {
        @Override
        public EcomWishlist apply(Wishlist wishlist) {
            if (wishlist == null) {
                return null;
            }

            return new EcomWishlist();
        }
    };

    /**
     * Returns the string cached by MobileId.get, built from the first context ever passed to it.
     */
    public static String getAgent(final Context context) {
        return MobileId.get(context);
    }

    public static String getUserAgent(final Context context) {
        return MobileId.getUserAgent(context);
    }


    /**
     * Copies the billing info and wraps the provider and id in a new EcomBillingRecord. A null
     * billingRecord throws NullPointerException at the first field read.
     */
    public static EcomCartExistingBillingRecordPayload convertPaymentMethod(EcomCartBillingRecord billingRecord) {
        EcomCartExistingBillingRecordPayload payload = new EcomCartExistingBillingRecordPayload();
        EcomBillingRecord record = new EcomBillingRecord();
        payload.billingInfo = billingRecord.billingInfo;
        record.accountProvider = billingRecord.accountProvider;
        record.billingRecordId = billingRecord.id;
        payload.billingRecord = record;
        return payload;
    }

    /**
     * Same payload shape as the overload above, but the provider is always ECom and only the
     * record id comes from the caller.
     */
    public static EcomCartExistingBillingRecordPayload convertPaymentMethod(String addrRecord, EcomBillingInfo ecomBillingInfo) {
        EcomCartExistingBillingRecordPayload payload = new EcomCartExistingBillingRecordPayload();
        EcomBillingRecord record = new EcomBillingRecord();
        payload.billingRecord = record;
        record.billingRecordId = addrRecord;
        record.accountProvider = EcomBillingAccountProvider.ECom;
        payload.billingInfo = ecomBillingInfo;
        return payload;
    }

    /**
     * Loads every stored cart but reads only the one at index 0, so with several carts the rest
     * are ignored. With no carts it returns null.
     */
    public static CartPayment getCurrentCartPayment() {
        List<ShoppingCart2> greenDaoCarts = DatabaseHelper.getShoppingCartDao().loadAll();

        if (!greenDaoCarts.isEmpty()) {
            return greenDaoCarts.get(0).getCartPayment();
        }
        return null;
    }

    /**
     * Builds identification strings lazily and caches them for the life of the process; sLock
     * serializes the first build of both strings.
     */
    private static class MobileId {
        private static Object sLock = new Object();
        private static volatile String sAgent;
        private static volatile String sUserAgent;

        private static String buildAgent(final Context context) {
            StringBuilder sb = new StringBuilder();

            AndroidUtils.loadPackageInfo(context);
            // The version is then cut at the first character that is neither digit nor dot, so
            // "4.2.1-beta" becomes "4.2.1" and "4.2.1" stays as is.
            String appVersion = AndroidUtils.getAppVersionName();

            // Using appVersionName (standard semantic versioning)
            appVersion = appVersion.replaceAll("[^0-9\\.]+.*", "");

            String carrierName = AndroidUtils.getCarrierName(context);
            // Underscores separate the agent's fields, so they become dashes. An empty carrier
            // name leaves an empty field, and a null one is appended by StringBuilder as the text
            // "null".
            if (!TextUtils.isEmpty(carrierName)) {
                carrierName = carrierName.replace('_', '-');
            }

            String appName = context.getString(AppResourceIds.app_name_mobile_id);
            // The layout is "##_model_carrier_release_appname_language_version_preload". Dashes
            // replace underscores in the model and OS release so the field count stays fixed.
            sb.append("##_")
                    .append(AndroidUtils.getDeviceModel().replace('_', '-'))
                    .append("_")
                    .append(carrierName)
                    .append("_")
                    .append(Build.VERSION.RELEASE.replace('_', '-'))
                    .append("_")
                    .append(appName)
                    .append("_")
                    .append(AndroidUtils.getLanguage2())
                    .append("_")
                    .append(appVersion)
                    .append("_")
                    .append(buildPreloadCode(context));
            return sb.toString();
        }

        /**
         * An app outside the system partition gets SAM. A system or updated system app on a device
         * whose name contains "wifi" gets WFI. Otherwise the code is the device name's last three
         * characters in upper case, e.g. "abcxyz" gives "XYZ". A name shorter than three keeps
         * SAM.
         */
        private static String buildPreloadCode(Context context) {
            String code = Value.PRELOAD_NOT;

            boolean isInSystemPartition = (context.getApplicationInfo().flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
            if (isInSystemPartition) {
                if (Build.DEVICE.contains(Value.WIFI_ONLY_DEVICE_SUFFIX)) {
                    code = Value.PRELOAD_WIFI;
                } else {
                    int len = Build.DEVICE.length();
                    if (len >= Value.CARRIER_ABBR_LENGTH) {
                        code = Build.DEVICE.substring(len - Value.CARRIER_ABBR_LENGTH).toUpperCase();
                    }
                }
            }

            return code;
        }

        private static String buildUserAgent(final Context context) {
            AndroidUtils.loadPackageInfo(context);
            String appVersion = AndroidUtils.getAppVersionName();

            // Using appVersionName (standard semantic versioning)
            appVersion = appVersion.replaceAll("[^0-9\\.]+.*", "");

            String deviceModelName = AndroidUtils.getDeviceModel();
            String appPackageName = AndroidUtils.getAppPackageName();
            String oSVersion = AndroidUtils.getOsVersion();

            InstoreInfo instoreInfo;
            // The ship-to id is added only in in-store mode and only when in-store info exists,
            // giving e.g. "(pkg;osver;shipTo)" instead of "(pkg;osver)".
            String shipToId = DeviceInfo2.isInstoreMode() && (instoreInfo = DeviceInfo2.getInstoreInfo()) != null ? instoreInfo.shipToId : null;

            return "ShopSamsung-Android/" + appVersion + "/" + deviceModelName + " (" + appPackageName + ";" + oSVersion + (shipToId != null ? ";" + shipToId : "") + ")";

        }

        private static String buildUserAgentWithoutInstoreMode(final Context context) {
            AndroidUtils.loadPackageInfo(context);
            String appVersion = AndroidUtils.getAppVersionName();

            // Using appVersionName (standard semantic versioning)
            appVersion = appVersion.replaceAll("[^0-9\\.]+.*", "");

            String deviceModelName = AndroidUtils.getDeviceModel();
            String appPackageName = AndroidUtils.getAppPackageName();
            String oSVersion = AndroidUtils.getOsVersion();

            return "ShopSamsung-Android/" + appVersion + "/" + deviceModelName + " (" + appPackageName + ";" + oSVersion + ")";
        }

        /**
         * Double-checked locking: the volatile read skips the lock once sAgent is set, and the
         * second check inside the lock stops two threads from both building it.
         */
        static public String get(final Context context) {
            /*
              * standard double-check code
             */
            if (sAgent == null) {
                synchronized (sLock) {
                    if (sAgent == null) {
                        sAgent = buildAgent(context);
                    }
                }
            }
            return sAgent;
        }

        static public String getUserAgent(Context context) {
            /*
              * standard double-check code
             */
            if (sUserAgent == null) {
                synchronized (sLock) {
                    if (sUserAgent == null) {
                        // Uses the builder without the ship-to id, so the cached user agent never
                        // carries in-store data.
                        sUserAgent = buildUserAgentWithoutInstoreMode(context);// TODO reset to nul when change instore mode.
                    }
                }
            }
            return sUserAgent;
        }

        /**
         * Fixed pieces of the preload code: the Wi-Fi device marker, the suffix length, and the
         * two fallback codes.
         */
        private interface Value {
            String WIFI_ONLY_DEVICE_SUFFIX = "wifi";
            int CARRIER_ABBR_LENGTH = 3;
            String PRELOAD_WIFI = "WFI";
            String PRELOAD_NOT = "SAM";
        }
    }

    static public boolean isProductFamilyTV(EcomCompositeCartLineItem compositeCartLineItem) {
        // True only when attributes and productFamily are both present and the family equals "tvs"
        // ignoring case. A null line item throws NullPointerException.
        if (compositeCartLineItem.attributes != null && compositeCartLineItem.attributes.productFamily != null && compositeCartLineItem.attributes.productFamily.equalsIgnoreCase("tvs")) {
            return true;
        }
        return false;
    }

    /** Remembers the cart line item being changed. */
    public static void handleItemId(String itemId) {
        // Hands the id straight to Prefs, with no check here for null or empty values.
        Prefs.storeCartItemId(itemId);
    }
}
