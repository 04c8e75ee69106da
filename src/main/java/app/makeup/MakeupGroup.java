/*
 * Holds one category row as immutable values. Each column is set once by the constructor and read
 * back through its getter, with no checks or conversion. The two integer columns are boxed
 * Integers, so a null column stays null instead of becoming 0, and unboxing one of them into an
 * int would throw on null.
 */
package app.makeup;

/**
 * The category a look belongs to: a row of the LookCategoryInfo table (GUID, Type, Category,
 * ExtStr1, ExtStr2, ExtInt1, ExtInt2); the extra columns may be null.
 */
public final class MakeupGroup {

    private final String guid;
    private final String type;
    private final String category;
    private final String extStr1;
    private final String extStr2;
    private final Integer extInt1;
    private final Integer extInt2;

    public MakeupGroup(String guid, String type, String category, String extStr1, String extStr2, Integer extInt1,
            Integer extInt2) {
        this.guid = guid;
        this.type = type;
        this.category = category;
        this.extStr1 = extStr1;
        this.extStr2 = extStr2;
        this.extInt1 = extInt1;
        this.extInt2 = extInt2;
    }

    public String getGuid() {
        return guid;
    }

    public String getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public String getExtStr1() {
        return extStr1;
    }

    public String getExtStr2() {
        return extStr2;
    }

    public Integer getExtInt1() {
        return extInt1;
    }

    public Integer getExtInt2() {
        return extInt2;
    }
}
