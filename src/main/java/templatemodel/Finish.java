/*
 * Immutable wrapper of a finish name, with a validity test callers use for filtering.
 */
package templatemodel;

/**
 * The finish of a makeup pattern (as YMKPrimitiveData.Pattern carries it). The modes that filter
 * their patterns by finish skip a pattern whose finish is not valid, that is, one without a name.
 */
public final class Finish {
    public final String name;

    public Finish(String name) {
        this.name = name;
    }

    public boolean isValid() {
        // False for null and for "" alike.
        return name != null && !name.isEmpty();
    }
}
