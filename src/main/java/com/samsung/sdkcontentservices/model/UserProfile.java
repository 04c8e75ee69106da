/*
 * User profile held as one database row through UserProfileDao and also used as the profile call's
 * JSON body. id is the row key: it is null until the DAO inserts the row and writes the new row ID
 * back. klone returns a separate object, so a caller can edit the copy without changing the
 * original or an instance cached by a DAO session.
 */
package com.samsung.sdkcontentservices.model;

import com.samsung.sdkcontentservices.utils.ObjectUtils;

import java.io.IOException;
import java.io.Serializable;

/**
 * Entity mapped to table "USER_PROFILE". It is also the body of the customer profile call, so the
 * field names are the JSON names.
 */
public class UserProfile implements Serializable {

    /**
     * Taken from the class name's hash, so it stays fixed until the class is renamed or moved, and
     * copies serialized before such a change no longer read.
     */
    protected static final long serialVersionUID = UserProfile.class.getName().hashCode();

    private Long id;
    private String customerId;
    private String firstName;
    private String lastName;
    private String email;

    public UserProfile() {
    }

    public UserProfile(Long id, String customerId, String firstName, String lastName, String email) {
        this.id = id;
        this.customerId = customerId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Deep copy through Java serialization, as AlvaFenResponse.klone does.
     */
    public UserProfile klone() throws IOException, ClassNotFoundException {
        return ObjectUtils.fromString(ObjectUtils.toString(this), UserProfile.class);
    }
}
