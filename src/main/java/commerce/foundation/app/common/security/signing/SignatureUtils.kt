/*
 * Exposes one static signing call. It hands the prefix and body to SignatureHelper.sign with the
 * algorithm name md5 and two true flags, and returns that result.
 */
package commerce.foundation.app.common.security.signing

import com.samsung.ecom.net.util.SignatureHelper

/**
 * Signs a request body for the commerce backend of an environment. The signing key of each
 * environment is a hidden secret that stays out of this tree, so the signature is made with an
 * empty key (as every other signer here does).
 */
object SignatureUtils {
    @JvmStatic
    fun generateSignature(prefix: String?, data: String, environment: String?): String =
        SignatureHelper.sign(prefix, data, "", "md5", true, true)
}
