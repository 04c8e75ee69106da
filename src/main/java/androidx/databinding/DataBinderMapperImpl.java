/*
 * Merges the data-binding mappers of several feature modules into the one mapper the binding
 * library looks up by this class name, so layouts from every listed module resolve through it.
 */
package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil loads by this name (written by hand in the
 * place of the generated one). It merges the mappers that each part of the app keeps for its own
 * layouts (MergedDataBinderMapper's own addMapper(String) takes a feature's package and loads one).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    /**
     * The five mappers are added once, when the binding library creates this class; each one
     * covers the layouts of a single feature module.
     */
    DataBinderMapperImpl() {
        addMapper(new com.samsung.ecomm.databinding.PdpadaptBinderMapper());
        addMapper(new com.samsung.ecomm.databinding.PdpadaptSectionsBinderMapper());
        addMapper(new com.samsung.ecomm.databinding.PdpfragBinderMapper());
        addMapper(new com.samsung.ecomm.databinding.AccountDataBinderMapper());
        addMapper(new com.samsung.ecomm.databinding.WebDataBinderMapper());
    }
}
