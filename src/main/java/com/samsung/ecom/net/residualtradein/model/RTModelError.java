/*
 * Holds an RTBaseResult that Gson reads from the key result, taken from the field name.
 */
package com.samsung.ecom.net.residualtradein.model;

public class RTModelError {

    public RTBaseResult result;
}
