package app.factory;

import Pb.j_2;
import za.d_2;
import za.g_2;

/**
 * Component factory creating a new {@link j_2}.
 */
public final class JsonParserFactory implements g_2 {
    /**
     * Shared stateless instance; a() takes nothing from the container.
     */
    public static final JsonParserFactory INSTANCE = new JsonParserFactory();

    /**
     * Returns a new j_2 on every call and ignores the provider.
     */
    @Override
    public Object a(d_2 provider) {
        return new j_2();
    }

}
