/*
 * Request body for EPP user registration. The method value is fixed at registerEPPUser, email
 * comes from the constructor, and guid and oauth stay null until assigned.
 */
package com.samsung.ecomm.api.krypton.model;

import com.samsung.ecomm.api.krypton.model.base.KryptonEppData;

public class KryptonRegisterEppUserRequestInput extends KryptonEppData {
    public final String method = "registerEPPUser";
    public String email;
    public String guid;
    public String oauth;

    public KryptonRegisterEppUserRequestInput(String email) {
        this.email = email;
    }
}
