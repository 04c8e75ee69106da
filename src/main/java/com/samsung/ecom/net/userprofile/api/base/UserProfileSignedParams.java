/*
 * Binds SignedParams to Long, the type getTime returns.
 */
package com.samsung.ecom.net.userprofile.api.base;

import com.samsung.ecom.net.util.retro.jsonrpc.request.SignedParams;

public class UserProfileSignedParams extends SignedParams<Long> {
}
