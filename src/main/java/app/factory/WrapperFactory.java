package app.factory;

import Pb.j_2;
import za.d_2;
import za.g_2;

/**
 * Component factory building a {@code Pb.d_2} from a provider of {@link j_2}.
 */
public final class WrapperFactory implements g_2 {
    /**
     * Shared stateless instance of this factory.
     */
    public static final WrapperFactory INSTANCE = new WrapperFactory();

    @Override
    public Object a(d_2 provider) {
        // Passes a provider from g() instead of a resolved j_2, so j_2 is not obtained when this
        // object is built.
        return new Pb.d_2(provider.g(j_2.class));
    }

}
