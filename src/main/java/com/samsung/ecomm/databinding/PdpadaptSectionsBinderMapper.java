/*
 * Maps the product page's tabbed section layouts, including the offer benefit header, to their
 * binding classes for the merged mapper. It returns null for any other id so that other mappers
 * can answer. It has only the single-view path and declares no dependencies of its own.
 */
package com.samsung.ecomm.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.ecomm.global.in.R;

/**
 * The binding classes of the product page's tabbed section layouts (family header, add-on tabs,
 * specifications, offers), which call the section adapter's tab binding adapters; PdpadaptBinderMapper
 * brings it in as a dependency.
 */
public class PdpadaptSectionsBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Only these five ids are known here. Each binding is built from the view alone, without
        // the component.
        switch (layoutId) {
            case R.layout.component_pdp_family_header:
                return new ProductFamilyHeaderBinding(view);
            case R.layout.component_pdp_add_ons_tabs:
                return new ComponentPdpAddOnsTabsBinding(view);
            case R.layout.component_product_spec_section:
                return new ComponentSpecBinding(view);
            case R.layout.offer_benefit_header:
                return new OfferBenefitHeaderBinding(view);
            case R.layout.component_pdp_offers_benefits_content:
                return new ComponentOffersBenefitsContentBinding(view);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Handles one root view only; several views give null.
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        // No layout is known by tag, so zero is always returned.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No variable names are offered here.
        return null;
    }
}
