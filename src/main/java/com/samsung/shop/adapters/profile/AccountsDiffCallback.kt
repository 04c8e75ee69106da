/*
 * Tells DiffUtil how to compare two Accounts entries: by id for identity, and by equals for
 * content.
 */
package com.samsung.shop.adapters.profile

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts

class AccountsDiffCallback : DiffUtil.ItemCallback<Accounts>() {
    override fun areItemsTheSame(oldItem: Accounts, newItem: Accounts): Boolean {
        // Matching ids mark the same row, so a changed account is updated in place rather than
        // removed and reinserted.
        return oldItem.id == newItem.id
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Accounts, newItem: Accounts): Boolean {
        return oldItem == newItem
    }
}
