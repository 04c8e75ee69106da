/*
 * Wraps an immutable Type that holds only a name, reached through getType().getName(); a null type
 * or name is stored as given.
 */
package model;

/**
 * The texture of a makeup pattern (as YMKPrimitiveData.Pattern carries it); the look parameters
 * name it by {@code getType().getName()}.
 */
public final class PatternTexture {
    private final Type type;

    public PatternTexture(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public static final class Type {
        private final String name;

        public Type(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
