/*
 * Hosts an AR product-viewing screen. onCreate reads product extras from the launching intent and
 * builds an SKUInfo of price listings, plus dimension listings when isHA is set. It fills these
 * from the local product database when that has rows, and otherwise from the intent's own prices.
 * It then hands that SKUInfo, the SKU and a base URL to a MarkerBasedARFragment, which is added
 * once under a fixed tag. The ARFragmentBridge methods log analytics, change the wishlist, save or
 * share screenshots and end the activity. The exits that report back store an Intent with
 * setResult and then call finishAndExit, which clears the keep-screen-on flag that onResume sets.
 */
package com.samsung.ar.arStub;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.ar.arStub.fragments.ARFragmentBridge;
import com.samsung.ar.arStub.fragments.MarkerBasedARFragment;
import com.samsung.ar.arStub.model.DimensionInfo;
import com.samsung.ar.arStub.model.PriceInfo;
import com.samsung.ar.arStub.model.SKUInfo;
import com.samsung.ecom.net.ecom.api.model.EcomBaseAddress;
import com.samsung.ecom.net.ecom.api.model.EcomCartBillingRecord;
import com.samsung.ecom.net.ecom.api.model.EcomCreditApplication;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionResponse;
import com.samsung.ecom.net.radon.api.model.RadonCartProviderInfo2;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.commons.ui.BaseActivity;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.mediator.WishlistMediator;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.db.helpers.WishListDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCart2;
import com.sec.android.milksdk.core.ecomm.event.ShippingOption;
import com.sec.android.milksdk.core.util.PriceFormatter;
import com.sec.android.milksdk.util.Logger;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.List;

@Keep
public class ArSceneActivity extends BaseActivity implements CartMediator.CartListener, ARFragmentBridge {
  /**
   * Same key that onBuyNow puts the chosen SKU under in its result Intent.
   */
  public static final String AR_VIEW_EXTRA_SKU = "sku";
  /**
   * Used as an extra key by both AR-unavailable exits; the extra's value tells the two cases
   * apart.
   */
  public static final String AR_VIEW_EXTRA_ERROR = "AR NOT SUPPORTED";
  /**
   * Passed as the result code to every setResult call in this class.
   */
  public static final int AR_VIEW_REQUEST_CODE = 1;
  public static final int AR_VIEW_PERMISSION_REQUEST_CODE = 3;
  /**
   * Label logged by onSurfaceDetected, paired with currentSKU.
   */
  public static final String AR_SURFACE_TYPE_VERTICAL = "vertical";
  public static final String AR_SURFACE_TYPE_HORIZONTAL = "horizontal";
  /**
   * Keys from here to ARG_DEPTH name the intent extras; onCreate reads them with identical string
   * literals, so a renamed constant must be renamed there too.
   */
  public static final String ARG_DISPLAY = "ARG_DISPLAY";
  public static final String ARG_SKU = "ARG_SKU";
  public static final String ARG_MSRP = "ARG_MSRP";
  public static final String ARG_CURPRICE = "ARG_CURPRICE";
  public static final String ARG_BASEURL = "ARG_BASEURL";
  /**
   * Mutable static shared by every instance, so whatever sets it before launch decides both
   * getOrientationForInit and whether onCreate adds dimension listings.
   */
  public static boolean isHA = false;
  public static final String ARG_WIDTH = "ARG_WIDTH";
  public static final String ARG_HEIGHT = "ARG_HEIGHT";
  public static final String ARG_DEPTH = "ARG_DEPTH";
  public static final String TAG = ArSceneActivity.class.getSimpleName();
  /**
   * Lets onCreate find a fragment restored after recreation instead of adding a second one.
   */
  private static final String AR_FRAGMENT_TAG = "arFragment";
  /**
   * Starts empty, so close and surface analytics log an empty SKU until onSKUSelected runs.
   */
  private String currentSKU = "";
  /**
   * Never assigned in this class, yet every analytics handler dereferences it, so it must be
   * non-null before those callbacks arrive.
   */
  public BaseAnalyticsHelper mAnalytics;
  public CartMediator mCart;

  public ArSceneActivity() {
  }

  /**
   * Posts the work to the UI thread, so it works when called from any thread; the keep-screen-on
   * flag is cleared before finish so the window no longer holds the screen awake.
   */
  protected final void finishAndExit() {
    Logger.e(TAG, "finishAndExit");
    runOnUiThread(new Runnable() {
      public void run() {
        ArSceneActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Logger.e(ArSceneActivity.TAG, "Keep screen off");
        ArSceneActivity.this.finish();
      }
    });
  }

