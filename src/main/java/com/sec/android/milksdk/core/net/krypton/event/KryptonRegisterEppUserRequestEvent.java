/*
 * EPP user registration request that stores its input and points tag back at itself.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.model.KryptonRegisterEppUserRequestInput;

public class KryptonRegisterEppUserRequestEvent extends KryptonRequestEvent {

    public KryptonRegisterEppUserRequestInput input;

    public KryptonRegisterEppUserRequestEvent(KryptonRegisterEppUserRequestInput input_)
    {
        super();
        this.input = input_;
        // Lets code holding the event recover this request and its input.
        this.tag = this;
    }

}
