/*
 * Holds process-wide promotion state for the Krypton service and converts stored catalog records
 * into Krypton request models. Static fields keep the enabled flag, a session key, a submit input,
 * the current promotion items with a mirror copy, and a map of promotion submissions keyed by
 * promotion id. Setters replace this state and the lookup methods read it back. The
 * fulfillment-detail queries all go through the submissions map, so they return null or false
 * until putSubmission has stored an entry with a status. A chain of Guava Function converters
 * turns a greenDAO Product into a KryptonCatalogProduct, descending through details, images,
 * gallery, price and taxonomies, and buildTargetingInfo gathers device, account and preference
 * data into a KryptonTargetingInfo.
 */
package com.sec.android.milksdk.core.net.krypton;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.samsung.ecom.net.promo.api.model.PromotionFullfillmentDetail;
import com.samsung.ecomm.api.krypton.model.KryptonCatalogImageDetailInfo;
import com.samsung.ecomm.api.krypton.model.KryptonCatalogImageInfo;
import com.samsung.ecomm.api.krypton.model.KryptonCatalogPrice;
import com.samsung.ecomm.api.krypton.model.KryptonCatalogProduct;
import com.samsung.ecomm.api.krypton.model.KryptonCatalogProductDetail;
import com.samsung.ecomm.api.krypton.model.KryptonCatalogTaxonomy;
import com.samsung.ecomm.api.krypton.model.KryptonPromotionItem;
import com.samsung.ecomm.api.krypton.model.base.KryptonTargetingInfo;
import com.sec.android.milksdk.auth.store.AccountStore;
import com.sec.android.milksdk.auth.store.StateStore;
import com.sec.android.milksdk.core.Mediators.JwtMediator;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Details;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Gallery;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Image;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Images;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Price;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Taxonomy;
import com.sec.android.milksdk.core.net.promotion.input.PromotionSubmitInput;
import com.sec.android.milksdk.core.net.promotion.model.PromotionSubmission;
import com.sec.android.milksdk.core.platform.EventBus2;
import com.sec.android.milksdk.core.util.AndroidUtils;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * All members are static, so state set here is shared by every caller in the process until it is
 * replaced.
 */
public class KryptonUtil {

    private static String sessionKey;
    /**
     * Starts false; only setEnabled changes it, and isEnabled reports it.
     */
    private static boolean enabled = false;
    private static PromotionSubmitInput submitInput;
    /**
     * Both lists are filled together by setPromoItems with the same item objects; copy-on-write
     * lists let the lookups iterate a snapshot while another thread replaces the contents.
     */
    private static CopyOnWriteArrayList<KryptonPromotionItem> promoItems = new CopyOnWriteArrayList<>();
    private static CopyOnWriteArrayList<KryptonPromotionItem> promoItemsMirror = new CopyOnWriteArrayList<>();


    /**
     * Linear scan returning the first item whose promo id equals promoId, or null when none
     * matches; the comparison calls equals on each stored item's id, so every stored item must
     * carry a non-null id.
     */
    public static KryptonPromotionItem findPromoItem(String promoId)
    {

        if (promoItems == null)
        {
            return null;
        }
        for (KryptonPromotionItem item : promoItems)
        {
            if (item.getPromoId().equals(promoId))
            {
                return item;
            }
        }
        return null;
    }

    /**
     * Same scan over the mirror list. Since getPromoItems hands out the live primary list, items
     * added or removed through it are not reflected here, so the two lookups can disagree.
     */
    public static KryptonPromotionItem findMirrorPromoItem(String promoId)
    {

        if (promoItemsMirror == null)
        {
            return null;
        }
        for (KryptonPromotionItem item : promoItemsMirror)
        {
            if (item.getPromoId().equals(promoId))
            {
                return item;
            }
        }
        return null;
    }


    public static void setEnabled(boolean isEnabled){

        enabled = isEnabled;
    }

    public static void setSessionKey(String key){

        sessionKey = key;
    }
    public static void noop(int type)
    {

    }



    /**
     * A null or empty list is ignored and the previous items stay in place; otherwise both lists
     * are cleared and refilled in the given order, duplicates included.
     */
    public static void setPromoItems(List<KryptonPromotionItem> promoItemList){

        if (promoItemList != null && promoItemList.size()>0){
            promoItems.clear();
            promoItemsMirror.clear();
            for (KryptonPromotionItem kryptonPromotionItem : promoItemList)
            {
                promoItems.add(kryptonPromotionItem);
                promoItemsMirror.add(kryptonPromotionItem);
            }

        }
    }

