/*
 * Maps each product page adapter layout id to the binding class that wraps a view inflated from
 * that layout, and names the section layouts' mapper as a dependency. The data-binding library
 * asks its mappers in turn and uses the first binding that is not null, so the null default here
 * lets other mappers answer. The multi-view overload handles only single-root layouts, and tag
 * lookup and variable names are not supported. collectDependencies brings the section mapper into
 * the merged set without a compile-time reference.
 */
package com.samsung.ecomm.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.ecomm.global.in.R;

/**
 * The product page adapters' part of the data-binding mapper (written by hand in the place of the
 * generated one): the binding class of each of their layouts. androidx.databinding.DataBinderMapperImpl
 * merges it with the other parts' mappers, and with the mapper of the section layouts that this one
 * depends on (PdpadaptSectionsBinderMapper) when that is in the build.
 */
public class PdpadaptBinderMapper extends DataBinderMapper {

    /**
     * The component argument is ignored, and every binding here is built from the view alone. A
     * layout that has no case here gets null from this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.component_pdp_title:
                return new ComponentPdpTitleBinding(view);
            case R.layout.component_pdp_sales_pitch:
                return new ComponentSalesPitchBinding(view);
            case R.layout.component_pdp_family_content:
                return new ProductFamilyContentBinding(view);
            case R.layout.component_pdp_exchange_offers:
                return new ComponentPdpExchangeOffersBinding(view);
            case R.layout.component_pdp_exchange:
                return new ComponentExchangeBinding(view);
            case R.layout.component_pdp_variants:
                return new ComponentPdpVariantsBinding(view);
            case R.layout.component_pdp_delivery_details:
                return new PdpDeliveryDetailsBinding(view);
            case R.layout.component_pdp_samsung_care_section:
                return new ComponentPdpSamsungCareSectionBinding(view);
            case R.layout.component_pdp_add_ons_overview:
                return new ComponentPdpAddOnsOverviewBinding(view);
            case R.layout.component_pdp_add_ons_section_content:
                return new ComponentPdpAddOnsSectionContentBinding(view);
            // The gift section reuses the add-on section content binding, so its layout has to
            // carry the view ids that binding looks up.
            case R.layout.component_pdp_gift_section:
                return new ComponentPdpAddOnsSectionContentBinding(view);
            case R.layout.component_pdp_assured_buy_back:
                return new ComponentAssuredBinding(view);
            case R.layout.component_pdp_galaxy_forever_back:
                return new ComponentGfeBinding(view);
            case R.layout.component_pdp_cancellation_warranty_policy:
                return new ComponentPdpCancellationWarrantyPolicyBinding(view);
            case R.layout.component_pdp_20k_advantage:
                return new ComponentPdp20kAdvantageBinding(view);
            case R.layout.component_pdp_samsung_device_offer_section:
                return new PdpDeviceOfferSectionBinding(view);
            case R.layout.component_pdp_section_variant_group_item:
                return new ComponentPdpSectionVariantGroupItemBinding(view);
            case R.layout.component_pdp_circle_variants_item:
                return new ComponentPdpCircleVariantsItemBinding(view);
            case R.layout.component_pdp_rect_variants_item:
                return new ComponentPdpRectVariantsItemBinding(view);
            case R.layout.component_pdp_samsung_care_item:
                return new ComponentPdpSamsungCareItemBinding(view);
            case R.layout.component_pdp_add_on_item:
                return new ComponentPdpAddOnItemBinding(view);
            case R.layout.component_pdp_add_on_varaint_group:
                return new ComponentPdpAddOnVaraintGroupBinding(view);
            case R.layout.component_pdp_add_on_circle_variants_item:
                return new ComponentPdpAddOnCircleVariantsItemBinding(view);
            case R.layout.component_pdp_add_on_rect_variants_item:
                return new ComponentPdpAddOnRectVariantsItemBinding(view);
            case R.layout.component_pdp_hint_price_item:
                return new ComponentPdpHintPriceItemBinding(view);
            case R.layout.exchange_accessories_item:
                return new ExchangeAccessoriesItemBinding(view);
            // Trade-in model rows reuse the exchange accessories binding in the same way, so both
            // layouts share its view ids.
            case R.layout.tradein_model_item:
                return new ExchangeAccessoriesItemBinding(view);
            case R.layout.tradein_accessories_item:
                return new TradeInAccessoriesItemBinding(view);
            case R.layout.tradein_brand_item:
                return new TradeInBrandItemBinding(view);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A layout whose root is a merge yields several views. Any length other than one gives
        // null; for example, two views give null even for a known layout id.
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Zero means no layout is known by tag here, so a lookup by tag has to be answered by
        // another mapper.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // This mapper offers no variable names.
        return null;
    }

    @Override
    public java.util.List<DataBinderMapper> collectDependencies() {
        java.util.List<DataBinderMapper> dependencies = new java.util.ArrayList<>();
        try {
            // Loaded by name, so this class needs no compile-time reference to the section mapper.
            // A missing class, or one without an accessible no-argument constructor, is caught and
            // leaves the list empty.
            dependencies.add((DataBinderMapper) Class.forName("com.samsung.ecomm.databinding.PdpadaptSectionsBinderMapper")
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException notInTheBuild) {
            // the section layouts' bindings are not in this build
        }
        // Holds either nothing or the one section mapper; the library adds each dependency's
        // mappings to the merged set.
        return dependencies;
    }
}
