package app.factory;

import Pb.i_2;
import za.d_2;
import za.g_2;

/**
 * Component factory building an {@code Nb.a_2} from the container's {@code i_2}.
 */
public final class ServiceFactory implements g_2 {
    /**
     * Shared stateless instance of this factory.
     */
    public static final ServiceFactory INSTANCE = new ServiceFactory();
@Override
    public Object a(d_2 provider) {
        // Resolves i_2 from the provider and passes it to a new Nb.a_2.
        return new Nb.a_2(provider.a(i_2.class));
    }

}
