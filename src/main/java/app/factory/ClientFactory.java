package app.factory;

import Pb.i_2;
import za.d_2;
import za.g_2;

/**
 * Component factory building a {@code Qb.b_2} from the container's {@code i_2}.
 */
public final class ClientFactory implements g_2 {
    /**
     * Shared stateless instance; every call to a() builds a new object.
     */
    public static final ClientFactory INSTANCE = new ClientFactory();

    /**
     * Resolves i_2 from the provider and passes it to a new Qb.b_2.
     */
    @Override
    public Object a(d_2 provider) {
        return new Qb.b_2(provider.a(i_2.class));
    }



}
