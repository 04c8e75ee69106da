/*
 * Company info request that stores its input and points tag back at itself.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.model.KryptonGetCompanyInfoRequestInput;

public class KryptonGetCompanyInfoRequestEvent extends KryptonRequestEvent{

	public KryptonGetCompanyInfoRequestInput input;
	
	public KryptonGetCompanyInfoRequestEvent(KryptonGetCompanyInfoRequestInput input_)
	{
		super();
		this.input = input_;
		// getRequestEmail in the response casts tag to this request type to read the input.
		this.tag = this;
	}
}
