/*
 * Binds one ExchangeStep into a row: its step number, description and picture. A list adapter can
 * set the step through setStep or through the generic setVariable with id 5. bindViews then copies
 * the fields and clears the texts when the step is null. The picture is looked up by drawable name
 * in this app's package, with a placeholder as the fallback.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ExchangeStep;

/**
 * Binding for layout/exchange_steps_item: one step of an exchange (its number, picture and text). Written by hand in the place of the generated class.
 */
public class ExchangeStepsItemBinding extends SimpleViewDataBinding {

    @NonNull
    public final ImageView stepImage;
    @NonNull
    public final TextView stepNumber;
    @NonNull
    public final TextView stepDesc;

    /**
     * Null is allowed and gives empty texts and the placeholder image.
     */
    @Nullable
    private ExchangeStep step;

    public void setStep(@Nullable ExchangeStep step) {
        this.step = step;
        changed();
    }

    @Nullable
    public ExchangeStep getStep() {
        return step;
    }

    public ExchangeStepsItemBinding(@NonNull View root) {
        super(root);
        stepImage = root.findViewById(R.id.step_image);
        stepNumber = root.findViewById(R.id.step_number);
        stepDesc = root.findViewById(R.id.step_desc);
    }

    /** The list adapters set the row's item as variable 5 (the generated id of "step"). */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // A value of any other type is refused with false, and the current step stays unchanged.
        // Null is accepted and clears the row.
        if (variableId == 5 && (value == null || value instanceof ExchangeStep)) {
            setStep((ExchangeStep) value);
            return true;
        }
        return false;
    }

    @Override
    protected void bindViews() {
        ExchangeStep item = step;
        stepNumber.setText(item == null ? null : item.getStep());
        stepDesc.setText(item == null ? null : item.getDesc());
        // getIdentifier returns 0 when no drawable has that name, and a null step also gives 0.
        // For example, an image name with no matching drawable ends up showing
        // pdpfrag_step_placeholder.
        int image = item == null ? 0 : getRoot().getResources().getIdentifier(item.getImage(), "drawable", getRoot().getContext().getPackageName());
        stepImage.setImageResource(image != 0 ? image : R.drawable.pdpfrag_step_placeholder);
    }

    @NonNull
    public static ExchangeStepsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.exchange_steps_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ExchangeStepsItemBinding(root);
    }

    @NonNull
    public static ExchangeStepsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExchangeStepsItemBinding bind(@NonNull View view) {
        return new ExchangeStepsItemBinding(view);
    }
}
