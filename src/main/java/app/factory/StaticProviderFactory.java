package app.factory;

import za.d_2;
import za.g_2;

/**
 * Component factory returning the instance created by {@code Pb.a_2.a()}.
 */
public final class StaticProviderFactory implements g_2 {
    /**
     * Shared stateless instance of this factory.
     */
    public static final StaticProviderFactory INSTANCE = new StaticProviderFactory();

    @Override
    public Object a(d_2 provider) {
        // Returns whatever Pb.a_2.a() yields and ignores the container.
        return Pb.a_2.a();
    }


}
