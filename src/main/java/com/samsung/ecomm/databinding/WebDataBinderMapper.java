/*
 * Maps the web part's layout ids to binding objects that wrap an inflated view. getDataBinder
 * compares the id with the two layouts it knows and builds HomeFragmentBinding or
 * OfferFragmentBinding over the view with the given component.
 */
package com.samsung.ecomm.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.ecomm.global.in.R;

/**
 * The data-binding mapper of the web part's layouts (what the data-binding compiler generates per
 * module): a layout id to its binding class. androidx.databinding.DataBinderMapperImpl adds it.
 */
public class WebDataBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.new_home_fragment) {
            return new HomeFragmentBinding(component, view);
        }
        if (layoutId == R.layout.fragment_offer) {
            return new OfferFragmentBinding(component, view);
        }
        // A layout id other than those two yields null.
        return null;
    }

    /**
     * Multi-root layouts, tags and BR ids are not mapped here: these three methods answer null or
     * 0 for every input.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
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
