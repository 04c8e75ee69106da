/*
 * Holds one TAXONOMY row in memory: the row id, the product id that links it to a product,
 * identifiers, a name, path strings and a primary flag. Every field is a boxed type so a SQL NULL
 * can be held as null. TaxonomyDao reads and writes these fields through the getters and setters.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "TAXONOMY".
 */
public class Taxonomy extends DBEntity {

    /**
     * Row id; null until the object is inserted, after which TaxonomyDao stores the SQLite row id
     * here.
     */
    private Long id;
    /**
     * Foreign key matched by TaxonomyDao._queryProduct_ProductTaxonomies when it loads all
     * taxonomies of one product.
     */
    private Long taxonomyProductId;
    private String taxonomyId;
    private String taxonomyName;
    private String taxonomyPath;
    private String taxonomyTaxonomyPath;
    private String taxonomyTaxonomyIdPath;
    /**
     * Stored as INTEGER 1 or 0; null means the column is NULL rather than false.
     */
    private Boolean taxonomyIsPrimary;

    public Taxonomy() {
    }

    public Taxonomy(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order, which is how TaxonomyDao.readEntity builds
     * instances straight from a cursor row.
     */
    public Taxonomy(Long id, Long taxonomyProductId, String taxonomyId, String taxonomyName, String taxonomyPath, String taxonomyTaxonomyPath, String taxonomyTaxonomyIdPath, Boolean taxonomyIsPrimary) {
        this.id = id;
        this.taxonomyProductId = taxonomyProductId;
        this.taxonomyId = taxonomyId;
        this.taxonomyName = taxonomyName;
        this.taxonomyPath = taxonomyPath;
        this.taxonomyTaxonomyPath = taxonomyTaxonomyPath;
        this.taxonomyTaxonomyIdPath = taxonomyTaxonomyIdPath;
        this.taxonomyIsPrimary = taxonomyIsPrimary;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTaxonomyProductId() {
        return taxonomyProductId;
    }

    public void setTaxonomyProductId(Long taxonomyProductId) {
        this.taxonomyProductId = taxonomyProductId;
    }

    public String getTaxonomyId() {
        return taxonomyId;
    }

    public void setTaxonomyId(String taxonomyId) {
        this.taxonomyId = taxonomyId;
    }

    public String getTaxonomyName() {
        return taxonomyName;
    }

    public void setTaxonomyName(String taxonomyName) {
        this.taxonomyName = taxonomyName;
    }

    public String getTaxonomyPath() {
        return taxonomyPath;
    }

    public void setTaxonomyPath(String taxonomyPath) {
        this.taxonomyPath = taxonomyPath;
    }

    public String getTaxonomyTaxonomyPath() {
        return taxonomyTaxonomyPath;
    }

    public void setTaxonomyTaxonomyPath(String taxonomyTaxonomyPath) {
        this.taxonomyTaxonomyPath = taxonomyTaxonomyPath;
    }

    public String getTaxonomyTaxonomyIdPath() {
        return taxonomyTaxonomyIdPath;
    }

    public void setTaxonomyTaxonomyIdPath(String taxonomyTaxonomyIdPath) {
        this.taxonomyTaxonomyIdPath = taxonomyTaxonomyIdPath;
    }

    public Boolean getTaxonomyIsPrimary() {
        return taxonomyIsPrimary;
    }

    public void setTaxonomyIsPrimary(Boolean taxonomyIsPrimary) {
        this.taxonomyIsPrimary = taxonomyIsPrimary;
    }

}
