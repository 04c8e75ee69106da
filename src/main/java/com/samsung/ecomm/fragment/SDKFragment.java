/*
 * Inflates the register layout, writes the model label followed by the model code into the model
 * view, and wires up the register button. Both calls go through CSModuleFactory.get() each time
 * instead of keeping the module.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.ecomm.global.in.R;
import com.samsung.sdkcontentservices.module.CSModuleFactory;

/**
 * Registers this device with the content-services backend: shows the device's model code and, on
 * the register button, asks the backend to validate the device (the products module's call).
 */
public class SDKFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sdk_register, container, false);
        ((TextView) view.findViewById(R.id.model)).setText(
                getText(R.string.model) + CSModuleFactory.get().products.getCurrentDeviceModelCode());
        view.findViewById(R.id.register_button).setOnClickListener(
                v -> CSModuleFactory.get().products.validateCurrentDevice());
        return view;
    }
}
