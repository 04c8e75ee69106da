package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil loads by this name (written by hand in the
 * place of the generated one). It merges the mappers that each part of the app keeps for its own
 * layouts, com.samsung.ecomm.databinding.<Part>BinderMapper; a part's mapper that is not in the
 * build is skipped. (MergedDataBinderMapper's own addMapper(String) takes a feature's package and
 * cannot load more than one, so the mappers are loaded here.)
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    private static final String[] PART_MAPPERS = {
            "com.samsung.ecomm.databinding.PdpadaptBinderMapper",
            "com.samsung.ecomm.databinding.PdpfragBinderMapper",
            "com.samsung.ecomm.databinding.AccountBinderMapper",
            "com.samsung.ecomm.databinding.WebBinderMapper",
    };

    DataBinderMapperImpl() {
        for (String name : PART_MAPPERS) {
            try {
                addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException notInTheBuild) {
                // that part's layouts are not in this build
            }
        }
    }
}
