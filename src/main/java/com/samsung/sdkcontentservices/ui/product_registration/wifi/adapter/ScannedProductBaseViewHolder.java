/*
 * The base row holder for the scan lists, which forwards a click to a shared listener together
 * with the row's adapter position.
 */
package com.samsung.sdkcontentservices.ui.product_registration.wifi.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScannedProductBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface ViewClickListener {
        void onViewHolderViewClicked(View view, int position);
    }

    protected ViewClickListener clickListener;

    public ScannedProductBaseViewHolder(View itemView, ViewClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Ignored when no listener was given. The position can be RecyclerView.NO_POSITION while
        // the holder is not bound to a row.
        if (clickListener != null) {
            clickListener.onViewHolderViewClicked(v, getAdapterPosition());
        }
    }
}
