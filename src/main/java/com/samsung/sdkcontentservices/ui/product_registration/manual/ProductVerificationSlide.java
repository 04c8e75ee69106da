/*
 * Collects a device identifier for one product category, either typed in or read from a barcode,
 * and asks the products module to validate it. onViewCreated reads productType and productName
 * from the arguments and sets up the title, the image, the two containers and the text field.
 * onClick routes to manual entry, to the camera permission and scanner, or to verifyDeviceId. The
 * scan and permission callbacks only set flags, and onResume turns those flags into dialogs.
 * Validation results arrive on the EventBus in deviceValidationEvent, registered between onAttach
 * and onDetach: success adds the response to the arguments and calls finishSlide, and failure
 * shows a retry dialog whose buttons come back through onDialogButtonClicked.
 */
package com.samsung.sdkcontentservices.ui.product_registration.manual;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.samsung.sdkcontentservices.R;
import com.samsung.sdkcontentservices.analytics.AnalyticsHandler;
import com.samsung.sdkcontentservices.api.product.request.ValidateDeviceRequest;
import com.samsung.sdkcontentservices.model.DeviceIdentifiers;
import com.samsung.sdkcontentservices.module.CSModuleFactory;
import com.samsung.sdkcontentservices.module.product.events.EventProductValidation;
import com.samsung.sdkcontentservices.ui.framework.BaseDialog;
import com.samsung.sdkcontentservices.ui.product_registration.ProductRegistrationDialog;
import com.samsung.sdkcontentservices.ui.product_registration.ProductSlide;
import com.samsung.sdkcontentservices.ui.widgets.CustomFontButton;
import com.samsung.sdkcontentservices.ui.widgets.CustomFontEditText;
import com.samsung.sdkcontentservices.ui.widgets.CustomFontTextView;
import com.samsung.sdkcontentservices.utils.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductVerificationSlide extends ProductSlide implements BaseDialog.DialogButtonClickedObserver {
    /**
     * Ids given to ProductRegistrationDialog.setParams. onDialogButtonClicked acts only on
     * DIALOG_TYPE_VALIDATION.
     */
    public static final int DIALOG_TYPE_PERMISSION = 1000;
    public static final int DIALOG_TYPE_VALIDATION = 2000;
    public static final int DIALOG_TYPE_INVALID_BAR_CODE = 3000;

    /**
     * These reuse the dialog id values but are checked separately: REQ_CAMERA_PERMISSION in
     * onRequestPermissionsResult and REQ_CODE_BARCODE_SCAN in onActivityResult.
     */
    public static final int REQ_CAMERA_PERMISSION = 1000;
    public static final int REQ_CODE_BARCODE_SCAN = 2000;

    /**
     * Read from the "productType" argument. "mobile" selects IMEI handling in verifyDeviceId and
     * deviceValidationEvent, and any other value selects the serial number.
     */
    String mProductType;
    String mProductTypeName;

    View containerIdInputSelection;

    View containerIdManualInput;

    CustomFontTextView mProductTypeTitle;

    ImageView mProductTypeImage;

    CustomFontEditText edtDeviceId;

    CustomFontTextView deviceIdHint;

    CustomFontButton btnScanBarCode;

    CustomFontTextView btnManualInput;

    CustomFontButton btnVerifyId;

    /**
     * Set by the scan and permission callbacks, then turned into dialogs and cleared in onResume.
     */
    protected boolean mShowCameraPermissionError = false;
    protected boolean mShowInvalidBarcodeDialog = false;
    /** A validation result that arrives after the state was saved waits here for onResume as well. */
    protected EventProductValidation mPendingValidation;

    /**
     * Sent as event_type with product_verification events. The scan button sets "barcode" even if
     * the identifier is later typed in, and the retry dialog's buttons change it again.
     */
    String verificationMode = "manual";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A 1D format (UPC-A, UPC-E, Codabar, Code 39, 93 or 128) is accepted as-is when its whole
        // content is letters and digits. For example, "R58M12ABC" passes and "R58M-12" does not.
        if (requestCode == REQ_CODE_BARCODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            String contents = data.getStringExtra("SCAN_RESULT");
            String format = data.getStringExtra("SCAN_RESULT_FORMAT");
            Logger.d("Scanner type: " + format + " Data: " + contents);
            if ((format.equals(BarcodeFormat.UPC_A.name()) || format.equals(BarcodeFormat.UPC_E.name()) ||
                    format.equals(BarcodeFormat.CODABAR.name()) || format.equals(BarcodeFormat.CODE_39.name()) ||
                    format.equals(BarcodeFormat.CODE_93.name()) || format.equals(BarcodeFormat.CODE_128.name())) &&
                    StringUtils.isNotEmpty(contents) && validateScannedData(contents)) {
                processScannedDeviceSerial(contents);
            } else {
                // A QR code must carry an "SN : " label, and the text after it is the serial: "SN
                // : R58M12ABC" gives "R58M12ABC". validateScannedData accepts "", so the
                // isNotEmpty check is what rejects a QR code without the label. Every rejected
                // case only sets the flag for onResume's invalid-barcode dialog.
                if (format.equals(BarcodeFormat.QR_CODE.name()) && StringUtils.isNotEmpty(contents)) {
                    String scannedSerial = extractSerial(contents);
                    if (validateScannedData(scannedSerial) && StringUtils.isNotEmpty(scannedSerial)) {
                        processScannedDeviceSerial(scannedSerial);
                    } else {
                        mShowInvalidBarcodeDialog = true;
                    }
                } else {
                    mShowInvalidBarcodeDialog = true;
                }
            }
        } else if(requestCode == REQ_CODE_BARCODE_SCAN && resultCode != Activity.RESULT_OK){
            new AnalyticsHandler("barcode_scanner")
                    .addProperty("device_type", mProductType)
                    .addProperty("product_kind", mProductTypeName)
                    .addProperty("status", "cancel")
                    .addProperty("product_registration_origin_mode", originMode).trackEvent();
        }else {
            // Other request codes go to ProductSlide.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        AnalyticsHandler analytics = new AnalyticsHandler( "product_registration_cta");
        // Manual input swaps the panels: the choice panel becomes INVISIBLE, which keeps its
        // space, and the field panel becomes VISIBLE.
        if (view.getId() == R.id.btn_manual_input) {
            containerIdInputSelection.setVisibility(View.INVISIBLE);
            containerIdManualInput.setVisibility(View.VISIBLE);
            analytics.addProperty("item","manual")
                    .addProperty("product_registration_origin_mode", originMode).trackEvent();

            verificationMode = "manual";
        } else if (view.getId() == R.id.btn_scan_barcode) {
            // If the camera permission is already granted, the scanner starts at once. Otherwise
            // the answer arrives in onRequestPermissionsResult.
            if( ContextCompat.checkSelfPermission( getActivity(), Manifest.permission.CAMERA ) == PackageManager.PERMISSION_GRANTED ) {
                launchBarCode();
            } else {
                requestPermissions( new String[]{ Manifest.permission.CAMERA }, REQ_CAMERA_PERMISSION );
            }

            verificationMode = "barcode";
            analytics.addProperty("item","barcode")
                    .addProperty("product_registration_origin_mode", originMode).trackEvent();
        } else if (view.getId() == R.id.btn_verify_id) {
            analytics.addProperty("item","verify")
                    .addProperty("product_registration_origin_mode", originMode).trackEvent();
            // The verify button is enabled by the TextWatcher only while the field has text.
            verifyDeviceId();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceValidationEvent(EventProductValidation event) {
        String title;
        String description;

        // Committing a fragment transaction after the state is saved throws IllegalStateException,
        // so the dialog or next slide is deferred. The event is kept and replayed from onResume,
        // and only the latest event is kept.
        if (isStateSaved()) {
            mPendingValidation = event;
            return;
        }
        // Restores the button that verifyDeviceId disabled and relabeled while the request ran.
        btnVerifyId.setEnabled(true);
        btnVerifyId.setText(R.string.verify);

        // There are three outcomes. A present and valid response moves on. A present but invalid
        // response shows a retry dialog naming IMEI or serial number. A null response shows a
        // generic verification error dialog.
        if (event.response != null) {
            if (!event.response.isValid()) {
                if (mProductType.equals("mobile")) {
                    // Both format strings are filled with the localized identifier name.
                    title = String.format(getString(R.string.invalid_id), getString(R.string.product_imei));
                    description = String.format(getString(R.string.invalid_id_verify_msg), getString(R.string.product_imei));
                } else {
                    title = String.format(getString(R.string.invalid_id), getString(R.string.product_serial));
                    description = String.format(getString(R.string.invalid_id_verify_msg), getString(R.string.product_serial));
                }

                ProductRegistrationDialog dialog = instantiateDialog(ProductRegistrationDialog.class);
                // onDialogButtonClicked treats button 1 as a new verify call and any other button
                // as manual entry.
                Bundle args = BaseDialog.createArguments(title,
                        description,
                        getString(R.string.try_again),
                        getString(R.string.manually_input), null, false);
                dialog.setParams(DIALOG_TYPE_VALIDATION, args, this);
                dialog.show(getChildFragmentManager(), "retry");

                trackProductVerification("failure", description);

            } else {
                trackProductVerification("success");

                // The response goes into this slide's own argument Bundle, so productType and
                // productName travel with it to finishSlide.
                Bundle arguments = getArguments();
                arguments.putSerializable("productDetails", event.response);
                finishSlide(slideManager, arguments);
            }
        } else {
            title = getString(R.string.verification_error_title);
            description = getString(R.string.verification_error_description);

            ProductRegistrationDialog dialog = instantiateDialog(ProductRegistrationDialog.class);
            Bundle args = BaseDialog.createArguments(title, description, getString(R.string.try_again),
                    getString(R.string.manually_input), null, false);
            dialog.setParams(DIALOG_TYPE_VALIDATION, args, this);
            dialog.show(getChildFragmentManager(), "retry");

            // A null response is a transport or platform failure; the error code is sent only when
            // a platform exception with a readable error body came with it.
            if (event.platformException != null && event.platformException.getPlatformError() != null) {
                trackProductVerification("failure", description,
                        event.platformException.getPlatformError().getErrorCode());
            } else {
                trackProductVerification("failure", description);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // EventBus throws if an object is registered twice, so the check guards a repeated
        // onAttach before onDetach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView so that the view and its window token are still
        // available to hide the keyboard.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, validation events are no longer delivered to this slide.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDialogButtonClicked(int id, int button) {
        // Only the validation retry dialog has actions. The permission and invalid-barcode dialogs
        // lead to nothing here.
        if (id == DIALOG_TYPE_VALIDATION) {
            // Button 1 resends the current field contents through verifyDeviceId. The other button
            // only sets manual mode and leaves the field for editing.
            if (button == 1) {
                verificationMode = "barcode";
                new AnalyticsHandler("product_registration_cta")
                        .addProperty("item", "verify").trackEvent();
                verifyDeviceId();
            } else {
                verificationMode = "manual";
                new AnalyticsHandler( "product_registration_cta")
                        .addProperty("item","manual").trackEvent();
            }
        }
    }

    public void onDismissed() { }

    // add checker accordingly
    public int getProductTypeImageId(String productType){
        if (null != productType && !productType.isEmpty()){
            if (productType.equalsIgnoreCase(getString(R.string.product_type_appliance))){
                return R.drawable.ic_other;
            }else if (productType.equalsIgnoreCase(getString(R.string.product_type_phone))){
                return R.drawable.ic_phone_android;
            }else if (productType.equalsIgnoreCase(getString(R.string.product_type_bluetooth_smartwatch))){
                return R.drawable.ic_watch;
            }else if (productType.equalsIgnoreCase(getString(R.string.product_type_cell_smartwatch))){
                return R.drawable.ic_cell_smartwatch;
            }else if (productType.equalsIgnoreCase(getString(R.string.product_type_cell_tablet))){
                return R.drawable.ic_cell_tablet;
            }else if (productType.equalsIgnoreCase(getString(R.string.product_type_wifi_tablet))){
                return R.drawable.ic_wifi_tablet;
            }
        }
        return -1;
    }

    @Override
    protected int getLayout() {
        return R.layout.product_verification_slide;
    }

    @Override
    public String getPageNameForAnalytics() {
        return "product_id_input";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission state is re-read instead of using grantResults. A denial only sets the
        // flag so that onResume shows the camera error dialog.
        if(requestCode == REQ_CAMERA_PERMISSION) {
            if (ContextCompat.checkSelfPermission( getActivity(), Manifest.permission.CAMERA ) == PackageManager.PERMISSION_GRANTED) {
                launchBarCode();
            } else {
                mShowCameraPermissionError = true;
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Logs the start of a scan and starts the scanner for a result. The result returns to
     * onActivityResult under REQ_CODE_BARCODE_SCAN.
     */
    protected void launchBarCode(){
        AnalyticsHandler track =  new AnalyticsHandler("barcode_scanner")
                .addProperty("device_type", mProductType)
                .addProperty("product_kind", mProductTypeName)
                .addProperty("status", "initiate");
        track.trackEvent();

        Intent intent = new Intent("com.google.zxing.client.android.custom_samsung.SCAN");
        startActivityForResult(intent, REQ_CODE_BARCODE_SCAN);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only one deferred scan dialog shows per resume; the camera error wins, and the
        // invalid-barcode flag stays set for the next resume. A pending validation result follows.
        if(mShowCameraPermissionError) {
            mShowCameraPermissionError = false;
            ProductRegistrationDialog dialog = instantiateDialog(ProductRegistrationDialog.class);
            Bundle args = BaseDialog.createArguments(getString(R.string.add_product_camera_title), getString(R.string.add_product_camera_msg), getString(R.string.ok), null, null, false);
            dialog.setParams(DIALOG_TYPE_PERMISSION, args, this);
            dialog.show(getChildFragmentManager(), "errorDialog");
        }else if (mShowInvalidBarcodeDialog){
            mShowInvalidBarcodeDialog = false;

            new AnalyticsHandler("barcode_scanner")
                    .addProperty("device_type", mProductType)
                    .addProperty("product_kind", mProductTypeName)
                    .addProperty("status", "failure").trackEvent();

            ProductRegistrationDialog dialog = instantiateDialog(ProductRegistrationDialog.class);
            Bundle args = BaseDialog.createArguments(getString(R.string.add_product_invalid_barcode_title),
                    getString(R.string.add_product_invalid_barcode_msg), getString(R.string.ok), null, null, false);
            dialog.setParams(DIALOG_TYPE_INVALID_BAR_CODE, args, this);
            dialog.show(getChildFragmentManager(), "invalidBarCode");
        }
        // The field is cleared before the replay, so deviceValidationEvent, which now sees the
        // state as not saved, handles the event instead of storing it again.
        if (mPendingValidation != null) {
            EventProductValidation event = mPendingValidation;
            mPendingValidation = null;
            deviceValidationEvent(event);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires arguments with productType and productName, because verifyDeviceId and
        // deviceValidationEvent call mProductType.equals.
        Bundle args = getArguments();
        mProductTypeName = args.getString("productName");
        mProductType = args.getString("productType");

        // The image view is optional in the layout. It is only set when a known category name
        // gives a non-negative id.
        mProductTypeImage = (ImageView) findViewById( view, R.id.checker );
        if( mProductTypeImage != null) {
            int resourceId = getProductTypeImageId(mProductTypeName);
            if (resourceId >= 0)
                mProductTypeImage.setImageResource(resourceId);
        }

        mProductTypeTitle = (CustomFontTextView) findViewById(view, R.id.product_type_title);
        mProductTypeTitle.setText(mProductTypeName);

        containerIdInputSelection = findViewById(view, R.id.container_device_id_input_selection);
        containerIdManualInput = findViewById(view, R.id.container_device_id_manual_input);
        // Only the choice panel shows at first. Manual input or a successful scan reveals the
        // field.
        containerIdManualInput.setVisibility(View.INVISIBLE);

        btnScanBarCode = (CustomFontButton) findViewById(view, R.id.btn_scan_barcode);
        btnScanBarCode.setOnClickListener(this);

        btnManualInput = (CustomFontTextView) findViewById(view, R.id.btn_manual_input);
        btnManualInput.setOnClickListener(this);

        edtDeviceId = (CustomFontEditText) findViewById(view, R.id.edit_device_id);
        // On focus, the caret moves to the end of the text, for example after a scan fills the
        // field. Losing focus hides the keyboard.
        edtDeviceId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtDeviceId.setSelection(edtDeviceId.length());
                } else {
                    hideKeyboard();
                }
            }
        });


        // Tapping the right-hand drawable, which is the clear icon added by the TextWatcher,
        // empties the field, and that in turn disables verify.
        edtDeviceId.setDrawableClickListener(new CustomFontEditText.DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                if (target == DrawablePosition.RIGHT) {
                    edtDeviceId.setText("");
                }
            }
        });

        edtDeviceId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Keeps the clear icon and the verify button in step with the field: both appear only
            // while the field has text.
            @Override
            public void afterTextChanged(Editable s) {
                if (edtDeviceId.getText().toString().length() > 0) {
                    edtDeviceId.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_clear), null);
                    btnVerifyId.setEnabled(true);
                } else {
                    edtDeviceId.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    btnVerifyId.setEnabled(false);
                }
            }
        });

        deviceIdHint = (CustomFontTextView) findViewById(view, R.id.device_id_hint);
        // Assigned after the TextWatcher is added. This works because the watcher only runs on
        // later edits. The button starts disabled until text is entered.
        btnVerifyId = (CustomFontButton) findViewById(view, R.id.btn_verify_id);
        btnVerifyId.setOnClickListener(this);
        btnVerifyId.setEnabled(false);

        // The hint shows only for the "mobile" type, in any letter case.
        if ("mobile".equalsIgnoreCase(mProductType)) {
            deviceIdHint.setVisibility(View.VISIBLE);
        } else {
            deviceIdHint.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the first "SN : " and returns the rest of that line, since . stops at a newline. For
     * example, "Model X\nSN : ABC123" gives "ABC123". No match returns "".
     */
    protected String extractSerial(String value){
        String pattern = "SN\\ :\\ (.*)";

        // Create a Pattern object
        Pattern r = Pattern.compile(pattern);

        // Now create matcher object.
        Matcher m = r.matcher(value);
        if (m.find( )) {
            return m.group(1);
        }else{
            return "";
        }
    }

    /**
     * Returns true when no character outside ASCII letters and digits is found, so "" also passes,
     * and callers check for emptiness separately.
     */
    protected boolean validateScannedData(String value){
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9]");
        Matcher matcher = pattern.matcher(value);
        return !matcher.find();
    }

    /**
     * Setting the text fires the TextWatcher and enables verify, but the user still has to tap it.
     * Success is logged only for a non-empty value.
     */
    protected void processScannedDeviceSerial(String value) {
        containerIdManualInput.setVisibility(View.VISIBLE);
        containerIdInputSelection.setVisibility(View.INVISIBLE);
        edtDeviceId.setText(value);

        edtDeviceId.requestFocus();

        if (null != value && !value.isEmpty()){
            AnalyticsHandler track =  new AnalyticsHandler("barcode_scanner")
                    .addProperty("device_type", mProductType)
                    .addProperty("product_kind", mProductTypeName)
                    .addProperty("status", "success");
            track.trackEvent();
        }
    }

    /**
     * The field text is sent as an IMEI with wifiOnly false for "mobile", and as a serial number
     * with wifiOnly true otherwise. No result is read here; the button stays disabled and labeled
     * "verifying" until deviceValidationEvent handles the outcome.
     */
    protected void verifyDeviceId() {
        ValidateDeviceRequest request = new ValidateDeviceRequest();
        DeviceIdentifiers identifiers = new DeviceIdentifiers();
        if (mProductType.equals("mobile")) {
            request.setWifiOnly(false);
            identifiers.setImei(edtDeviceId.getText().toString());
        } else {
            request.setWifiOnly(true);
            identifiers.setSerialNumber(edtDeviceId.getText().toString());
        }
        request.setDeviceIdentifiers(identifiers);

        CSModuleFactory.get().products.validateDevice(request);
        btnVerifyId.setEnabled(false);
        btnVerifyId.setText(R.string.verifying);

        hideKeyboard();
    }

    private void trackProductVerification(String status) {
        trackProductVerification(status, null);
    }

    private void trackProductVerification(String status, String message) {
        trackProductVerification(status, message, null);
    }

    /**
     * Every overload ends here. message and error_code are added only when present, and
     * product_kind is the title text, which holds productName.
     */
    private void trackProductVerification(String status, String message, Object errorCode) {
        AnalyticsHandler handler = new AnalyticsHandler("product_verification");
        handler.addProperty("device_id", edtDeviceId.getText().toString())
                .addProperty("device_type", mProductType)
                .addProperty("event_type", verificationMode)
                .addProperty("status", status)
                .addProperty("product_kind", mProductTypeTitle.getText().toString());

        if (StringUtils.isNotEmpty(message))
            handler.addProperty("message", message);

        if (errorCode != null)
            handler.addProperty("error_code", errorCode);

        handler.trackEvent();
    }

}
