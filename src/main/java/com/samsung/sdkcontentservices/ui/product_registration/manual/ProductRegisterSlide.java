/*
 * Final slide of both registration flows. It shows the validated product from the
 * EXTRA_PRODUCT_DETAILS argument, lets the user pick a purchase date, and submits a
 * RegisterProductRequest through CSModuleFactory. The result arrives later as an
 * EventProductRegistration on the EventBus, which this fragment subscribes to between attach and
 * detach. The handler re-enables the button, records analytics, marks the chosen network device as
 * registered and shows a success or error dialog. The date lives in mYear, mMonth and mDate,
 * defaulting to today, and in formattedPurchaseDate once the picker is used; getSelectedDate turns
 * either into the MM/dd/yyyy string sent with the request.
 */
package com.samsung.sdkcontentservices.ui.product_registration.manual;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;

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

public class ProductRegisterSlide extends ProductSlide implements DatePickerDialog.OnDateSetListener {

    /**
     * Dialog ids passed to setParams; the success observer acts only on
     * DIALOG_REGISTRATION_SUCCESS.
     */
    private static final int DIALOG_ERROR_REGISTRATION = 1;
    private static final int DIALOG_REGISTRATION_SUCCESS = 2;

    protected ImageView productImage;
    protected CustomFontTextView productName;
    protected CustomFontTextView productModelCode;
    protected CustomFontTextView productId;
    protected CustomFontTextView purchaseDate;
    protected CustomFontButton btnRegisterDevice;

    /**
     * Purchase date parts with a zero-based month, as Calendar and DatePicker use; the constructor
     * sets them to today.
     */
    protected int mYear, mMonth, mDate;
    /**
     * Set by onDateSet in M/d/yyyy form with a trailing space; null until the user picks a date.
     */
    protected String formattedPurchaseDate;

    /**
     * Shared list of discovered network devices; after a successful registration the entry at
     * EXTRA_SELECTED_DEVICE_INDEX is flagged.
     */
    @Inject
    NetworkDeviceProvider networkDeviceProvider;

    /**
     * Read from arguments in onViewCreated; onClick and the result handler both need it, so they
     * rely on the view having been created.
     */
    protected ValidateDeviceResponse validateDeviceResponse;

    public ProductRegisterSlide() {
        super();
        Calendar calendar = Calendar.getInstance();

        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDate = calendar.get(Calendar.DAY_OF_MONTH);

        // Injection in the constructor fills networkDeviceProvider before any lifecycle callback
        // or event uses it.
        CoreApplication.INJECTOR.inject(this);
    }

    /**
     * Sends one product_registration event. productId passes through DeviceUtils.toSha256hex
     * before it is added, error_code is added only for a positive code, and message only when
     * non-empty, so passing 0 and null omits both.
     */
    private void trackProductRegistrationEvent(String productId, String productType, String purchaseDate, String status, int code, String message) {
        AnalyticsHandler h = new AnalyticsHandler("product_registration");
        h.addProperty("device_id", DeviceUtils.toSha256hex(productId))
            .addProperty("device_type", productType)
            .addProperty("purchase_date", purchaseDate)
            .addProperty("status", status)
            .addProperty("product_kind", getArguments().getString(EXTRA_PRODUCT_TYPE_NAME))
            .addProperty("product_registration_origin_mode", originMode);

        if (code > 0) {
            h.addProperty("error_code", code);
        }

        if (StringUtils.isNotEmpty(message)) {
            h.addProperty("message", message);
        }
        h.trackEvent();
    }

