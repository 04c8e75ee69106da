package app.factory;

import za.d_2;
import za.g_2;

/**
 * Component factory building a {@code Pb.b_2} from the container's {@code Pb.a_2}.
 */
public final class BridgeFactory implements g_2 {
    /**
     * Shared stateless instance of this factory.
     */
    public static final BridgeFactory INSTANCE = new BridgeFactory();
@Override
    public Object a(d_2 provider) {
        // Resolves Pb.a_2 through the container, which StaticProviderFactory can supply.
        return new Pb.b_2(provider.a(Pb.a_2.class));
    }

}
