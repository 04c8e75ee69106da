/*
 * Full-screen dialog that shows a buy-back offer for the product passed in the navigation
 * arguments, and lets the user add it or close the dialog. If the arguments carry no terms, it
 * asks the injected AuthManager for them and shows a loading bar until onTnCResponse or onError
 * arrives. Adding writes the selection into the saved state of the previous back-stack entry and
 * notifies the optional OnBuyBackListener. Terms from the Krypton response are converted into the
 * ecom terms model, so they fill the same abbData field that the arguments normally supply.
 */
package com.samsung.ecomm.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.samsung.ecom.net.ecom.api.model.EcomSamsungCarePremiumCareTnc;
import com.samsung.ecom.net.ecom.api.model.EcomSamsungCareTncData;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.api.krypton.model.KryptonTnCResponse;
import com.samsung.ecomm.fragment.models.AssuredBuyBackData;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.widget.AssuredBuyBackView;
import com.sec.android.milksdk.core.Mediators.AuthManager;

import java.util.ArrayList;
import java.util.List;

public class AssuredBuyBackDialog extends DialogFragment implements AuthManager.TnCListener {
    public static final String TAG = AssuredBuyBackDialog.class.getSimpleName();
    private AssuredBuyBackView buyBackView;
    private ImageView cancelButton;

    private AssuredBuyBackData abbData;
    private ContentLoadingProgressBar loadingBar;
    private boolean abbSelected;
    /**
     * Filled by the injection in onCreate. It must be non-null by onCreateView whenever the terms
     * are missing, because initData calls requestTnC on it directly.
     */
    public AuthManager mediator;
    private NavController navController;
    private OnBuyBackListener listener;

    private void initViews(View view) {
        buyBackView = view.findViewById(R.id.abb_view);
        cancelButton = view.findViewById(R.id.cancel_dialog);
        buyBackView.setEventListener(new AssuredBuyBackView.EventListener() {
            @Override
            public void onRemove() {
                // Removing only closes the dialog; no selection is written back or reported.
                dismiss();
            }

            @Override
            public void onAdd() {
                dismiss();
                // hand the selection back to the previous screen
                if (navController.getPreviousBackStackEntry() != null) {
                    // Stores true under "is_abb_selected", the same key initData reads from the
                    // arguments. Nothing is written when there is no previous entry.
                    navController.getPreviousBackStackEntry().getSavedStateHandle().set("is_abb_selected", true);
                }
                if (null != listener) {
                    listener.onBuyBack();
                }
            }
        });
        cancelButton.setOnClickListener(view1 -> dismiss());
    }

    private void setLoading(boolean showLoading) {
        // Does nothing until onCreateView has looked up the bar.
        if (null != loadingBar) {
            loadingBar.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        }
    }

    private void initData() {
        // Without arguments or an attached context, the view is left with no product set.
        if (null == getArguments() || null == getContext()) {
            return;
        }

        // The arguments must carry "abbData", because the tncs check below dereferences it.
        abbData = getArguments().getParcelable("abbData");
        abbSelected = getArguments().getBoolean("is_abb_selected");
        buyBackView.setAbbSelected(abbSelected);
        buyBackView.setProduct(abbData, "pdp");
        // Terms are fetched and later filled in by onTnCResponse only when the parcel had none.
        // Otherwise the product is shown with the terms it already carries.
        if (null == abbData.tncs || abbData.tncs.isEmpty()) {
            setLoading(true);
            mediator.requestTnC("buy_back");
        }
    }

    @Override
    public void onTnCResponse(List<KryptonTnCResponse> list) {
        // Replaces the terms entirely and rebinds the view. A null or empty response becomes an
        // empty terms list, not null.
        setLoading(false);
        abbData.tncs = convertToTncs(list);
        buyBackView.setProduct(abbData, "pdp");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ECommApp.getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // navController and loadingBar are assigned before initViews and initData, because the add
        // callback and setLoading depend on them.
        View view = inflater.inflate(R.layout.assured_buy_back_dialog, container, false);
        navController = NavHostFragment.findNavController(this);
        loadingBar = view.findViewById(R.id.dialog_loading);
        initViews(view);
        initData();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is registered as a listener only between onResume and onPause, and each
        // addListener is paired with this removeListener.
        if (null != mediator) {
            mediator.removeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mediator) {
            mediator.addListener(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent background and match-parent size leave only the inflated layout visible
        // over the whole window.
        if (null != getDialog() && null != getDialog().getWindow()) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onError(int errorSource, String errorType, String errorMessage) {
        // Any error just hides the loading bar. The product stays on screen with whatever terms it
        // already had.
        setLoading(false);
    }

    /**
     * Parse krypton tncs to the ecom model
     *
     * @param tncResponses tncs from krypton
     * @return parsed tncs with same model of ecom fetched
     */
    public List<EcomSamsungCarePremiumCareTnc> convertToTncs(List<KryptonTnCResponse> tncResponses) {
        // Each response maps to one tnc with the same id. Its data is copied field by field only
        // when present and is otherwise left unset. For example, two responses, one without data,
        // give two tncs, the second with no data.
        List<EcomSamsungCarePremiumCareTnc> tnCList = new ArrayList<>();
        if (null == tncResponses || tncResponses.isEmpty()) {
            return tnCList;
        }

        for (KryptonTnCResponse tncResponse : tncResponses) {
            EcomSamsungCarePremiumCareTnc tnc = new EcomSamsungCarePremiumCareTnc();
            tnc.id = tncResponse.id;
            if (null != tncResponse.data) {
                EcomSamsungCareTncData data = new EcomSamsungCareTncData();
                data.isActive = tncResponse.data.isActive;
                data.isRequired = tncResponse.data.isRequired;
                data.content = tncResponse.data.content;
                tnc.data = data;
            }
            tnCList.add(tnc);
        }
        return tnCList;
    }

    public void setListener(OnBuyBackListener listener) {
        this.listener = listener;
    }

    public interface OnBuyBackListener {
        void onBuyBack();
    }

    /** Told of the buy-back plan picked for a product. */
    public interface AssuredBuyBackListener {
        void onBuyBackSelected(String productCode, String modelCode, String productName, String buyBackAmount);
    }
}
