/*
 * Maps the product page screens' layouts to their binding classes: the dialogs, the exchange and
 * trade-in screens, the care items, the page itself, its child screen and the title section. Any
 * other id gets null, so the merged mapper moves on to the next mapper. Each binding is built from
 * the view alone and the component is ignored. Only single-root layouts are handled, tag lookup
 * and variable names are not offered, and no dependencies are declared.
 */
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
            case R.layout.exchange_how_it_works_dialog:
                return new ExchangeHowItWorksBinding(view);
            case R.layout.exchange_steps_item:
                return new ExchangeStepsItemBinding(view);
            case R.layout.exchange_fragment:
                return new ExchangeFragmentBinding(view);
            case R.layout.exchange_detail_fragment:
                return new ExchangeDetailBinding(view);
            case R.layout.component_pdp_exchange_detail_section:
                return new ComponentPdpExchangeDetailSectionBinding(view);
            case R.layout.tradein_fragment:
                return new TradeInFragmentBinding(view);
            case R.layout.product_detail_child_screen:
                return new ProductDetailChildScreenBinding(view);
            case R.layout.component_pdp_samsung_care_footer:
                return new ComponentPdpSamsungCareFooterBinding(view);
            case R.layout.component_pdp_samsung_care_included_excluded_item:
                return new ComponentPdpSamsungCareIncludedExcludedItemBinding(view);
            case R.layout.component_pdp_samsung_care_item_rect:
                return new ComponentPdpSamsungCareItemRectBinding(view);
            // Matched by the layout's resource id as it stands, so renaming the layout file
            // changes this constant.
            case R.layout.product_detail_framgnet:
                return new ProductDetailFragmentBinding(view);
            // The same layout id that the title section binding's own inflate uses, so both paths
            // yield the same binding type.
            case R.layout.pdp_title_section:
                return new PdpTitleSectionBinding(view);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Any view count other than one gives null.
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Zero: no layout is known by tag here.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
