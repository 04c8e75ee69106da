/*
 * Shows the devices found by a Wi-Fi scan, lets the user pick one, and passes the chosen device's
 * validation data on to the next slide. onViewCreated wires the views, keeps confirm disabled and
 * starts the scanned-product loader. onLoadFinished then either builds the list adapter or
 * restarts the slide flow when nothing was found. Tapping a row selects it and enables confirm.
 * Confirm either finishes the slide with a bundle or, for a device that fails validation, opens a
 * dialog. Choosing button type 1 in that dialog finishes the slide with a manual-entry flag.
 */
package com.samsung.sdkcontentservices.ui.product_registration.wifi;

import android.os.Bundle;
import android.view.View;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.sdkcontentservices.R;
import com.samsung.sdkcontentservices.analytics.AnalyticsHandler;
import com.samsung.sdkcontentservices.model.NetworkDevice;
import com.samsung.sdkcontentservices.ui.framework.BaseDialog;
import com.samsung.sdkcontentservices.ui.product_registration.ProductRegistrationDialog;
import com.samsung.sdkcontentservices.ui.product_registration.ProductSlide;
import com.samsung.sdkcontentservices.ui.product_registration.wifi.adapter.ProductSelectionAdapter;
import com.samsung.sdkcontentservices.ui.product_registration.wifi.adapter.ScannedProductBaseViewHolder;
import com.samsung.sdkcontentservices.ui.widgets.CustomFontButton;
import com.samsung.sdkcontentservices.ui.widgets.CustomFontTextView;

public class ProductRegistrationWiFiProductSelection extends ProductSlide implements LoaderManager.LoaderCallbacks<Integer>, ScannedProductBaseViewHolder.ViewClickListener, BaseDialog.DialogButtonClickedObserver {
    /**
     * Loader id given to initLoader; the LoaderManager keys this loader by it.
     */
    private static final int LOADER_SCANNED_PRODUCTS = 1;
    /**
     * Dialog ids passed to setParams; only DIALOG_NO_SERIAL_PRODUCT is acted on, because the
     * no-products dialog is given a null observer.
     */
    protected static final int DIALOG_NO_PRODUCTS = 100;
    protected static final int DIALOG_NO_SERIAL_PRODUCT = 200;
    /**
     * Stays null until onLoadFinished gets a positive count; onClick and onDialogButtonClicked
     * read it, and confirm is only enabled after that point.
     */
    protected ProductSelectionAdapter productSelectionAdapter = null;
    protected RecyclerView productSelectionRecyclerView;
    protected CustomFontButton btnConfirm;
    protected CustomFontTextView btnNotYourProduct;
    protected CustomFontTextView txtConfirmText;

    @Override
    protected int getLayout() {
        return R.layout.product_registration_wifi_product_selection;
    }

    @Override
    public void onClick(View view) {
        // One analytics event per click; each branch adds its own item property, and a view with
        // neither id gets an event with no item.
        AnalyticsHandler analyticsHandler = new AnalyticsHandler("product_registration_cta");
        if (view.getId() == R.id.btn_confirm) {
            analyticsHandler.addProperty("item", "confirm");
            analyticsHandler.addProperty("product_registration_origin_mode", this.originMode);
            NetworkDevice networkDevice = productSelectionAdapter.getCurrentSelectedDevice();
            if (networkDevice != null) {
                // A valid device goes straight on; otherwise the user is offered serial-number
                // entry instead.
                if(networkDevice.getValidateDeviceResponse().isValid()) {
                    // These keys match the arguments ProductRegistrationWiFiRegisterSlide reads:
                    // productDetails, productType, productName and selectedDevice.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("productDetails", networkDevice.getValidateDeviceResponse());
                    bundle.putString("productType", "others");
                    bundle.putString("productName", getString(R.string.product_type_appliance));
                    // The register slide passes this index to networkDeviceProvider.get to mark
                    // the device as registered.
                    bundle.putInt("selectedDevice", productSelectionAdapter.getCurrentSelection());
                    finishSlide(slideManager, bundle);
                }
                else{
                    // Passing this as observer routes the dialog's button presses to
                    // onDialogButtonClicked, whose DIALOG_NO_SERIAL_PRODUCT branch handles them.
                    ProductRegistrationDialog dialog = instantiateDialog(ProductRegistrationDialog.class);
                    if (dialog != null) {
                        dialog.setParams(DIALOG_NO_SERIAL_PRODUCT, BaseDialog.createArguments(getString(R.string.no_serial_number),
                                getString(R.string.no_serial_number_msg), getString(R.string.enter_serial), getString(R.string.button_cancel), null, false), this);
                        dialog.show(getChildFragmentManager(), "noSerial");
                    }
                }
            }
        } else if (view.getId() == R.id.btn_not_your_product) {
            analyticsHandler.addProperty("item", "not_my_product");
            analyticsHandler.addProperty("product_registration_origin_mode", this.originMode);
            // Any exception from this call is swallowed, so the dialog below is still shown.
            try {
                analyticsHandler.trackEvent();
            } catch (Exception ignore) {

            }

            ProductRegistrationDialog dialog = instantiateDialog(ProductRegistrationDialog.class);
            if (dialog != null) {
                // Information only: with a null observer, its single OK button reports nothing
                // back.
                dialog.setParams(DIALOG_NO_PRODUCTS, BaseDialog.createArguments(getString(R.string.dont_see_products),
                        getString(R.string.dont_see_products_msg), getString(R.string.ok), null, null, false), null);
                dialog.show(getChildFragmentManager(), "noProducts");
            }
        }
        analyticsHandler.trackEvent();
    }

