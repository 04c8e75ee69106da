/*
 * Company info response typed to KryptonGetCompanyInfoResponseResult, also offering the email from
 * the originating request held in tag.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.model.KryptonGetCompanyInfoRequestInput;
import com.samsung.ecomm.api.krypton.model.KryptonGetCompanyInfoResponseResult;

public class KryptonGetCompanyInfoResponseEvent extends KryptonResponseEvent<KryptonGetCompanyInfoResponseResult> {

	public KryptonGetCompanyInfoResponseEvent(KryptonRequestEvent requestEvent) {
		super(requestEvent);
	}

	/**
	 * Returns null unless tag is a company info request whose input is non-null; in that case
	 * returns input.email.
	 */
	public String getRequestEmail() {
		if (tag != null && tag instanceof KryptonGetCompanyInfoRequestEvent) {
			KryptonGetCompanyInfoRequestInput input = ((KryptonGetCompanyInfoRequestEvent)tag).input;
			return input != null ? input.email : null;
		}
		return null;
	}
}
