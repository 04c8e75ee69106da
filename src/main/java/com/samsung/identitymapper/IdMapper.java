package com.samsung.identitymapper;

/**
 * The identity-mapper client that the OEP Dagger module provides and TCService holds. No caller
 * in the tree calls a method on it yet, so it declares none.
 */
public interface IdMapper {
}
