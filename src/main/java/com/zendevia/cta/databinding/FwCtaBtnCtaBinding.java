/*
 * Gives typed access to the call-to-action button layout. inflate adds the layout into the given
 * parent and then binds against that parent, so the root is the parent and not a new view. bind
 * finds the MaterialButton by its ID and throws if it is missing.
 */
package com.zendevia.cta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.zendevia.cta.CtaResources;
import com.google.android.material.button.MaterialButton;

public final class FwCtaBtnCtaBinding {
    @NonNull
    public final MaterialButton cta;
    @NonNull
    private final View rootView;

    private FwCtaBtnCtaBinding(@NonNull View rootView, @NonNull MaterialButton cta) {
        this.rootView = rootView;
        this.cta = cta;
    }

    @NonNull
    public static FwCtaBtnCtaBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent throws NullPointerException with the message "parent", whatever the
        // annotation says.
        if (parent != null) {
            // With a non-null root and no attach flag, LayoutInflater attaches the inflated views
            // to parent, so the button becomes a descendant of parent.
            inflater.inflate(CtaResources.layout.fw_cta__btn_cta, parent);
            // Binding against parent is why getRoot returns the parent given here.
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static FwCtaBtnCtaBinding bind(@NonNull View rootView) {
        int id = CtaResources.Id.cta;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (materialButton != null) {
            return new FwCtaBtnCtaBinding(rootView, materialButton);
        }
        // The message names the missing view by its resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
