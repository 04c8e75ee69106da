/*
 * Maps a layout resource id to a newly created binding for that layout's root view, checking the
 * ids one at a time. An unknown id gives null, which tells the caller this mapper has no binding
 * for it. Only single-root inflation is served: the multi-view overload, tag lookup and
 * variable-id naming all return empty answers.
 */
package com.samsung.ecomm.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.ecomm.global.in.R;

/**
 * The data-binding mapper of the account part's layouts (what the data-binding compiler generates per
 * module): a layout id to its binding class. androidx.databinding.DataBinderMapperImpl adds it.
 */
public class AccountDataBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.account_delete_confirm_fragment) {
            // Each binding is built over the given view with the given component; nothing is
            // inflated here.
            return new AccountDeleteConfirmBinding(component, view);
        }
        if (layoutId == R.layout.account_logout_confirm_fragment) {
            return new AccountLogoutConfirmBinding(component, view);
        }
        if (layoutId == R.layout.epds_coupon_reminder_fragment) {
            return new EpdsCouponReminderBinding(component, view);
        }
        if (layoutId == R.layout.epds_item) {
            return new EpdsItemBinding(component, view);
        }
        if (layoutId == R.layout.frag_login) {
            return new FragLoginBinding(component, view);
        }
        if (layoutId == R.layout.fragment_profile) {
            return new FragmentProfileBinding(component, view);
        }
        if (layoutId == R.layout.fragment_profile_overview) {
            return new FragmentProfileOverviewBinding(component, view);
        }
        if (layoutId == R.layout.fragment_store) {
            return new FragmentStoreBinding(component, view);
        }
        if (layoutId == R.layout.profile_list_item) {
            return new ProfileListItemBinding(component, view);
        }
        if (layoutId == R.layout.re_authentication_fragment) {
            return new ReAuthenticationBinding(component, view);
        }
        if (layoutId == R.layout.switch_account_loading_fragment) {
            return new SwitchAccountLoadingBinding(component, view);
        }
        // Null for any layout not in the list above.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views get no binding from this mapper.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0, so no layout is ever found by its tag through this mapper.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Gives no name for any binding variable id.
        return null;
    }
}
