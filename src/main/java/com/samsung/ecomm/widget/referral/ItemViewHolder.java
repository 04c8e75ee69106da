/*
 * Looks up the coupon, expiry and status text views once, when the holder is created, so each bind
 * only sets text. The ids must exist in the inflated layout; otherwise the fields are null.
 */
package com.samsung.ecomm.widget.referral;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.global.in.R;

/** A row of the referral history: the coupon a referral earned, its expiry and its state. */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView couponCode;
    public final TextView expiryDate;
    public final TextView status;

    public ItemViewHolder(View itemView) {
        super(itemView);
        couponCode = itemView.findViewById(R.id.coupon_code);
        expiryDate = itemView.findViewById(R.id.expiry_date);
        status = itemView.findViewById(R.id.coupon_status);
    }
}