    /**
     * Delivered on the main thread, so the button and dialogs can be touched directly; it fires
     * for any EventProductRegistration posted while this slide is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventProductRegistration(EventProductRegistration event) {
        // Undoes the disabled registering state that onClick sets, whatever the outcome.
        btnRegisterDevice.setEnabled(true);
        btnRegisterDevice.setText(R.string.register);
        String type = null;
        String imei = validateDeviceResponse.getImei();
        // Mirrors the IMEI-or-serial choice made in onClick, so the analytics type matches what
        // was sent.
        if (imei != null && !imei.isEmpty()) {
            type = ProductSlide.PRODUCT_TYPE_MOBILE;
        } else {
            type = ProductSlide.PRODUCT_TYPE_OTHERS;
        }

        if (event.success) {

            trackProductRegistrationEvent(productId.getText().toString(), type, getSelectedDate(), "success", 0, null);
            Logger.e("Product registered");

            // Asks the products module to reload the registered-products list after a success.
            CSModuleFactory.get().products.getRegisteredProducts(false);
            // Flags the device only when the index argument lies in 0..count-1; a missing index
            // reads as 0, which flags the first device if any exist.
            if (networkDeviceProvider.count() > 0
                    && getArguments().getInt(EXTRA_SELECTED_DEVICE_INDEX) <  networkDeviceProvider.count()
                    && getArguments().getInt(EXTRA_SELECTED_DEVICE_INDEX) >= 0 ) {
                networkDeviceProvider.get(getArguments().getInt(EXTRA_SELECTED_DEVICE_INDEX)).setAlreadyRegistered(true);
            }

            //Show finished dialog

            int i = 0;
            // Counts network devices whose isAlreadyRegistered is false; for example, three
            // devices with one flagged gives 2, which brings up the dialog offering another
            // registration.
            int alreadyRegistered = 0;
            while (i < networkDeviceProvider.count()) {
                if (!networkDeviceProvider.get(i).isAlreadyRegistered()) {
                    alreadyRegistered++;
                }
                i++;
            }

            // With no unregistered devices left the slide finishes at once; otherwise the dialog
            // offers to continue.
            if (alreadyRegistered > 0) {

                ProductRegistrationDialog d = instantiateDialog(ProductRegistrationDialog.class);
                BaseDialog.DialogButtonClickedObserver observer = new BaseDialog.DialogButtonClickedObserver() {

                    @Override
                    public void onDialogButtonClicked(int dialogId, int button) {

                        if (dialogId == DIALOG_REGISTRATION_SUCCESS) {
                            // Button 1 restarts the slide manager for another registration; any
                            // other button finishes the slide with the current arguments.
                            if (button == 1) {
                                new AnalyticsHandler("product_registration_cta").addProperty("item", "continue_with_other").trackEvent();
                                slideManager.restart();
                            } else {
                                new AnalyticsHandler("product_registration_cta").addProperty("item", "done").trackEvent();
                                finishSlide(slideManager, getArguments());
                            }
                        }

                    }

                    public void onDismissed() {

                    }
                };

                Bundle args = BaseDialog.createArguments(getString(R.string.success_registration),
                    getString(R.string.success_registration_msg),
                    getString(R.string.yes), getString(R.string.done), null, false);
                d.setParams(DIALOG_REGISTRATION_SUCCESS, args, observer);
                d.show(getChildFragmentManager(), "registered");
            } else {
                finishSlide(slideManager, getArguments());
            }

        } else {

            PlatformException platformException = event.platformException;

            // A failure without a PlatformException gets the generic error dialog in the else
            // branch below.
            if (platformException != null) {

                PlatformError pe = platformException.getPlatformError();
                // The generic texts stay unless the platform error code matches one of the cases
                // below.
                String errTitle = getString(R.string.unknown_error);
                String errMsg = getString(R.string.unknown_error_msg);

                String okButtonText = getString(R.string.ok);

                ProductRegistrationDialog d = instantiateDialog(ProductRegistrationDialog.class);

                if (pe != null) {
                    Logger.e("Error code: " + pe.getErrorCode());

                    // Already-registered maps to the duplicate-device message; service-unavailable
                    // and invalid-params both map to an invalid-ID message.
                    if (PlatformError.ErrorCode.PLATFORM_USER_ALREADY_REGISTERED.code == pe.getErrorCode()) {

                        errTitle = getString(R.string.duplicate_device);
                        errMsg = getString(R.string.duplicate_imei_msg);
                    } else if (PlatformError.ErrorCode.PLATFORM_EXTERNAL_SERVICE_UNAVAILABLE.code == pe.getErrorCode()
                        || PlatformError.ErrorCode.PLATFORM_INVALID_PARAMS.code == pe.getErrorCode()) {

                        // The ID label follows the EXTRA_PRODUCT_TYPE argument, which must be
                        // present: mobile says IMEI, anything else says serial.
                        if (getArguments().getString(EXTRA_PRODUCT_TYPE).equals(ProductSlide.PRODUCT_TYPE_MOBILE)) {
                            errTitle = String.format(getString(R.string.invalid_id), getString(R.string.product_imei));
                            errMsg = String.format(getString(R.string.invalid_id_msg), getString(R.string.product_imei));
                        } else {
                            errTitle = String.format(getString(R.string.invalid_id), getString(R.string.product_serial));
                            errMsg = String.format(getString(R.string.invalid_id_msg), getString(R.string.product_serial));
                        }

                    }

                }

                if (d != null) {
                    Bundle args = BaseDialog.createArguments(errTitle,
                        errMsg,
                        okButtonText, null, null, false);
                    d.setParams(DIALOG_ERROR_REGISTRATION, args, null);
                    d.show(getChildFragmentManager(), "registration");
                }
                // Failure analytics carry the platform code and message when a PlatformError
                // exists, else code 0 and an empty message, which trackProductRegistrationEvent
                // then omits.
                trackProductRegistrationEvent(productId.getText().toString(), type, getSelectedDate(), "failure", pe !=null ? pe.getErrorCode() : 0, pe != null ? pe.getErrorMessage() : "");
            } else {
                //Unknown error
                ProductRegistrationDialog d = instantiateDialog(ProductRegistrationDialog.class);
                String errTitle = getString(R.string.unknown_error);
                String errMsg = getString(R.string.unknown_error_msg);

                String okButtonText = getString(R.string.ok);

                Bundle args = BaseDialog.createArguments(errTitle,
                    errMsg,
                    okButtonText, null, null, false);

                d.setParams(DIALOG_ERROR_REGISTRATION, args, null);
                d.show(getChildFragmentManager(), "registration");
                trackProductRegistrationEvent(productId.getText().toString(), type, getSelectedDate(), "failure", 0, null);
            }


            Logger.e("Unable to register product");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration happens in both onAttach overloads; the isRegistered guard keeps the second
        // call from registering again, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.product_registration_slide;
    }


    /**
     * Builds the request date by parsing formattedPurchaseDate if the picker set it, or else the
     * stored parts with the month made one-based, then reformatting with two-digit month and day.
     * For example, month 0, day 5 and year Y parse as 1/5/Y and return 01/05/Y; the trailing space
     * in formattedPurchaseDate is ignored because parse stops after the pattern.
     */
    protected String getSelectedDate() {
        // Locale.US keeps the digits and the parsing independent of the device locale.
        SimpleDateFormat inputFormat = new SimpleDateFormat("M/d/yyyy", Locale.US);
        DateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        Date date = null;
        if (formattedPurchaseDate != null) {

            try {
                date = inputFormat.parse(formattedPurchaseDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            try {
                date = inputFormat.parse((mMonth + 1) + "/" + mDate + "/" + mYear);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        String formatedDate = outputFormat.format(date);
        return formatedDate;
    }

    /**
     * Activity-based callback that mirrors the Context overload, so registration happens whichever
     * one the framework calls.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Purchase-date taps open the picker, and onDateSet receives the result.
        if (v.getId() == R.id.txt_purchase_date) {
            new AnalyticsHandler("product_registration_cta").addProperty("item", "purchase_date").trackEvent();
            openDateDialog();
        } else if (v.getId() == R.id.btn_register_device) {


            // The request takes the selected date, the validated model code and the device type
            // from the EXTRA_PRODUCT_TYPE argument.
            RegisterProductRequest registerProductRequest = new RegisterProductRequest();
            registerProductRequest.setPurchaseDate(getSelectedDate());
            registerProductRequest.setModelCode(validateDeviceResponse.modelCode);
            registerProductRequest.setDeviceType(getArguments().getString(EXTRA_PRODUCT_TYPE));

            String serialNumber;

            String type = null;
            // A non-empty IMEI is sent as the serial and marks the product mobile; otherwise the
            // serial number is sent and the type is others.
            serialNumber = validateDeviceResponse.getImei();
            if (serialNumber != null && !serialNumber.isEmpty()) {
                type = ProductSlide.PRODUCT_TYPE_MOBILE;
            } else {
                serialNumber = validateDeviceResponse.getSerialNumber();
                type = ProductSlide.PRODUCT_TYPE_OTHERS;
            }

            registerProductRequest.setSerial(serialNumber);
            CSModuleFactory.get().products.registerProduct(registerProductRequest);

            // Stays disabled until eventProductRegistration delivers the result, so this button
            // cannot submit the request twice.
            btnRegisterDevice.setEnabled(false);
            btnRegisterDevice.setText(R.string.registering);
            new AnalyticsHandler("product_registration_cta").addProperty("item", "register").addProperty("product_registration_origin_mode", originMode).trackEvent();
            trackProductRegistrationEvent(productId.getText().toString(), type, getSelectedDate(), "initiate", 0, null);

        }
    }

    /**
     * Called by the picker with a zero-based month; a zero year or day keeps the previous date
     * parts. The stored parts are then written to formattedPurchaseDate and shown through the
     * register_date format, with the month name taken from birth_date_month at index mMonth+1, and
     * the register button is enabled.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int date) {
        // month is zero-based, so January (0) is a valid value
        if (year != 0 && date != 0) {
            mYear = year;
            mMonth = month;
            mDate = date;
        }
        formattedPurchaseDate = (mMonth + 1) + "/" + mDate + "/" + mYear + " ";
        purchaseDate.setText(String.format(getString(R.string.register_date), getResources().getStringArray(R.array.birth_date_month)[mMonth+1], mDate, mYear));

        if (!formattedPurchaseDate.isEmpty()) {
            btnRegisterDevice.setEnabled(true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters on detach, so results are no longer delivered to a detached fragment.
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
        // EXTRA_PRODUCT_DETAILS must hold a ValidateDeviceResponse; its IMEI, if non-empty, is
        // shown as the product ID, else its serial number.
        validateDeviceResponse = (ValidateDeviceResponse) getArguments().getSerializable(EXTRA_PRODUCT_DETAILS);
        productName.setText(validateDeviceResponse.getModelName());
        productModelCode.setText(validateDeviceResponse.getModelCode());


        String imeiNumber = validateDeviceResponse.getImei();
        if (imeiNumber != null && !imeiNumber.isEmpty()) {
            productId.setText(imeiNumber);
        } else {
            productId.setText(validateDeviceResponse.getSerialNumber());
        }

        // Picks the first image and replaces it only with one strictly wider and taller; for
        // example, 100x100, 200x50, 300x300 keeps 100x100 past the second and ends on 300x300. A
        // null or empty list leaves productImage unloaded.
        List<ValidateDeviceResponse.ProductImage> productImages = validateDeviceResponse.getProductImages();
        ValidateDeviceResponse.ProductImage bestFit = null;
        if (productImages != null) {
            for (ValidateDeviceResponse.ProductImage pi: productImages) {
                if (bestFit == null) {
                    bestFit = pi;
                } else {
                    if (bestFit.width < pi.width && bestFit.height < pi.height) {
                        bestFit = pi;
                    }
                }
            }
            if (bestFit != null) {
                Picasso.get().load(bestFit.getUrl()).into(productImage);
            }
        }


        purchaseDate = (CustomFontTextView) findViewById(view, R.id.txt_purchase_date);
        purchaseDate.setOnClickListener(this);
        btnRegisterDevice = (CustomFontButton) findViewById(view, R.id.btn_register_device);
        // Starts disabled; onDateSet enables it, so a date must be picked before registering, and
        // eventProductRegistration re-enables it after each result.
        btnRegisterDevice.setEnabled(false);
        btnRegisterDevice.setOnClickListener(this);
    }


    /**
     * Seeds the picker with the stored date parts under the year, month and dom keys, so reopening
     * it shows the last choice or today.
     */
    protected void openDateDialog(){
        DatePickerDialogFragment dateFragment = new DatePickerDialogFragment();
        dateFragment.setListener(this);

        Bundle data = new Bundle();
        data.putInt("year", mYear);
        data.putInt("month", mMonth);
        data.putInt("dom", mDate);

        dateFragment.setArguments(data);
        // when the dialog confirm button clicked, onDateSet() method will execute.
        dateFragment.show(getChildFragmentManager(), "dialog");

    }

    @Override
    public String getPageNameForAnalytics() {
        return "product_register";
    }
}
