package app.factory;

import za.d_2;
import za.g_2;

/**
 * Component factory registering {@code Ob.a_2} together with a provider of {@code Nb.a_2}.
 */
public final class ConfigFactory implements g_2 {
    /**
     * Shared stateless instance of this factory.
     */
    public static final ConfigFactory INSTANCE = new ConfigFactory();

    @Override
    public Object a(d_2 provider) {
        // Pairs the Ob.a_2 key with a provider from g(), so Nb.a_2 is not resolved when the entry
        // is registered.
        return new Ob.c_2.a_2(Ob.a_2.class, provider.g(Nb.a_2.class));
    }

}
