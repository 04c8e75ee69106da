/*
 * A plain string-to-string map result that adds nothing to HashMap's own behaviour.
 */
package com.samsung.ecom.net.userprofile.api.result;

import java.util.HashMap;

public class UserProfileGetPreferenceByAppIdResult extends HashMap<String, String> {
}
