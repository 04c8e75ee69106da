/*
 * Builds a details panel for one device from values that the static show method packs into the
 * fragment's arguments before it adds the fragment to the host under TAG. onCreateView reads the
 * same arguments back to fill a reused list-row layout: the name, a model line and a serial line,
 * and an image that Picasso loads or a fixed phone drawable replaces. getTitle also reads the
 * arguments, so the arguments must be set, as show does, before the host asks for the title or the
 * view.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.samsung.ecomm.commons.ui.HostContainer;
import com.samsung.ecomm.global.in.R;
import com.squareup.picasso.Picasso;

/** A registered device: its image, name, model code and serial number. */
public class DeviceDetailsFragment extends BaseFragment {
    public static final String TAG = DeviceDetailsFragment.class.getSimpleName();
    /**
     * Argument keys written by show and read by getTitle and onCreateView; a key changed on only
     * one side leaves that field empty.
     */
    private static final String ARG_IMAGE = "image";
    private static final String ARG_TITLE = "title";
    private static final String ARG_NAME = "name";
    private static final String ARG_MODEL = "model";
    private static final String ARG_SERIAL = "serial";

    /** Opens the device's details on the host (a panel host); the title is the screen's, the name the device's. */
    public static void show(HostContainer host, String imagePath, String title, CharSequence name, String model, String serial) {
        // The host must be a BasePanelHost, because the add call below casts it to one.
        DeviceDetailsFragment fragment = new DeviceDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE, imagePath);
        args.putString(ARG_TITLE, title);
        args.putCharSequence(ARG_NAME, name);
        args.putString(ARG_MODEL, model);
        args.putString(ARG_SERIAL, serial);
        fragment.setArguments(args);
        ((BasePanelHost) host).add(fragment, TAG);
    }

    @Override
    protected String getTitle() {
        // Returns the screen title stored by show, not the device name, which goes to the
        // product_title view.
        return getArguments().getString(ARG_TITLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the row layout of the registered-products list, which is why the accessories view
        // is hidden before returning.
        View view = inflater.inflate(R.layout.recycler_register_item_list, container, false);
        // The model and serial lines join the label text straight to the raw value, with no
        // separator added here.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.product_title)).setText(args.getCharSequence(ARG_NAME));
        ((TextView) view.findViewById(R.id.model)).setText(getText(R.string.model) + args.getString(ARG_MODEL));
        ((TextView) view.findViewById(R.id.serial)).setText(getText(R.string.serial) + args.getString(ARG_SERIAL));
        // The image view is found with an id from the chatbot module's R class, unlike the other
        // views, which use the app's R.
        ImageView image = view.findViewById(com.samsung.chatbot.R.id.product_image);
        String imagePath = args.getString(ARG_IMAGE);
        // A null or empty path shows the phone drawable directly; any other path is loaded by
        // Picasso, which falls back to the same drawable if loading fails.
        if (imagePath == null || imagePath.isEmpty()) {
            image.setImageResource(R.drawable.icn_mp_phone);
        } else {
            Picasso.get().load(imagePath).error(R.drawable.icn_mp_phone).into(image);
        }
        view.findViewById(R.id.accessories).setVisibility(View.GONE);
        return view;
    }
}
