/*
 * Fields of one search hit. toString prints modelcode, then name on the next line, and a null
 * field shows as "null".
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonSearchHitFields {
    public String name;
    public String modelcode;
    public String type;

    @Override
    public String toString() {
        return modelcode + "\n" + name;
    }
}
