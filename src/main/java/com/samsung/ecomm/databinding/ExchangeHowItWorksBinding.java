/*
 * Holds the three views of the how-it-works sheet: a close button, a list for the steps and a text
 * view for the trade-in text. It has no variables, so bindViews does nothing and no code here
 * fills the list or the text.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.ecomm.global.in.R;

/**
 * Binding for layout/exchange_how_it_works_dialog: the how-an-exchange-works sheet: a close button, the steps or the trade-in text. Written by hand in the place of the generated class.
 */
public class ExchangeHowItWorksBinding extends SimpleViewDataBinding {

    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final RecyclerView stepsRecycler;
    @NonNull
    public final TextView ceTradeInView;

    public ExchangeHowItWorksBinding(@NonNull View root) {
        super(root);
        closeButton = root.findViewById(R.id.close_button);
        stepsRecycler = root.findViewById(R.id.steps_recycler);
        ceTradeInView = root.findViewById(R.id.ce_trade_in_view);
    }

    /**
     * Nothing to copy, because the class has no variables.
     */
    @Override
    protected void bindViews() {
    }

    @NonNull
    public static ExchangeHowItWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent keeps its layout params. attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.exchange_how_it_works_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ExchangeHowItWorksBinding(root);
    }

    @NonNull
    public static ExchangeHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExchangeHowItWorksBinding bind(@NonNull View view) {
        return new ExchangeHowItWorksBinding(view);
    }
}