    public static void setSubmitInput(PromotionSubmitInput input){

        submitInput = input;
    }



    public static boolean isEnabled() {
        return enabled;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    /**
     * Returns the live list rather than a copy, so callers see later updates made by
     * setPromoItems.
     */
    public static CopyOnWriteArrayList<KryptonPromotionItem> getPromoItems(){
        return promoItems;
    }

    public static PromotionSubmitInput getSubmitInput() {
        return submitInput;
    }


    public enum PromoType
    {
        PROMO, BUNDLE, REWARD
    }


    /**
     * Builds a map from each submission's submission id to its rewards-program fulfillment detail.
     * Returns null, not an empty map, when no submissions are stored. Submissions without a
     * rewardsprogram detail are left out, and two submissions sharing a submission id keep only
     * the one iterated last.
     */
    public static Map<String,PromotionFullfillmentDetail> getFulfillmentDetailsMap(){
        if (submissions.isEmpty()) return null;

        Map<String,PromotionFullfillmentDetail> detailMap = new HashMap<>();
        PromotionFullfillmentDetail rewardPromo = null;
        for (Map.Entry<String,PromotionSubmission> entry: submissions.entrySet()) {

            // The entry key is the promotion id, which getRewardsProgramDetail uses to look up the
            // same submission again.
            rewardPromo = getRewardsProgramDetail(entry.getKey());
            if (rewardPromo!=null){
                detailMap.put(entry.getValue().getStatus().getSubmissionId(), rewardPromo);
            }

        }
        return detailMap;
    }

    /**
     * Builds a new list on each call holding four fixed deep-link strings in a fixed order: the
     * promo list screen first, then three web-view pages.
     */
    public static List<String> getPromoDeepLinks(){
        List<String> deepLinks = new ArrayList<>();
        String deepLink = "shopapp://openpromolist";
        deepLinks.add(deepLink);
        deepLink = "shopapp://openwebview#url=http://mweb.shop.example/trade-in/index.html";
        deepLinks.add(deepLink);
        deepLink = "shopapp://openwebview#url=https://mweb.shop.example/premiumcare/learn_more/index.html";
        deepLinks.add(deepLink);
        deepLink = "shopapp://openwebview#url=http://mweb.shop.example/landingpages/SS18110/index.html";
        deepLinks.add(deepLink);
        return deepLinks;
    }

    public static PromotionFullfillmentDetail getRewardsProgramDetail(String promotionId){
        return findFulfillmentDetail(promotionId, "rewardsprogram");
    }
    /**
     * Tries the "bundleoffer" type first and falls back to "bundleoffer_nobutton", matching the
     * two types isBundleOffer accepts.
     */
    public static PromotionFullfillmentDetail getBundleOfferDetail(String promotionId){
        PromotionFullfillmentDetail detail =  findFulfillmentDetail(promotionId, "bundleoffer");
        if (detail==null)
        {
            return findFulfillmentDetail(promotionId, "bundleoffer_nobutton");
        }
        return detail;

    }

    /**
     * Returns the first detail in list order whose type equals the given string, or null when the
     * promotion has no submission, no status or no detail list. Type matching is case sensitive.
     */
    private static PromotionFullfillmentDetail findFulfillmentDetail(String promotionId, String type){
        if (submissions == null || submissions.get(promotionId) == null || submissions.get(promotionId).getStatus() == null) return null;

        List<PromotionFullfillmentDetail> details = submissions.get(promotionId).getStatus().getPromotionFullfillmentDetails();
        if (details == null) return null;
        for (PromotionFullfillmentDetail det: details) {

            if (det.getType().equals(type)){
                return det;
            }
        }

        return null;
    }

    public static boolean isBundleOffer(String promotionId){

        return hasFulfillmentDetail(promotionId, "bundleoffer") || hasFulfillmentDetail(promotionId, "bundleoffer_nobutton");
    }

    public static boolean isFreeGift(String promotionId){

        return hasFulfillmentDetail(promotionId, "freegift");
    }

    /**
     * Uses the same guards and scan as findFulfillmentDetail, reduced to a boolean; a missing
     * submission, status or detail list gives false.
     */
    private static boolean hasFulfillmentDetail(String promotionId, String type){
        if (submissions == null || submissions.get(promotionId) == null || submissions.get(promotionId).getStatus() == null) return false;

        List<PromotionFullfillmentDetail> details = submissions.get(promotionId).getStatus().getPromotionFullfillmentDetails();
        if (details == null) return false;
        for (PromotionFullfillmentDetail det: details) {

            if (det.getType().equals(type)){
                return true;
            }
        }

        return false;
    }

    /**
     * Takes the second '#'-separated segment and compares it case-insensitively with "Home
     * Appliances". For example "Appliances#home appliances#Washers" gives true, while "Home
     * Appliances" alone has only one segment and gives false. category must not be null.
     */
    public static boolean isHomeAppliances (String category){
        String[] categories = category.split("#");
        String herohf =  categories.length > 1 ? categories[1] : "";
        return !TextUtils.isEmpty(herohf) && herohf.equalsIgnoreCase("Home Appliances");
    }

    /**
     * Follows the same rule as isHomeAppliances with the value "TV/AV"; "Electronics#tv/av" gives
     * true.
     */
    public static boolean isTvAv (String category){
        String[] categories = category.split("#");
        String herohf =  categories.length > 1 ? categories[1] : "";
        return !TextUtils.isEmpty(herohf) && herohf.equalsIgnoreCase("TV/AV");
    }


    /**
     * Keyed by promotion id; read by every fulfillment-detail query and exposed live through
     * getSubmissions.
     */
    private static HashMap<String,PromotionSubmission> submissions = new HashMap<>();
    /**
     * For an id not yet stored, the submission is put as given with no check, even if it is null;
     * only ids already present go through the claim-date test below.
     */
    public static void putSubmission(String promotionId, PromotionSubmission promotionSubmission){
        if (submissions.containsKey(promotionId)){
            PromotionSubmission oldSubmission = submissions.get(promotionId);
            // keep the stored submission unless the new one carries a claim date
            if (promotionSubmission.getStatus()!=null &&  promotionSubmission.getStatus().getClaimDate()!=null) {

            } else {
                promotionSubmission = oldSubmission;
            }
        }
        submissions.put(promotionId,promotionSubmission);
    }
    public static PromotionSubmission getSubmission(String promotionId){
        return submissions.get(promotionId);
    }

    public static HashMap<String, PromotionSubmission> getSubmissions() {   return submissions; }

    /**
     * The converter recurses into children through productConverter itself, so nested products are
     * converted at every depth. Lists.transform produces a lazy view, so each list is passed
     * through Lists.newArrayList to be materialized.
     */
    public static Function<Product, KryptonCatalogProduct> productConverter = new Function<Product, KryptonCatalogProduct>() {
        @Override
        public KryptonCatalogProduct apply(Product product) {
            // A null product yields null, which also leaves a null entry in the parent's children
            // list when a child is null.
            if (product == null) return null;
            KryptonCatalogProduct kryptonCatalogProduct = new KryptonCatalogProduct();
            kryptonCatalogProduct.id = product.getProductId();
            kryptonCatalogProduct.name = product.getProductName();
            kryptonCatalogProduct.type = product.getProductType();
            // detailConverter in turn converts images and price, so this one call builds the whole
            // detail subtree.
            kryptonCatalogProduct.detail = detailConverter.apply(product.getDetails());
            kryptonCatalogProduct.taxonomies = Lists.newArrayList(Lists.transform(product.getProductTaxonomies(), taxonomyConverter));
            kryptonCatalogProduct.children = Lists.newArrayList(Lists.transform(product.getChildren(), productConverter));

            return kryptonCatalogProduct;
        }
    };

    public static Function<Taxonomy, KryptonCatalogTaxonomy> taxonomyConverter = new Function<Taxonomy, KryptonCatalogTaxonomy>() {
        @Override
        public KryptonCatalogTaxonomy apply(Taxonomy taxonomy) {
            if (taxonomy == null) return null;

            KryptonCatalogTaxonomy kryptonCatalogTaxonomy = new KryptonCatalogTaxonomy();
            kryptonCatalogTaxonomy.id = taxonomy.getTaxonomyId();
            kryptonCatalogTaxonomy.name = taxonomy.getTaxonomyName();
            kryptonCatalogTaxonomy.path = taxonomy.getTaxonomyPath();
            kryptonCatalogTaxonomy.taxonomyPath = taxonomy.getTaxonomyTaxonomyPath();
            kryptonCatalogTaxonomy.taxonomyIdPath = taxonomy.getTaxonomyTaxonomyIdPath();
            // The boolean primary flag becomes "Y" or "N" through toYesNo; detailConverter uses
            // the same mapping for the ecom and accessory flags.
            kryptonCatalogTaxonomy.primary = toYesNo(taxonomy.getTaxonomyIsPrimary());

            return kryptonCatalogTaxonomy;
        }
    };

    public static Function<Details, KryptonCatalogProductDetail> detailConverter = new Function<Details, KryptonCatalogProductDetail>() {
        @Override
        public KryptonCatalogProductDetail apply(Details details) {
            if (details == null) return null;

            KryptonCatalogProductDetail kryptonCatalogProductDetail = new KryptonCatalogProductDetail();
            kryptonCatalogProductDetail.name = details.getDetailsName();
            kryptonCatalogProductDetail.modelName = details.getDetailsModelName();
            kryptonCatalogProductDetail.modelCode = details.getDetailsModelCode();
            kryptonCatalogProductDetail.displayName = details.getDetailsProductDisplayName();
            kryptonCatalogProductDetail.ecomFlag = toYesNo(details.getDetailsEcomFlag());
            // The stock flag passes through unchanged, unlike the two Y/N flags around it.
            kryptonCatalogProductDetail.stockFlag = details.getDetailsStockFlag();
            kryptonCatalogProductDetail.accessory = toYesNo(details.getDetailsIsAccessory());
            kryptonCatalogProductDetail.imageInfo = imagesConverter.apply(details.getImages());
            kryptonCatalogProductDetail.price = priceConverter.apply(details.getPrice());
            kryptonCatalogProductDetail.bizProductFamily = details.getBizProductFamily();

            return kryptonCatalogProductDetail;
        }
    };

    public static Function<Images, KryptonCatalogImageInfo> imagesConverter = new Function<Images, KryptonCatalogImageInfo>() {
        @Override
        public KryptonCatalogImageInfo apply(Images images) {
            if (images == null) return null;

            KryptonCatalogImageInfo kryptonCatalogImageInfo = new KryptonCatalogImageInfo();
            // A gallery entry with no image becomes a null element, so the converted list keeps
            // the same length and order as the source gallery.
            kryptonCatalogImageInfo.gallery = Lists.newArrayList(Lists.transform(images.getGalleryList(), galleryConverter));
            kryptonCatalogImageInfo.smallImage = imageConverter.apply(images.getSmall());
            kryptonCatalogImageInfo.mediumImage = imageConverter.apply(images.getMedium());
            kryptonCatalogImageInfo.largeImage = imageConverter.apply(images.getLarge());
            kryptonCatalogImageInfo.supportImage = imageConverter.apply(images.getSupport());

            return kryptonCatalogImageInfo;
        }
    };

    public static Function<Gallery, KryptonCatalogImageDetailInfo> galleryConverter = new Function<Gallery, KryptonCatalogImageDetailInfo>() {
        @Override
        public KryptonCatalogImageDetailInfo apply(Gallery gallery) {
            // Delegates to imageConverter, so gallery images carry the same name, type and url
            // fields as the sized images.
            if (gallery == null || gallery.getImage() == null) return null;

            return imageConverter.apply(gallery.getImage());
        }
    };

    public static Function<Image, KryptonCatalogImageDetailInfo> imageConverter = new Function<Image, KryptonCatalogImageDetailInfo>() {
        @Override
        public KryptonCatalogImageDetailInfo apply(Image image) {
            if (image == null) return null;

            KryptonCatalogImageDetailInfo detailInfo = new KryptonCatalogImageDetailInfo();
            detailInfo.name = image.getImageName();
            detailInfo.type = image.getImageType();
            detailInfo.url = image.getImageUrl();

            return detailInfo;
        }
    };

    public static Function<Price, KryptonCatalogPrice> priceConverter = new Function<Price, KryptonCatalogPrice>() {
        @Override
        public KryptonCatalogPrice apply(Price price) {
            if (price == null) return null;

            KryptonCatalogPrice kryptonCatalogPrice = new KryptonCatalogPrice();
            kryptonCatalogPrice.price = price.getPricePrdSavePriceInf();
            kryptonCatalogPrice.savePrice = price.getPricePrdSavePriceInf();
            kryptonCatalogPrice.promoPrice = price.getPricePrdPromoPriceInf();
            kryptonCatalogPrice.modelCode = price.getPricePrdMdlCd();

            return kryptonCatalogPrice;
        }
    };

    /**
     * Fills the device fields first, then the preference-driven program and invite data, then the
     * user type, segments and site id. Fields whose source is absent are left unset rather than
     * defaulted. The exceptions are user and segments, which always get a value.
     */
    public static KryptonTargetingInfo buildTargetingInfo(Context context) {

        KryptonTargetingInfo kti = new KryptonTargetingInfo();
        kti.deviceBrand = AndroidUtils.getDeviceBrand();
        kti.deviceModel = AndroidUtils.getDeviceModel();
        // Without a context, deviceCategory and carrier stay unset, and only a verbose log line
        // records it.
        if ( context != null )
        {
            kti.deviceCategory = AndroidUtils.isTablet(context) ? "Tablet" : "Phone";
            kti.carrier = AndroidUtils.getCarrierName(context);
        }
        else
        {
            Logger.v("KryptonUtil", "Cannot find context. Skipping carrier and tablet information");
        }
        kti.osVersion = AndroidUtils.getOsVersion();
        kti.appName = AndroidUtils.getAppName();
        kti.appVersion = AndroidUtils.getAppVersionName();
        kti.language = AndroidUtils.getLanguage2();

        // The account store is fetched from a new EventBus2 instance and is read below only for
        // the user email.
        StateStore accountStore = (AccountStore) new EventBus2().get(AccountStore.class);

        String candidateProgramId = Prefs.getString("com.samsung.ecomm.content.Pref.KEY_CANDIDATE_PROGRAMID", null);
        String referralEnrollment = Prefs.getString("com.samsung.ecomm.content.Pref.KEY_REFERRAL_ENROLLMENT", null);

        if(!TextUtils.isEmpty(referralEnrollment))
        {
            // Strips every bracket and splits on commas, so "[a, b]" yields "a" and " b"; the
            // spaces after commas are kept.
            kti.user_programs = Arrays.asList(referralEnrollment.replace("[","").replace("]","").split(","));
        }
        if (!TextUtils.isEmpty(candidateProgramId))
        {
            kti.candidate_programId = candidateProgramId;
        }

        String invite_code = Prefs.getString("com.samsung.ecomm.content.Pref.KEY_INVITE_CODE", null);

        if (!TextUtils.isEmpty(invite_code))
        {
            kti.invite_code = invite_code;
        }

        List<String> listOfSegments = new ArrayList<>();

        // A known email marks the user as registered and is sent along; otherwise the user is a
        // guest and email stays unset.
        if (accountStore != null && ((AccountStore.State) accountStore.getState()).email != null)
        {
            kti.user = "registered";
            kti.email = ((AccountStore.State) accountStore.getState()).email;
        }
        else{
            kti.user = "guest";

        }


        // Segments are stored as a JSON array string: ["x","y"] gives x and y. An empty array []
        // yields an empty list, not "Default".
        String segments = Prefs.getString("segments", null);
        if(!TextUtils.isEmpty(segments))
        {
            try
            {
                JSONArray optArr = new JSONArray(segments);
                if (optArr.length() > 0)
                {
                    for (int i = 0; i < optArr.length(); i++)
                    {
                        listOfSegments.add(optArr.getString(i));
                    }
                }
            } catch (JSONException e)
            {
                // A parse failure discards any segments read before the bad element and falls back
                // to the single "Default" segment, the same result as when the preference is
                // missing or empty.
                listOfSegments = new ArrayList<>();
                listOfSegments.add("Default");
            }
        }
        else
            {
                listOfSegments.add("Default");
            }

        kti.segments = listOfSegments;

        kti.siteId = JwtMediator.getSiteId();

        return kti;
    }

    /**
     * Maps true to "Y" and false to "N" for the catalog flag fields.
     */
    private static String toYesNo(boolean yes) {
        return yes ? "Y" : "N";
    }

}
