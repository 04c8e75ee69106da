package com.sec.android.milksdk.core.db.model;

/**
 * Common base type of the greenDAO entities of this schema.
 */
public abstract class DBEntity {
}