    @Override
    public String getPageNameForAnalytics() {
        return "scanned_products_page";
    }

    @Override
    public Loader<Integer> onCreateLoader(int id, Bundle args) {
        // onLoadFinished treats the loader's Integer result as the number of scanned devices.
        return new ScannedProductLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<Integer> loader, Integer count) {
        // A count of zero or less restarts the slide flow instead of showing an empty list.
        if (count > 0) {
            productSelectionAdapter = new ProductSelectionAdapter(this);
            productSelectionRecyclerView.setAdapter(productSelectionAdapter);
            // With exactly one device it is preselected, and confirm is enabled at once under the
            // singular title. A count of 3 instead shows the plural title and leaves confirm
            // disabled until a row is tapped.
            if (count == 1) {
                productSelectionAdapter.setCurrentSelection(0);
                btnConfirm.setEnabled(true);
                txtConfirmText.setText(R.string.wifi_scan_product_selection_title);
            } else {
                txtConfirmText.setText(R.string.wifi_scan_products_selection_title);
                btnConfirm.setEnabled(false);
            }

        } else {
            slideManager.restart();
        }
    }

    @Override
    public void onDialogButtonClicked(int id, int btnType) {
        // Button type 1 continues with startWiFiManual set, using the device still selected in the
        // adapter; any other button type does nothing here.
        if (id == DIALOG_NO_SERIAL_PRODUCT && btnType == 1) {
            NetworkDevice networkDevice = productSelectionAdapter.getCurrentSelectedDevice();
            Bundle bundle = new Bundle();
            bundle.putSerializable("productDetails", networkDevice.getValidateDeviceResponse());
            bundle.putBoolean("startWiFiManual", true);
            bundle.putString("productType", "others");
            bundle.putString("productName", getString(R.string.product_type_appliance));
            bundle.putInt("selectedDevice", productSelectionAdapter.getCurrentSelection());
            finishSlide(slideManager, bundle);
        }
    }

    /**
     * Nothing to do when a dialog is dismissed.
     */
    public void onDismissed() {

    }

    @Override
    public void onLoaderReset(Loader<Integer> loader) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        productSelectionRecyclerView = (RecyclerView) findViewById(view, R.id.recycler_view_product_selection);
        productSelectionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A zero change duration makes selection changes redraw without the change animation.
        productSelectionRecyclerView.getItemAnimator().setChangeDuration(0L);
        btnConfirm = (CustomFontButton) view.findViewById(R.id.btn_confirm);
        btnNotYourProduct = (CustomFontTextView) view.findViewById(R.id.btn_not_your_product);
        btnConfirm.setOnClickListener(this);
        btnNotYourProduct.setOnClickListener(this);
        // Confirm stays off until a device is selected, either by onLoadFinished or by a row tap.
        btnConfirm.setEnabled(false);
        txtConfirmText = (CustomFontTextView) view.findViewById(R.id.confirm_text);
        // initLoader reuses an existing loader with this id if one exists and delivers its result
        // again, for example after the view is recreated.
        getLoaderManager().initLoader(LOADER_SCANNED_PRODUCTS, null, this);
    }

    @Override
    public void onViewHolderViewClicked(View v, int position) {
        // Records the tapped position in the adapter; a selection now exists, so confirm can be
        // enabled.
        productSelectionAdapter.setCurrentSelection(position);
        btnConfirm.setEnabled(true);
    }

}
