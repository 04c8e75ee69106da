/*
 * Registers one chosen device. The slide shows its details, takes a purchase date and sends a
 * registration request, then handles the result delivered through EventBus. The constructor seeds
 * the date fields with today and injects networkDeviceProvider. onViewCreated reads productDetails
 * from the arguments and keeps register disabled. onDateSet stores the chosen date and enables
 * register. onClick builds the request and disables the button until eventProductRegistration
 * arrives on the main thread. On success it marks the device registered in the shared provider and
 * offers to register another unregistered one; on failure it maps platform error codes to dialog
 * text. EventBus registration follows onAttach and onDetach.
 */
package com.samsung.sdkcontentservices.ui.product_registration.wifi;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.samsung.sdkcontentservices.CoreApplication;
import com.samsung.sdkcontentservices.R;
import com.samsung.sdkcontentservices.analytics.AnalyticsHandler;
import com.samsung.sdkcontentservices.api.PlatformError;
import com.samsung.sdkcontentservices.api.PlatformException;
import com.samsung.sdkcontentservices.api.product.request.RegisterProductRequest;
import com.samsung.sdkcontentservices.api.product.response.ValidateDeviceResponse;
import com.samsung.sdkcontentservices.core.providers.NetworkDeviceProvider;
import com.samsung.sdkcontentservices.module.CSModuleFactory;
import com.samsung.sdkcontentservices.module.product.events.EventProductRegistration;
import com.samsung.sdkcontentservices.ui.framework.BaseDialog;
import com.samsung.sdkcontentservices.ui.framework.DatePickerDialogFragment;
import com.samsung.sdkcontentservices.ui.product_registration.ProductRegistrationDialog;
import com.samsung.sdkcontentservices.ui.product_registration.ProductSlide;
import com.samsung.sdkcontentservices.ui.widgets.CustomFontButton;
import com.samsung.sdkcontentservices.ui.widgets.CustomFontTextView;
import com.samsung.sdkcontentservices.utils.DeviceUtils;
import com.samsung.sdkcontentservices.utils.Logger;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductRegistrationWiFiRegisterSlide extends ProductSlide implements DatePickerDialog.OnDateSetListener {
    /**
     * Ids given to setParams for the failure and success dialogs.
     */
    private static final int DIALOG_ERROR_REGISTRATION = 1;
    private static final int DIALOG_REGISTRATION_SUCCESS = 2;
    /**
     * Set during the constructor through CoreApplication.INJECTOR; holds the scanned devices,
     * indexed by the selectedDevice argument.
     */
    @Inject
    NetworkDeviceProvider networkDeviceProvider;
    protected ImageView productImage;
    protected CustomFontTextView productName;
    protected CustomFontTextView productModelCode;
    protected CustomFontTextView productId;
    protected CustomFontTextView purchaseDate;
    protected CustomFontButton btnRegisterDevice;
    protected ImageView btnDate;
    protected View dateContainer;
    protected View dateDivider;
    /**
     * Month is zero-based, as in Calendar and DatePicker; all three default to today's date.
     */
    protected int mYear, mMonth, mDate;
    /**
     * Null until onDateSet runs; when set, getSelectedDate parses this string instead of the three
     * fields.
     */
    protected String formattedPurchaseDate;

    /**
     * Loaded from the productDetails argument in onViewCreated and read again by onClick when
     * register is pressed.
     */
    protected ValidateDeviceResponse validateDeviceResponse;

    public ProductRegistrationWiFiRegisterSlide() {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDate = calendar.get(Calendar.DATE);
        // Injecting in the constructor makes networkDeviceProvider available before any lifecycle
        // callback uses it.
        CoreApplication.INJECTOR.inject(this);
    }

    @Override
    public String getPageNameForAnalytics() {
        return "product_register";
    }


    @Override
    protected int getLayout() {
        return R.layout.product_registration_wifi_register;
    }

    /**
     * The device id is hashed with DeviceUtils.toSha256hex before it is sent. Callers pass 0 and
     * null to leave out error_code and message.
     */
    private void trackProductRegistrationEvent(String deviceId, String deviceType, String purchaseDate, String status, int errorCode, String message) {
        AnalyticsHandler analyticsHandler = new AnalyticsHandler("product_registration");
        analyticsHandler.addProperty("device_id", DeviceUtils.toSha256hex(deviceId))
                .addProperty("device_type", deviceType)
                .addProperty("purchase_date", purchaseDate)
                .addProperty("status", status)
                .addProperty("product_kind", getArguments().getString("productName"))
                .addProperty("product_registration_origin_mode", originMode)
                .addProperty("event_type", "wifi");
        if (errorCode > 0) analyticsHandler.addProperty("error_code", errorCode);
        if (StringUtils.isNotEmpty(message)) analyticsHandler.addProperty("message", message);

        analyticsHandler.trackEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventProductRegistration(EventProductRegistration eventProductRegistration) {
        // Undoes the disabled state and the registering label set in onClick, whatever the
        // outcome.
        btnRegisterDevice.setEnabled(true);
        btnRegisterDevice.setText(R.string.register);
        if (eventProductRegistration.success) {
            trackProductRegistrationEvent(eventProductRegistration.request.getSerial(), "others", getSelectedDate(),
                    "success", 0, null);
            Logger.e("Product registered");
            // Asks the products module to reload the registered-products list after the new
            // registration.
            CSModuleFactory.get().products.getRegisteredProducts(false);

            // Marks the selected device so that the count below excludes it.
            networkDeviceProvider.get(getArguments().getInt("selectedDevice")).setAlreadyRegistered(true);

            // Counts devices still unregistered. For example, 3 scanned with 2 now registered
            // gives 1, so the continue-or-done dialog is shown; 0 finishes the slide at once.
            int deviceCount = 0;
            for (int i = 0; i < networkDeviceProvider.count(); i++) {
                if (!networkDeviceProvider.get(i).isAlreadyRegistered()) {
                    deviceCount++;
                }
            }

            if (deviceCount > 0) {
                ProductRegistrationDialog dialog = instantiateDialog(ProductRegistrationDialog.class);
                dialog.setParams(DIALOG_REGISTRATION_SUCCESS, BaseDialog.createArguments(getString(R.string.success_registration),
                        getString(R.string.success_registration_msg), getString(R.string.yes), getString(R.string.done), null, false), new BaseDialog.DialogButtonClickedObserver() {
                    @Override
                    public void onDialogButtonClicked(int id, int btnType) {
                        if (id == DIALOG_REGISTRATION_SUCCESS) {
                            if (btnType == 1) {
                                new AnalyticsHandler("product_registration_cta")
                                        .addProperty("item", "continue_with_other").trackEvent();
                                // Restarts the flow so another scanned device can be chosen; the
                                // other button finishes with the same arguments.
                                slideManager.restart();
                            } else {
                                new AnalyticsHandler("product_registration_cta")
                                        .addProperty("item", "done").trackEvent();
                                finishSlide(slideManager, getArguments());
                            }
                        }
                    }

                    public void onDismissed() {

                    }
                });
                dialog.show(getChildFragmentManager(), "registered");
            } else {
                finishSlide(slideManager, getArguments());
            }
        } else {
            PlatformException platformException = eventProductRegistration.platformException;

            if (platformException != null) {
                PlatformError error = platformException.getPlatformError();

                // Both stay empty when the exception carries no PlatformError, and in that case no
                // failure event is tracked.
                String title = "";
                String message = "";

                ProductRegistrationDialog dialog = instantiateDialog(ProductRegistrationDialog.class);
                if (error != null) {
                    Logger.e("Error code: " + error.getErrorCode());
                    // Already registered maps to the duplicate text; service unavailable or
                    // invalid params map to invalid-id text; any other code maps to the
                    // unknown-error text.
                    if (PlatformError.ErrorCode.PLATFORM_USER_ALREADY_REGISTERED.code == error.getErrorCode()) {
                        title = getString(R.string.duplicate_device);
                        message = getString(R.string.duplicate_imei_msg);
                    } else if (PlatformError.ErrorCode.PLATFORM_EXTERNAL_SERVICE_UNAVAILABLE.code == error.getErrorCode()
                            || PlatformError.ErrorCode.PLATFORM_INVALID_PARAMS.code == error.getErrorCode()) {
                        // With the bundle from ProductRegistrationWiFiProductSelection,
                        // productType is "others", so the serial wording is used.
                        if (getArguments().getString("productType").equals("mobile")) {
                            title = String.format(getString(R.string.invalid_id), getString(R.string.product_imei));
                            message = String.format(getString(R.string.invalid_id_msg), getString(R.string.product_imei));
                        } else {
                            title = String.format(getString(R.string.invalid_id), getString(R.string.product_serial));
                            message = String.format(getString(R.string.invalid_id_msg), getString(R.string.product_serial));
                        }
                    } else {
                        title = getString(R.string.unknown_error);
                        message = getString(R.string.unknown_error_msg);
                    }
                    trackProductRegistrationEvent(eventProductRegistration.request.getSerial(), "others", getSelectedDate(),
                            "failure", error.getErrorCode(), message);
                }


                if (dialog != null) {
                    dialog.setParams(DIALOG_ERROR_REGISTRATION, BaseDialog.createArguments(title,
                            message, getString(R.string.ok), null, null, false), null);
                    dialog.show(getChildFragmentManager(), "registration");
                }

            } else {
                // No exception attached: a generic unknown-error dialog and a failure event with
                // code 0.
                ProductRegistrationDialog dialog = instantiateDialog(ProductRegistrationDialog.class);
                dialog.setParams(DIALOG_ERROR_REGISTRATION, BaseDialog.createArguments(getString(R.string.unknown_error),
                        getString(R.string.unknown_error_msg), getString(R.string.ok), null, null, false), null);
                dialog.show(getChildFragmentManager(), "registration");
                trackProductRegistrationEvent(eventProductRegistration.request.getSerial(), "others", getSelectedDate(),
                        "failure", 0, null);
            }
            Logger.e("Unable to register product");
        }
    }

    /**
     * Parses the date in M/d/yyyy form and reformats it zero-padded as MM/dd/yyyy. For example,
     * month index 2 and day 7 become 3/7/yyyy and then 03/07/yyyy.
     */
    protected String getSelectedDate() {
        DateFormat fmt = new SimpleDateFormat("M/d/yyyy", Locale.US);
        DateFormat serverFmt = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Date d = null;

        if (formattedPurchaseDate != null) {
            try {
                // DateFormat.parse reads from the start and need not consume all the text, so the
                // trailing space that onDateSet appends is ignored.
                d = fmt.parse(formattedPurchaseDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Adds 1 to mMonth to convert the zero-based field to a calendar month number.
                d = fmt.parse((mMonth + 1) + "/" + mDate + "/" + mYear);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return serverFmt.format(d);
    }

    /**
     * Registration is guarded because both onAttach overloads can run for one attach; isRegistered
     * keeps the subscriber from being registered twice.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        // Same guarded registration as the Context overload, so whichever of the two runs, the
        // slide ends up subscribed once.
        super.onAttach(activity);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_purchase_date || view.getId() == R.id.btn_date) {
            new AnalyticsHandler("product_registration_cta").addProperty("item", "purchase_date")
                    .addProperty("product_registration_origin_mode", originMode).trackEvent();
            openDateDialog();
        } else if (view.getId() == R.id.btn_register_device) {
            new AnalyticsHandler("product_registration_cta").addProperty("item", "register")
                    .addProperty("product_registration_origin_mode", originMode).trackEvent();
            // Purchase date, model code and type come from the current state. The serial is the
            // IMEI when present and otherwise the serial number, the same rule onViewCreated uses
            // for display.
            RegisterProductRequest request = new RegisterProductRequest();
            request.setPurchaseDate(getSelectedDate());
            request.setModelCode(validateDeviceResponse.modelCode);
            request.setDeviceType("others");

            String deviceId = validateDeviceResponse.getImei();
            if (deviceId == null || deviceId.isEmpty()) {
                deviceId = validateDeviceResponse.getSerialNumber();
            }
            request.setSerial(deviceId);

            CSModuleFactory.get().products.registerProduct(request);
            // Stays disabled with the registering label until eventProductRegistration re-enables
            // it, which prevents a second request meanwhile.
            btnRegisterDevice.setEnabled(false);
            btnRegisterDevice.setText(R.string.registering);
            trackProductRegistrationEvent(deviceId, "others", getSelectedDate(),
                    "initiate", 0, null);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so January (0) is a valid value
        if (year != 0 && dayOfMonth != 0) {
            // A zero year or day keeps the previous values, but the string and label below are
            // still rebuilt from the fields.
            mYear = year;
            mMonth = monthOfYear;
            mDate = dayOfMonth;
        }
        // Built in the M/d/yyyy form that getSelectedDate parses; for example, mMonth 0, mDate 15
        // gives "1/15/yyyy ".
        formattedPurchaseDate = (mMonth + 1) + "/" + mDate + "/" + mYear + " ";
        // The month-name array is indexed with mMonth + 1 rather than mMonth.
        purchaseDate.setText(String.format(getString(R.string.register_date), getResources().getStringArray(R.array.birth_date_month)[mMonth + 1], mDate, mYear));
        // The string always contains its slashes, so every date set enables register.
        if (!formattedPurchaseDate.isEmpty()) {
            btnRegisterDevice.setEnabled(true);
        }
        // Switches the date row to its chosen look: highlighted border, hidden divider, heavier
        // font and tinted icon.
        dateContainer.setBackgroundResource(R.drawable.button_blue_border_light);
        dateDivider.setVisibility(View.INVISIBLE);
        purchaseDate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/samsungone-800.ttf"));
        btnDate.setColorFilter(ContextCompat.getColor(getActivity(), R.color.rgb_20A2FF));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the guarded registration in onAttach so no events reach a detached slide.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        productName = (CustomFontTextView) findViewById(view, R.id.product_name);
        productModelCode = (CustomFontTextView) findViewById(view, R.id.product_mode_code);
        productId = (CustomFontTextView) findViewById(view, R.id.product_id);
        productImage = (ImageView) findViewById(view, R.id.product_image);

        // The arguments must hold a serializable ValidateDeviceResponse under productDetails, or
        // the calls below fail.
        validateDeviceResponse = (ValidateDeviceResponse) getArguments().getSerializable("productDetails");
        productName.setText(validateDeviceResponse.getModelName());
        productModelCode.setText(validateDeviceResponse.getModelCode());

        String deviceId = validateDeviceResponse.getImei();
        if (deviceId == null || deviceId.isEmpty()) {
            productId.setText(validateDeviceResponse.getSerialNumber());
        } else {
            productId.setText(deviceId);
        }

        // Get the right image
        List<ValidateDeviceResponse.ProductImage> productImages = validateDeviceResponse.getProductImages();
        // Keeps the first image unless a later one is strictly larger in both width and height.
        // For example, 100x200 followed by 150x150 keeps 100x200, and equal sizes keep the earlier
        // one.
        if (productImages != null) {
            ValidateDeviceResponse.ProductImage bestPi = null;
            for (ValidateDeviceResponse.ProductImage productImage : productImages) {
                if (bestPi == null || (bestPi.width < productImage.width && bestPi.height < productImage.height))
                    bestPi = productImage;
            }


            if (bestPi != null) {
                // Picasso loads the URL asynchronously into the ImageView.
                Picasso.get().load(bestPi.getUrl()).into(productImage);
            }
        }

        purchaseDate = (CustomFontTextView) findViewById(view, R.id.txt_purchase_date);
        purchaseDate.setOnClickListener(this);
        btnDate = (ImageView) findViewById(view, R.id.btn_date);
        btnDate.setOnClickListener(this);
        btnRegisterDevice = (CustomFontButton) findViewById(view, R.id.btn_register_device);
        // Register stays disabled until onDateSet supplies a purchase date.
        btnRegisterDevice.setEnabled(false);
        btnRegisterDevice.setOnClickListener(this);
        dateContainer = findViewById(view, R.id.date_container);
        dateDivider = findViewById(view, R.id.date_divider);
    }

    /**
     * Seeds the picker with the current fields under the keys year, month and dom, and sets this
     * slide as listener so the choice comes back through onDateSet.
     */
    protected void openDateDialog() {
        DatePickerDialogFragment datePicker = new DatePickerDialogFragment();
        datePicker.setListener(this);
        Bundle bundle = new Bundle();
        bundle.putInt("year", mYear);
        bundle.putInt("month", mMonth);
        bundle.putInt("dom", mDate);
        datePicker.setArguments(bundle);
        datePicker.show(getChildFragmentManager(), "dialog");

    }
}
