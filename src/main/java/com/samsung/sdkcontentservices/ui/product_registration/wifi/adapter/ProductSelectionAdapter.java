/*
 * A recycler adapter that lists the devices held in the shared network device provider. It reads
 * the count and each item straight from the provider, so the list follows whatever the provider
 * currently holds. Devices flagged as already registered get the registered row layout, and the
 * rest get the selectable layout. currentSelection tracks one chosen row by position. Both row
 * kinds show the middle product image and prefer the validation response's name, model and serial,
 * falling back to the device's own name and model.
 */
package com.samsung.sdkcontentservices.ui.product_registration.wifi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.sdkcontentservices.CoreApplication;
import com.samsung.sdkcontentservices.R;
import com.samsung.sdkcontentservices.api.product.response.ValidateDeviceResponse;
import com.samsung.sdkcontentservices.core.providers.NetworkDeviceProvider;
import com.samsung.sdkcontentservices.model.NetworkDevice;
import com.samsung.sdkcontentservices.utils.Logger;

import java.util.List;

import javax.inject.Inject;

public class ProductSelectionAdapter extends RecyclerView.Adapter<ScannedProductBaseViewHolder> {
    private static final int HOLDER_TYPE_REGULAR = 1;
    private static final int HOLDER_TYPE_REGISTERED = 2;

    @Inject
    Context context;

    @Inject
    NetworkDeviceProvider networkDeviceProvider;

    protected ScannedProductBaseViewHolder.ViewClickListener clickListener;
    /**
     * -1 means nothing is selected; any other value is a position in the provider's list.
     */
    protected int currentSelection = -1;

    public ProductSelectionAdapter(ScannedProductBaseViewHolder.ViewClickListener clickListener) {
        CoreApplication.INJECTOR.inject(this);
        this.clickListener = clickListener;
    }

    /**
     * Looks up the selection by position, so the result follows the provider's current order.
     * Returns null while nothing is selected.
     */
    public NetworkDevice getCurrentSelectedDevice() {
        if (currentSelection >= 0) {
            return networkDeviceProvider.get(currentSelection);
        }

        return null;
    }

    public int getCurrentSelection() {
        return currentSelection;
    }

    @Override
    public int getItemCount() {
        return networkDeviceProvider.count();
    }

    /**
     * Chooses the layout from the registered flag that ScannedProductLoader sets;
     * onCreateViewHolder maps the returned type back to a holder class.
     */
    @Override
    public int getItemViewType(int position) {
        NetworkDevice device = networkDeviceProvider.get(position);
        if (device.isAlreadyRegistered()) {
            return HOLDER_TYPE_REGISTERED;
        }

        return HOLDER_TYPE_REGULAR;
    }

    public void setCurrentSelection(int position) {
        // Selecting the same position again does nothing. Otherwise both the old and new rows are
        // redrawn so the confirm view moves: from 2 to 5 refreshes rows 2 and 5, and from -1 to 3
        // refreshes only row 3.
        if (currentSelection != position) {
            int oldSelection = currentSelection;
            currentSelection = position;

            if (oldSelection != -1) {
                notifyItemChanged(oldSelection);
            }

            notifyItemChanged(currentSelection);
        }
    }

    @Override
    public void onBindViewHolder(ScannedProductBaseViewHolder holder, int position) {
        NetworkDevice device = networkDeviceProvider.get(position);

        if (holder instanceof  ScannedProductViewHolder) {
            ScannedProductViewHolder typedHolder = (ScannedProductViewHolder) holder;

            // The validation response is read without a null check, so every listed device must
            // carry one.
            List<ValidateDeviceResponse.ProductImage> productImages = device.getValidateDeviceResponse().getProductImages();

            String url = "";

            if (productImages != null && productImages.size() > 0) {
                // Picks the middle image by integer division: five images give index 2, four give
                // index 2, and one gives index 0. A null or empty list leaves the url empty.
                int middleImage = productImages.size() / 2;
                url = productImages.get(middleImage).getUrl();
            }


            if (productImages != null) {
                for (ValidateDeviceResponse.ProductImage image : productImages) {
                    Logger.d("Image = " + image.getUrl());
                }
            }

            typedHolder.setProductImage(url);

            ValidateDeviceResponse response = device.getValidateDeviceResponse();
            // A valid response supplies the name, model code and serial. Otherwise the device's
            // own name and model are used, and an empty serial is passed, which the registered
            // holder hides.
            if (response.isValid()) {
                typedHolder.setProductName(response.getModelName());
                typedHolder.setProductModelCode(String.format(context.getString(R.string.model_no), response.getModelCode()));
                typedHolder.setProductSerialNumber(String.format(context.getString(R.string.serial_no), response.getSerialNumber()));
            } else {
                typedHolder.setProductName(device.getName());
                typedHolder.setProductModelCode(String.format(context.getString(R.string.model_no), device.getModelName()));
                typedHolder.setProductSerialNumber("");
            }

            // Sets the confirm view on every bind, on or off, so a recycled holder does not keep
            // the previous row's state.
            if (position == currentSelection) {
                typedHolder.showProductConfirm(true);
            } else {
                typedHolder.showProductConfirm(false);
            }
        }  else if (holder instanceof ScannedProductRegisteredViewHolder) {
            // Filled the same way as the selectable row but without a confirm view, so selection
            // never shows on registered rows.
            ScannedProductRegisteredViewHolder typedHolder = (ScannedProductRegisteredViewHolder) holder;

            List<ValidateDeviceResponse.ProductImage> productImages = device.getValidateDeviceResponse().getProductImages();

            String url = "";

            if (productImages != null && productImages.size() > 0) {
                int middleImage = productImages.size() / 2;
                url = productImages.get(middleImage).getUrl();
            }


            if (productImages != null) {
                for (ValidateDeviceResponse.ProductImage image : productImages) {
                    Logger.d("Image = " + image.getUrl());
                }
            }

            typedHolder.setProductImage(url);

            ValidateDeviceResponse response = device.getValidateDeviceResponse();
            if (response.isValid()) {
                typedHolder.setProductName(response.getModelName());
                typedHolder.setProductModelCode(String.format(context.getString(R.string.model_no), response.getModelCode()));
                typedHolder.setProductSerialNumber(String.format(context.getString(R.string.serial_no), response.getSerialNumber()));
            } else {
                typedHolder.setProductName(device.getName());
                typedHolder.setProductModelCode(String.format(context.getString(R.string.model_no), device.getModelName()));
                typedHolder.setProductSerialNumber("");
            }
        }
    }

    @Override
    public ScannedProductBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than registered, including the regular type, gets the selectable layout.
        if (viewType == HOLDER_TYPE_REGISTERED) {
            return new ScannedProductRegisteredViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.product_selection_already_registered_item,
                                    parent, false),
                    clickListener
            );
        } else {
            return new ScannedProductViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.product_selection_item,
                                    parent, false),
                    clickListener
            );
        }
    }
}
