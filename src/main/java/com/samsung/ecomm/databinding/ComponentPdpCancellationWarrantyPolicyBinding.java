/*
 * Binds the cancellation/returns block and the warranty block from one
 * ProductSectionCancellationReturnsAndWarranty. The two titles go straight to their TextViews, and
 * the two messages pass through the inherited html helper first. The setter stores the section and
 * calls changed(). bindViews does nothing while the section is null, so the last texts stay in
 * place.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductSectionCancellationReturnsAndWarranty;

/**
 * Binding for layout/component_pdp_cancellation_warranty_policy: the cancellation / returns and warranty texts (HTML, with links). Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentPdpCancellationWarrantyPolicyBinding extends SimpleViewDataBinding {

    @NonNull
    public final TextView cancellationPolicyTitle;
    @NonNull
    public final TextView cancellationPolicyText;
    @NonNull
    public final TextView warrantyPolicyTitle;
    @NonNull
    public final TextView warrantyPolicyText;

    @Nullable
    private ProductSectionCancellationReturnsAndWarranty returnsAndWarranty;

    public void setReturnsAndWarranty(@Nullable ProductSectionCancellationReturnsAndWarranty returnsAndWarranty) {
        this.returnsAndWarranty = returnsAndWarranty;
        changed();
    }

    @Nullable
    public ProductSectionCancellationReturnsAndWarranty getReturnsAndWarranty() {
        return returnsAndWarranty;
    }

    public ComponentPdpCancellationWarrantyPolicyBinding(@NonNull View root) {
        super(root);
        cancellationPolicyTitle = root.findViewById(R.id.cancellation_policy_title);
        cancellationPolicyText = root.findViewById(R.id.cancellation_policy_text);
        warrantyPolicyTitle = root.findViewById(R.id.warranty_policy_title);
        warrantyPolicyText = root.findViewById(R.id.warranty_policy_text);
    }

    @Override
    protected void bindViews() {
        // All four texts come from the same section in one pass, so the two blocks never mix
        // values from different sections.
        if (returnsAndWarranty != null) {
            cancellationPolicyTitle.setText(returnsAndWarranty.getCancellationReturnsTitle());
            // Only the message getters go through html(); the titles are handed to setText
            // unchanged.
            cancellationPolicyText.setText(html(returnsAndWarranty.getCancellationReturnsMessage()));
            warrantyPolicyTitle.setText(returnsAndWarranty.getWarrantyPolicyTitle());
            // Same treatment as the cancellation message: converted by html() before display.
            warrantyPolicyText.setText(html(returnsAndWarranty.getWarrantyPolicyMessage()));
        }
    }

    @NonNull
    public static ComponentPdpCancellationWarrantyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only sets layout params. Adding to the parent is
        // done by hand below.
        View root = inflater.inflate(R.layout.component_pdp_cancellation_warranty_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpCancellationWarrantyPolicyBinding(root);
    }

    @NonNull
    public static ComponentPdpCancellationWarrantyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdpCancellationWarrantyPolicyBinding bind(@NonNull View view) {
        return new ComponentPdpCancellationWarrantyPolicyBinding(view);
    }
}
