package com.samsung.ecomm.fragment;

/** A page of the first-start pages. */
public class WarrantyInfoFragment extends BaseFragment2 {

    /** The host hears the answers of the warranty-info (extended protection plan) lookups. */
    public interface WarrantyInfoListener {
        void onAssurantWarrantyInfoSuccess(Long aLong, String string, String string2, String string3, String string4);

        void onAssurantWarrantyInfoError(Long aLong, String sapCode, String protectionPlan, String qty, int errorCode);

        void onChildAssurantWarrantyInfoSuccess(Long aLong, String string, String string2, String string3);

        void onChildAssurantWarrantyInfoError(Long aLong, String sapCode, String protectionPlan, String qty, int errorCode);
    }
}
