package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil loads by this name (written by hand in the
 * place of the generated one). It merges the mappers that each part of the app keeps for its own
 * layouts, named com.samsung.ecomm.databinding.<Part>BinderMapper; a part's mapper that is not in
 * the build is skipped when it is looked for.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper("com.samsung.ecomm.databinding.PdpadaptBinderMapper");
        addMapper("com.samsung.ecomm.databinding.PdpfragBinderMapper");
        addMapper("com.samsung.ecomm.databinding.AccountBinderMapper");
        addMapper("com.samsung.ecomm.databinding.WebBinderMapper");
    }
}