  /**
   * Returns 7 when isHA is true and 6 otherwise; isHA is read at call time, so changing it later
   * affects later calls.
   */
  protected int getOrientationForInit() {
    return isHA ? 7 : 6;
  }

  /**
   * Cart callbacks from here through onUpdateLineItemSuccess do nothing; only the add-to-cart pair
   * below writes a debug log.
   */
  public void onAddBillingInfoError(Long requestId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onAddBillingInfoSuccess(Long requestId) {
  }

  public void onAddCompositeToCartError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onAddCompositeToCartSuccess(Long requestId, String cartId) {
  }

  public void onAddPaymentError(Long requestId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onAddPaymentSuccess(Long requestId, EcomShoppingCart cart) {
  }

  public void onAddPromoCodeError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onAddPromoCodeSuccess(Long requestId, String cartId) {
  }

  public void onAddShippingMethodError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onAddShippingMethodSuccess(Long requestId, String cartId) {
  }

  public void onAddToCartError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
    Logger.debug(TAG, "onAddToCartError");
  }

  public void onAddToCartSuccess(Long requestId, String cartId) {
    Logger.debug(TAG, "onAddToCartSuccess");
  }

  public void onApplyDiscountError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onApplyDiscountSuccess(Long requestId, String cartId) {
  }

  public void onAssurantWarrantyInfoError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onAssurantWarrantyInfoSuccess(Long requestId, String cartId, String lineItemId, String warrantyId, String warrantyInfo) {
  }

  public void onBundleOfferFailure(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onBundleOffserSuccess(Long requestId, String cartId) {
  }

  public void onCartPreCheckoutError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onCartPreCheckoutSuccess(Long requestId, String cartId) {
  }

  public void onCartSetDeliveryDateAndRemarksError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onCartSetDeliveryDateAndRemarksSuccess(Long requestId, EcomShoppingCart cart) {
  }

  public void onChildAssurantWarrantyInfoError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onChildAssurantWarrantyInfoSuccess(Long requestId, String cartId, String lineItemId, String warrantyInfo) {
  }

  public void onCheckOutError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onCheckOutSuccess(Long requestId, EcomShoppingCartSubmissionResponse response) {
  }

  public void onCloneCartResult(boolean success) {
  }

  public void onDeleteMultipleLineItemsError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onDeleteMultipleLineItemsSuccess(Long requestId, String cartId) {
  }

  public void onGetAllApplicableBillingRecordsError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onGetAllCartsFromDBError(Long requestId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onGetAllCartsFromDBSuccess(Long requestId, List<ShoppingCart2> carts) {
  }

  public void onGetApplicableBillingRecordsSuccess(Long requestId, String cartId, List<EcomCartBillingRecord> billingRecords) {
  }

  public void onGetExistingCreditApplicationsError(Long requestId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onGetExistingCreditApplicationsSuccess(Long requestId, List<EcomCreditApplication> applications) {
  }

  public void onGetProviderInfoError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onGetProviderInfoSuccess(Long requestId, String cartId, RadonCartProviderInfo2 providerInfo) {
  }

  public void onGetPurchaseFlowShippingAddressError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onGetPurchaseFlowShippingAddressSuccess(Long requestId, String cartId, EcomBaseAddress address) {
  }

  public void onGetShippingOptionsError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onGetShippingOptionsSuccess(Long requestId, String cartId, List<ShippingOption> shippingOptions, List<String> messages) {
  }

  public void onLinkExistingTDBankAccountError(Long requestId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onLinkExistingTDBankAccountSuccess(Long requestId, EcomCreditApplication application) {
  }

  public void onPaymentURLError(Long requestId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onPaymentURLSuccess(Long requestId, String cartId, String paymentUrl, boolean result) {
  }

  public void onRefreshCartError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onRefreshCartSuccess(Long requestId, String cartId) {
  }

  public void onRemoveBillingRecordError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onRemoveBillingRecordSuccess(Long requestId, String cartId, List<EcomCartBillingRecord> billingRecords) {
  }

  public void onRemoveFromCartError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onRemoveFromCartSuccess(Long requestId, String cartId) {
  }

  public void onRequestStart() {
  }

  public void onSPaySoftSubmitError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onSPaySoftSubmitSuccess(Long requestId, EcomShoppingCart cart) {
  }

  public void onSetFinancePlanError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onSetFinancePlanSuccess(Long requestId, EcomShoppingCart cart) {
  }

  public void onSubmitTDBankCreditApplicationError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onSubmitTDBankCreditApplicationSuccess(Long requestId, String cartId, EcomCreditApplication application) {
  }

  public void onUpdateLineItemError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
  }

  public void onUpdateLineItemSuccess(Long requestId, String cartId) {
  }

  /**
   * No-op; the launch notice needs no handling here.
   */
  public void arIsLaunched() {
  }

  /**
   * Flushes pending orders only when capability is reported true; false does nothing.
   */
  public void isARCapable(boolean capable) {
    if(capable) {
      this.mAnalytics.flushOrders();
    }

  }

  /**
   * Logs the close against currentSKU, not against an SKU passed in.
   */
  public void onBackButtonPressed() {
    this.mAnalytics.logArClose(this.currentSKU, "AR");
  }

  /**
   * The base back handling runs first, then the close is logged, then the Unity object
   * "UnityInterface" is told to run closeAR with an empty argument.
   */
  public void onBackPressed() {
    super.onBackPressed();
    this.onBackButtonPressed();
    UnityPlayer.UnitySendMessage("UnityInterface", "closeAR", "");
  }

  /**
   * The result Intent carries the SKU under "sku" with result code 1, so the launching screen can
   * act on the chosen product after the AR screen closes.
   */
  public void onBuyNow(String sku) {
    Logger.debug(TAG, "onBuyNow sku = " + sku);
    Intent data = new Intent();
    data.putExtra("sku", sku);
    this.setResult(AR_VIEW_REQUEST_CODE, data);
    this.finishAndExit();
  }

  /**
   * Unlike onBackButtonPressed, this logs the SKU it is given rather than currentSKU.
   */
  public void onCloseSession(String sku) {
    this.mAnalytics.logArClose(sku, "AR");
    this.finishAndExit();
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before any callback that uses mAnalytics can fire.
    ECommApp.getAppComponent().inject(this);
    this.setContentView(R.layout.activity_ar_scene);
    // Any missing extra reads as null and is passed on as such.
    String _display = this.getIntent().getStringExtra("ARG_DISPLAY");
    String _sku = this.getIntent().getStringExtra("ARG_SKU");
    String _price = this.getIntent().getStringExtra("ARG_MSRP");
    String _curPrice = this.getIntent().getStringExtra("ARG_CURPRICE");
    String _BaseURL = this.getIntent().getStringExtra("ARG_BASEURL");
    String _width = this.getIntent().getStringExtra("ARG_WIDTH");
    String _height = this.getIntent().getStringExtra("ARG_HEIGHT");
    String _depth = this.getIntent().getStringExtra("ARG_DEPTH");
    // Declared outside the try so the finally block can close it however the try ends.
    Cursor _cursor = null;
    // Created before the try, so if anything inside throws, the fragment still gets this bundle,
    // empty of the keys set at the end of the try.
    Bundle _bundle = new Bundle();

    try {
      SKUInfo _skuInfo = new SKUInfo(_display);

      Logger.debug(TAG, "_sku: " + _sku);
      // The lookup can return several rows; each usable row becomes its own price listing, keyed
      // by that row's SKU.
      _cursor = ProductDbHelper.getInstance().getProductCursor(_sku);
      // moveToFirst is false on an empty cursor, which sends control to the intent-price fallback
      // below.
      if (_cursor != null && _cursor.moveToFirst()) {
        Logger.debug(TAG, "CURSOR");
        do {
          Logger.d("DID WE GET HERE????");

          String _temp_sku =_cursor.getString(_cursor.getColumnIndex("sku"));
          // Rows without both prices are skipped; inside a do-while, continue jumps to the
          // moveToNext test, so the loop still advances.
          if (_cursor.getString(_cursor.getColumnIndex("msrp")) == null || _cursor.getString(_cursor.getColumnIndex("sale")) == null) {
            Logger.debug(TAG, "skipping: " + _temp_sku);
            continue;
          }

          // The stored text is parsed as a Float, so "499.99" becomes 499.99f before formatting;
          // non-numeric text throws NumberFormatException, which the catch below logs.
          String _msrp = PriceFormatter.format(new Float(_cursor.getString(_cursor.getColumnIndex("msrp"))));
          String _sale = PriceFormatter.format(new Float(_cursor.getString(_cursor.getColumnIndex("sale"))));
          // Wishlist state comes from the local wishlist table for each row's SKU.
          boolean _wishlist = WishListDbHelper.getInstance().isInWishlist(_temp_sku);
          Logger.debug(TAG, "sku: " + _temp_sku + " msrp: " + _msrp + " sale: " + _sale + " inWishlist: " + _wishlist);

          _skuInfo.addPriceListing(_temp_sku, new PriceInfo(_msrp, _sale, _wishlist));

          Logger.d("IS HA: " + isHA);
          // Dimensions come from the intent extras, the same values for every row.
          if(isHA) {
            _skuInfo.addDimensionListing(_sku, new DimensionInfo(_width, _height, _depth));
          }
        } while (_cursor.moveToNext());
      } else {
        Logger.debug(TAG, "NO CURSOR");
        // Fallback uses the MSRP and current-price extras as given and always marks the item as
        // not in the wishlist.
        _skuInfo.addPriceListing(_sku, new PriceInfo(_price, _curPrice, false));
        if(isHA) {
          _skuInfo.addDimensionListing(_sku, new DimensionInfo(_width, _height, _depth));
        }
      }

      // All three keys are added only after the listings are built, so an earlier exception leaves
      // none of them in the bundle.
      _bundle.putString("input-sku", _sku);
      _bundle.putString("input-base-url", _BaseURL);
      _bundle.putParcelable("details", _skuInfo);
    } catch (Exception e) {
      // The error is logged and not rethrown, so the activity still sets its result and adds the
      // fragment.
      Logger.error(TAG, "ERROR: " + e.getMessage(), e);
    } finally {
      if (_cursor != null) {
        _cursor.close();
      }
    }

    // Sets a default result of code 1 with no data; onBuyNow and the AR-unavailable exits replace
    // it with their own Intent before finishing.
    setResult(AR_VIEW_REQUEST_CODE, null);

    // After recreation the fragment manager restores the earlier fragment under this tag, so the
    // bundle built above is used only on first creation.
    MarkerBasedARFragment _arFragment = (MarkerBasedARFragment)getSupportFragmentManager()
        .findFragmentByTag(AR_FRAGMENT_TAG);
    if (_arFragment == null) {
      _arFragment = new MarkerBasedARFragment();
      _arFragment.setArguments(_bundle);

      FragmentTransaction _trasaction = getSupportFragmentManager().beginTransaction();
      _trasaction.add(R.id.fragment_container, _arFragment, AR_FRAGMENT_TAG);
      _trasaction.commit();

      Logger.debug(TAG, "creating new AR Fragment");
    } else {
      Logger.debug(TAG, "Re-using AR Fragment");
    }
  }

  /**
   * Analytics handlers from here on forward each event to mAnalytics with fixed labels.
   */
  public void onHelpHintTapped() {
    this.mAnalytics.logGenericCtaWithActivation("AR", "ar_dismiss_help_hint", "Need a little help", null, null, null);
  }

  public void onHelpPressed() {
    this.mAnalytics.logArHelp();
  }

  public void onInstructionsDismissed(boolean dismissed) {
    this.mAnalytics.logArTutorial(dismissed, "AR");
  }

  /**
   * The tracked SKU is logged as a string pair under the "AR" label; currentSKU is not changed.
   */
  public void onMarkerTracked(String sku) {
    Logger.e(TAG, "onMarkerTracked sku = " + sku);
    this.mAnalytics.logStringPairEvent(sku, "AR");
  }

  /**
   * Only logs; losing tracking changes no state.
   */
  public void onMarkerTrackingLost(String sku) {
    Logger.e(TAG, "onMarkerTrackingLost");
  }

  /**
   * The flag is cleared before super.onPause, so the screen may sleep whenever this activity is
   * not in front.
   */
  protected void onPause() {
    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    Logger.e(TAG, "Keep screen off");
    super.onPause();
  }

  /**
   * Set again on each resume, because onPause and finishAndExit clear it.
   */
  protected void onResume() {
    super.onResume();
    Logger.e(TAG, "Keep screen on");
    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  /**
   * Stores the SKU used later by onBackButtonPressed and onSurfaceDetected.
   */
  public void onSKUSelected(String currentSKU) {
    this.currentSKU = currentSKU;
  }

  /**
   * MediaStore.insertImage copies the file at path into the shared image store. A missing file
   * raises FileNotFoundException and shows the error toast; other exceptions are not caught here.
   */
  public void onScreeShotCaptured(String name, String path) {
    Logger.debug(TAG, "onScreeShotCaptured name = " + name + " path = " + path);

    try {
      MediaStore.Images.Media.insertImage(this.getContentResolver(), path, name, "Saved Image");
      Toast.makeText(this.getApplicationContext(), this.getString(R.string.screenshot_saved), Toast.LENGTH_SHORT)
          .show();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      Toast.makeText(this.getApplicationContext(), this.getString(R.string.screenshot_saved_error),
          Toast.LENGTH_SHORT).show();
    }

  }

  /**
   * Starts as an HTML text share with subject and body; when the image file exists it switches to
   * image/png and attaches it.
   */
  public void onShare(String sku, String productName, String productUrl, String filePath) {
    Intent shareIntent = new Intent();
    shareIntent.setAction("android.intent.action.SEND");
    shareIntent.setType("text/html");
    shareIntent.putExtra("android.intent.extra.SUBJECT", "Samsung " + productName);
    shareIntent.putExtra("android.intent.extra.TEXT",
        "Check out this Samsung " + productName + " I just viewed in AR!\n\n" + productUrl + "\n");
    // When the file does not exist, the share goes out as text only, with no stream and no grant.
    File imageFile = new File(filePath);
    if (imageFile.exists()) {
      new FileProvider();
      // The receiving app may then open the content URI.
      shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      shareIntent.setType("image/png");
      Context context = this.getApplicationContext();
      // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with
      // authority "<package>.fileprovider" is declared and its paths cover this file.
      String uri = context.getPackageName();
      shareIntent.putExtra("android.intent.extra.STREAM",
          FileProvider.getUriForFile(this.getApplicationContext(), uri + ".fileprovider", imageFile));
    }

    // Starts the share directly, with no chooser; if no app accepts the intent, startActivity
    // throws ActivityNotFoundException.
    this.startActivity(shareIntent);
  }

  /**
   * Chooses the vertical or horizontal label and logs it paired with currentSKU.
   */
  public void onSurfaceDetected(boolean isVertical) {
    if(isVertical) {
      this.mAnalytics.logValuePair(AR_SURFACE_TYPE_VERTICAL, this.currentSKU);
    }
    else {
      this.mAnalytics.logValuePair(AR_SURFACE_TYPE_HORIZONTAL, this.currentSKU);
    }
  }

  public void onTappedToSeeTV() {
    this.mAnalytics.logGenericCtaWithActivation("AR", "ar_tap_to_place_product", "Tap to see TV", null, null, null);
  }

  /**
   * An SKU with no local product does nothing, with no toast and no log event. Adding logs a
   * product action and removing logs a product detail, each with the current CTA context, before
   * the wishlist change and toast.
   */
  public void onWishListClicked(String sku, boolean add) {
    Logger.debug(TAG, "onWishListClicked sku = " + sku + " add = " + add);
    Product product = ProductDbHelper.getInstance().getProductBySku(sku);
    if(product != null) {
      if(add) {
        this.mAnalytics.logProductAction("AR", product, "AR", this.mAnalytics.peekCtaContext());
        WishlistMediator.getInstance().addToWishlist(Collections.singletonList(product));
        Toast
            .makeText(this.getApplicationContext(), R.string.add_to_wishlist_toast,
                Toast.LENGTH_LONG)
            .show();
      } else {
        this.mAnalytics.logProductDetail("AR", product, "AR", this.mAnalytics.peekCtaContext());
        WishlistMediator.getInstance().removeFromWishlist(Collections.singletonList(product));
        Toast
            .makeText(this.getApplicationContext(), R.string.remove_from_wishlist_toast,
                Toast.LENGTH_LONG)
            .show();
      }
    }
  }

  /**
   * Result Intent carries "AR NOT SUPPORTED" as both key and value, with code 1, then the activity
   * finishes.
   */
  public void theARisNotSupported() {
    Logger.debug(TAG, "ARCore is not supported on this device");
    Intent _dataIntent = new Intent();
    _dataIntent.putExtra("AR NOT SUPPORTED", "AR NOT SUPPORTED");
    this.setResult(AR_VIEW_REQUEST_CODE, _dataIntent);
    this.finishAndExit();
  }

  /**
   * Same key as theARisNotSupported, but the value "AR NOT INSTALLED" lets the caller tell the two
   * exits apart.
   */
  public void theARisSupportedNotInstalled() {
    Logger.debug(TAG, "ARCore is supported but wasn't installed");
    Intent _dataIntent = new Intent();
    _dataIntent.putExtra("AR NOT SUPPORTED", "AR NOT INSTALLED");
    this.setResult(AR_VIEW_REQUEST_CODE, _dataIntent);
    this.finishAndExit();
  }

  /**
   * No-op; detection of this marker triggers nothing here.
   */
  public void onDollarDetected() {

  }
}
