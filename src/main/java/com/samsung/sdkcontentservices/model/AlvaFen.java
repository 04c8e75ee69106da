/*
 * Plain entity with a Long key and one text value. The no-argument constructor leaves both null,
 * and the two-argument one sets them directly.
 */
package com.samsung.sdkcontentservices.model;

/**
 * Entity mapped to table "SAMSUNG_AUTH": one row holds the last authentication response as JSON
 * in data.
 */
public class AlvaFen {

    private Long id;
    private String data;

    public AlvaFen() {
    }

    public AlvaFen(Long id, String data) {
        this.id = id;
        this.data = data;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
