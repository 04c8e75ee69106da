package app.factory;

import java.util.Set;
import za.d_2;
import za.g_2;

/**
 * Component factory creating an {@code Ob.c_2} from every registered {@code Ob.c_2.a_2}.
 */
public final class RegistryFactory implements g_2 {
    /**
     * Shared stateless instance of this factory.
     */
    public static final RegistryFactory INSTANCE = new RegistryFactory();

    @Override
    public Object a(d_2 provider) {
        // Gets the whole set of registered Ob.c_2.a_2 entries, so every ConfigFactory-style
        // registration takes part.
        Set<Ob.c_2.a_2> hashCombiners = provider.f(Ob.c_2.a_2.class);
        return new Ob.c_2(hashCombiners);
    }



}
