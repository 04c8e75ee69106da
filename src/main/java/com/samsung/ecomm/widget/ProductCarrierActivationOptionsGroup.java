/*
 * Holds one carrier activation option group for a product: either SIM offers filtered by carrier
 * or a fixed pair of phone activation choices. It links that group with the option fragments that
 * display it, and the two sides talk through app-wide broadcasts. A receiver registered at
 * construction collapses fragments on refresh and forwards option-selected broadcasts to the
 * SelectionListener, recording the last selection. Fragments must be added with addFragment to be
 * refreshed or enabled, and destroy must be called to unregister the receiver from the application
 * context.
 */
package com.samsung.ecomm.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.commons.ui.broadcast.BroadcastActions;
import com.samsung.ecomm.content.CarrierActivationOption;
import com.samsung.ecomm.fragment.ProductCarrierActivationsOptionsFragment;
import com.samsung.ecomm.fragment.ProductCarrierActivationsOptionsFragment.OptionGroup;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceProductOffer;
import com.sec.android.milksdk.core.util.CarrierUtils;
import com.sec.android.milksdk.util.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductCarrierActivationOptionsGroup {
    public static String SIM_OPTION_ID = "CARRIER_ACTIVATION_SIM";
    public static String PHONE_OPTION_ID = "CARRIER_ACTIVATION_PHONE";
    public static String ACTIVATE_PHONE_TEXT = "I would like to activate my phone";
    public static String NO_ACTIVATION_TEXT = "No Activation Needed";
    public static String LATER_ACTIVATION_TEXT = "I'll activate my phone later";
    public static String NO_SIM_CODE = "NOSIM";
    public static final String LOG_TAG = "ProductCarrierActivationOptionsGroup";
    /**
     * Created in registerReceiver2, so it exists from construction on; being a HashSet, it keeps
     * one entry when the same fragment is added twice.
     */
    private Set<ProductCarrierActivationsOptionsFragment> fragments;
    private BroadcastReceiver receiver;
    private OptionGroup optionGroup;
    private SelectionListener selectionListener;
    /**
     * Both stay null until a selection broadcast carries both extras while a listener is set.
     */
    private String selectedPid = null;
    private String selectedOption = null;

    public interface SelectionListener {
        void onOptionSelected(String pid, String activationType);
    }


    public enum ActivationType {
        SIM,
        LOCKEDPHONE,
        NONE
    }

    public ProductCarrierActivationOptionsGroup(SelectionListener selectionListener,
                                                ActivationType optionType,
                                                Map<String, List<CatalogPriceProductOffer>> options,
                                                String carrier,
                                                int simSlots) {

        // The hash code tags this instance in the log so its registration and destroy lines can be
        // matched.
        Logger.e("CarrierActivation", "ProductCarrierActicationGroup:" + this.hashCode());
        this.selectionListener = selectionListener;

        // ActivationType.NONE builds nothing and leaves optionGroup null, but the receiver is
        // still registered.
        if (optionType == ActivationType.SIM) {
            optionGroup = buildSimOptions(options, carrier, simSlots);
        } else if(optionType == ActivationType.LOCKEDPHONE) {
            optionGroup = buildPhoneOptions();
        }
        registerReceiver2();
    }

    /**
    * Build Phone model locked Activation Option group
    */
    private OptionGroup buildPhoneOptions() {
        List <CarrierActivationOption> options = new ArrayList <> ();

        // Both options share PHONE_OPTION_ID and differ in their second argument, "none" versus
        // "activate", and in their texts.
        options.add(new CarrierActivationOption(PHONE_OPTION_ID, "none", "No Activation Needed", "I'll activate my phone later"));
        options.add(new CarrierActivationOption(PHONE_OPTION_ID, "activate", "Yes activate my phone", "I would like to go through activation process"));

        OptionGroup optionGroup = new OptionGroup("Phone Activation", options);
        return optionGroup;
    }

    /**
    * Build Sim activation options from Catalog
    */
    private OptionGroup buildSimOptions(Map <String, List <CatalogPriceProductOffer> > offers,
                                                String simCarrier, int totalSlots) {
        // Returns null when offers is null, and also when no offer passes the filter, since the
        // no-SIM option alone does not make a group.
        if (offers != null) {
            List <CarrierActivationOption> options = new ArrayList <> ();

            // The no-activation entry always comes first, before any offer.
            options.add(new CarrierActivationOption(SIM_OPTION_ID, NO_SIM_CODE,
                    NO_ACTIVATION_TEXT, LATER_ACTIVATION_TEXT));

            for (String key : offers.keySet()) {

                Logger.e("CarrierActivation", "Sim Offers Key:" + key + " items" +
                        offers.get(key).size());

                for (CatalogPriceProductOffer offer : offers.get(key)) {
                    Logger.e("CarrierActivation", "sku:" + offer.getSku() + " displayText:" +
                            offer.getDisplayName());

                    String offerCarrier = CarrierUtils.getCarrierForSku(offer.getSku());
                    Logger.e("CarrierActivation", "simCarrier:" + simCarrier + " offerCarrier:" +
                            offerCarrier);

                    // Without a single SIM carrier, add only offers whose carrier passes the
                    // carrier check.
                    if (simCarrier == null && totalSlots > 0) {
                        // This branch is taken only when there is no SIM carrier and at least one
                        // slot; offers failing isSupportedCarrier are dropped and never reach the
                        // second branch.
                        if (CarrierUtils.isSupportedCarrier(offerCarrier)) {
                            Logger.e("CarrierActivation", "Adding Carrier Activation Option 1");
                            options.add(new CarrierActivationOption(SIM_OPTION_ID, offer.getSku(),
                                    offer.getDisplayName(),
                                    ACTIVATE_PHONE_TEXT));
                        }
                    }
                    // Otherwise skip offers whose carrier differs from the inserted SIM's carrier
                    else if (simCarrier == null || offerCarrier == null ||
                            simCarrier.compareToIgnoreCase(offerCarrier) == 0) {
                        // Reached when simCarrier is set, or when it is null with totalSlots of 0
                        // or less, in which case every offer is added. With a carrier set, an
                        // offer is added if its SKU maps to no carrier or to the same carrier
                        // ignoring case, so "abc" matches "ABC".
                        Logger.e("CarrierActivation", "Adding Carrier Activation Option 2");
                        options.add(new CarrierActivationOption(SIM_OPTION_ID, offer.getSku(),
                                offer.getDisplayName(),
                                ACTIVATE_PHONE_TEXT));
                    }
                }
            }
            // Example: if every offer is filtered out, the list holds only the no-SIM entry (size
            // 1) and null is returned; one matching offer gives size 2 and a group.
            if (options.size() > 1) {
                OptionGroup optionGrp =
                        new OptionGroup("Phone Activation", options);
                return optionGrp;
            } else
                return null;
        }
        else
            return null;
    }

    /**
     * Shares this instance's lock with destroy, so registering and unregistering cannot run at the
     * same time on one group.
     */
    private synchronized void registerReceiver2() {
        receiver =
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Logger.e("CarrierActivation", "Recieved action:" + action);

                // Refresh the option fragments
                if(action.equals(BroadcastActions.ACTION_REFRESH)) {
                    refreshFragments();
                }
                // Option selection
                else if (action.equals(ProductCarrierActivationsOptionsFragment.ACTION_OPTION_SELECTED )) {
                    // The value is passed first and ends up in selectedPid, and the key second as
                    // the activation option; both extras must be present for the selection to take
                    // effect.
                    String optionValue = intent.getStringExtra(ProductCarrierActivationsOptionsFragment.
                            EXTRA_OPTION_TARGET_VALUE);
                    String optionKey = intent.getStringExtra(ProductCarrierActivationsOptionsFragment.
                            EXTRA_OPTION_TARGET_KEY);
                    dispatchSelection(optionValue, optionKey);
                }
            }
        };

        // Listen for refresh and option selection broadcasts.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_REFRESH);
        intentFilter.addAction(ProductCarrierActivationsOptionsFragment.ACTION_OPTION_SELECTED);
        // Registered on the application context rather than on any screen, so it keeps receiving
        // until destroy runs; RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        ContextCompat.registerReceiver(ECommApp.getInstance(), receiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
        Logger.e("CarrierActivation", "Register Receiver:" + this.hashCode());
        // The fragment set is created here, so addFragment and the receiver's refresh depend on
        // this having run in the constructor.
        fragments = new HashSet<>();
    }

    /**
    * @param key option Key selected by user
    * @param value option Value selected by user
    * Dispatch Activation Option selection to the listener to conclude group selection
    **/
    private void dispatchSelection(String value, String key) {
        // Any null among value, key or listener drops the selection and leaves the previous
        // selectedPid and selectedOption in place.
        if (value != null && key != null && selectionListener != null) {
            selectedPid = value;
            selectedOption = key;
            selectionListener.onOptionSelected(value, key);
        }
        else {
            Logger.v(LOG_TAG, "Pid or Listener is not available to trigger option selection");
            Logger.v("CarrierActivation", "Pid or Listener is not available to trigger option selection");
        }
    }

    /**
    * Collapse expanded sim or phone option views
    **/
    private void refreshFragments() {
        for(ProductCarrierActivationsOptionsFragment fragment : fragments) {
            // A fragment flagged as shown only has the flag cleared, so it escapes collapsing on
            // this refresh and is collapsed on the next one if it is still expanded.
            if(!fragment.isShown()) {
                // Collapse the option if already expanded
                if(fragment.isExpanded()) {
                    fragment.toggleOptions();
                }
            }
            else {
                fragment.setShown(false);
            }
        }
    }

    public void addFragment(ProductCarrierActivationsOptionsFragment fragment) {
        if(fragment != null) {
            fragments.add(fragment);
        }
    }

    public void clearFragments() {
        fragments.clear();
    }

    /**
    * Stop any broadcast listeners
    */
    public synchronized void destroy() {
        // Clearing the fragments first means later setFragmentsEnabled or refresh calls reach none
        // of them.
        clearFragments();
        Logger.e("CarrierActivation", "Destroy Method called, unregister" +
                this.hashCode());
        if (receiver != null) {
            ECommApp.getInstance().unregisterReceiver(receiver);
        }
    }

    /**
     * Applies only to fragments registered through addFragment and not yet cleared.
     */
    public void setFragmentsEnabled(boolean isChecked) {
        for(ProductCarrierActivationsOptionsFragment fragment : fragments) {
            fragment.setSelectionEnabled(isChecked);
        }
    }

    public OptionGroup getOptionGroup() {
        return optionGroup;
    }

    public String getSelectedPid() {
        return selectedPid;
    }

    public String getSelectedOption() {
        return selectedOption;
    }

    /** A host of the group (the old product page). */
    public interface Listener {
    }
}
