package com.samsung.ecomm.databinding;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.samsung.ecomm.global.in.R;

/**
 * The product page screens' part of the data-binding mapper (written by hand in the place of the
 * generated one): the binding class of each of their layouts. androidx.databinding.DataBinderMapperImpl
 * merges it with the other parts' mappers.
 */
public class PdpfragBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.component_pdp_assured_buy_back_dialog:
                return new ComponentPdpAssuredBuyBackDialogBinding(view);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
