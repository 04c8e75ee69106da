/*
 * Shows one referral_beneficiary_item row per entry of the caller's list. The coupon text, the
 * expiry text and a status string are overwritten on every bind, so recycled rows carry nothing
 * over. A null list shows no rows.
 */
package com.samsung.ecomm.widget.referral;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecom.net.ecom.api.model.Beneficiaries;
import com.samsung.ecomm.global.in.R;

import java.util.List;

/**
 * The referral history's rows, one a beneficiary: its coupon (none yet: expected), the coupon's
 * expiry, and whether it is expired, redeemed or available.
 */
public class BeneficiaryAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private final List<Beneficiaries> beneficiaries;

    public BeneficiaryAdapter(List<Beneficiaries> beneficiaries) {
        this.beneficiaries = beneficiaries;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.referral_beneficiary_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Beneficiaries beneficiary = beneficiaries.get(position);
        // A null or empty coupon code both count as expected, and the code field is then blanked.
        boolean expected = beneficiary.couponCode == null || beneficiary.couponCode.isEmpty();
        holder.couponCode.setText(expected ? "" : beneficiary.couponCode);
        // A null expiry is written as an empty string rather than skipped, so a recycled row does
        // not show the previous date.
        holder.expiryDate.setText(beneficiary.expiry_date == null ? "" : beneficiary.expiry_date);
        // The checks run in priority order: expected, then expired, then redeemed, then available.
        // For example, a coupon that is both expired and redeemed shows expired, and one with no
        // code shows expected even if isExpired is true.
        int status = expected ? R.string.referral_coupon_expected
                : beneficiary.isExpired ? R.string.referral_coupon_expired
                : beneficiary.isCouponRedeemed ? R.string.referral_coupon_redeemed
                : R.string.referral_coupon_available;
        holder.status.setText(status);
    }

    @Override
    public int getItemCount() {
        return beneficiaries == null ? 0 : beneficiaries.size();
    }
}
